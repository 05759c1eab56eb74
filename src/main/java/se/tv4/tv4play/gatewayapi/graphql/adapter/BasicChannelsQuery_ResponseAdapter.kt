/*
 * Converts the BasicChannelsQuery response, a required list of channels, between JSON and Kotlin
 * objects with Apollo adapters. Data reads "channels" as a list, and each element goes through its
 * own obj(true) buffer. Channel reads __typename, rewinds, and passes the object to OnChannel.
 * OnChannel rescans __typename, rewinds again, and lets the BasicChannel fragment adapter read the
 * whole object. Writing nests the same way, with the braces for each element added by the obj()
 * wrapper.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.BasicChannelsQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannelImpl_ResponseAdapter

object BasicChannelsQuery_ResponseAdapter {

  object Channel : Adapter<BasicChannelsQuery.Channel> {

    /**
     * Only __typename is selected; the fragment adapter reads everything else after the rewind.
     */
    val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicChannelsQuery.Channel {
      var typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind depends on the per-element buffer from obj(true) in Data; without it, the
      // fragment reader would begin after __typename.
      reader.rewind()
      val onChannel = OnChannel.readOnChannel(reader, customScalarAdapters)
      // A missing __typename throws a NullPointerException earlier, from the typename!! in
      // readOnChannel.
      return BasicChannelsQuery.Channel(typename!!, onChannel)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicChannelsQuery.Channel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      OnChannel.writeOnChannel(writer, customScalarAdapters, value.onChannel)
    }
  }

  object Data : Adapter<BasicChannelsQuery.Data> {

    val responseNames = listOf("channels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicChannelsQuery.Data {
      // Stays null if the response has no channels key, which makes the channels!! below throw.
      var channels: List<BasicChannelsQuery.Channel>? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // list() applies the buffered Channel adapter to each array element. For example, an
          // array of three objects gives three Channel values, and [] gives an empty list;
          // elements cannot be null.
          0 -> channels = Channel.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The non-null assertion enforces that the field is required, failing with a
      // NullPointerException when it is absent.
      return BasicChannelsQuery.Data(channels!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicChannelsQuery.Data) {
      writer.name("channels")
      Channel.obj(true).list().toJson(writer, customScalarAdapters, value.channels)
    }
  }

  object OnChannel : Adapter<BasicChannelsQuery.OnChannel> {

    val responseNames = listOf("__typename")

    /**
     * Called on a reader inside one buffered channel object, often after Channel already consumed
     * __typename, so it scans for it again.
     */
    fun readOnChannel(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicChannelsQuery.OnChannel {
      var typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // Reads from the start of the same object, so the fragment sees __typename and every other
      // field.
      val basicChannel = BasicChannelImpl_ResponseAdapter.BasicChannel.fromJson(reader, customScalarAdapters)
      return BasicChannelsQuery.OnChannel(typename!!, basicChannel)
    }

    fun writeOnChannel(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicChannelsQuery.OnChannel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BasicChannelImpl_ResponseAdapter.BasicChannel.toJson(writer, customScalarAdapters, value.basicChannel)
    }

    /**
     * Both overrides only forward to the helpers that Channel calls directly.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicChannelsQuery.OnChannel = readOnChannel(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicChannelsQuery.OnChannel) = writeOnChannel(writer, customScalarAdapters, value)
  }
}
