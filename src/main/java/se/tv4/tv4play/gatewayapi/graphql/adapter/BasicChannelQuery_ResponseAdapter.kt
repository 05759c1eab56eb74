/*
 * Converts the BasicChannelQuery response between JSON and Kotlin objects with Apollo adapters.
 * Data reads the optional "channel" field through Channel. The obj(true) wrapper buffers that
 * object so it can be rewound. Channel reads __typename, rewinds, and passes the same object to
 * OnChannel. OnChannel reads __typename again, rewinds once more, and lets the BasicChannel
 * fragment adapter parse the object from its start. Writing nests the same way: each toJson writes
 * only names and values, and the obj() wrapper adds the braces.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.BasicChannelQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannelImpl_ResponseAdapter

object BasicChannelQuery_ResponseAdapter {

  object Channel : Adapter<BasicChannelQuery.Channel> {

    /**
     * Only __typename is selected here; every other field is left for the fragment adapter, which
     * reads it after the rewind below.
     */
    val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicChannelQuery.Channel {
      var typename: String? = null
      // selectName returns 0 while it finds __typename, and the loop stops at the first other
      // result.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding works only because Data wrapped this adapter in obj(true); without the buffer,
      // the fragment reader would start after the fields already consumed.
      reader.rewind()
      val onChannel = OnChannel.readOnChannel(reader, customScalarAdapters)
      // If __typename is absent, the typename!! inside readOnChannel throws a NullPointerException
      // before this line is reached.
      return BasicChannelQuery.Channel(typename!!, onChannel)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicChannelQuery.Channel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      OnChannel.writeOnChannel(writer, customScalarAdapters, value.onChannel)
    }
  }

  object Data : Adapter<BasicChannelQuery.Data> {

    val responseNames = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicChannelQuery.Data {
      // Stays null both when the channel key is missing and when it holds an explicit null, so
      // either case gives Data(null) with no error.
      var channel: BasicChannelQuery.Channel? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // nullable() turns a JSON null into a null channel, and obj(true) buffers a present
          // object for the rewinds in Channel and OnChannel.
          0 -> channel = Channel.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BasicChannelQuery.Data(channel)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicChannelQuery.Data) {
      writer.name("channel")
      Channel.obj(true).nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object OnChannel : Adapter<BasicChannelQuery.OnChannel> {

    val responseNames = listOf("__typename")

    /**
     * Runs on a reader inside the buffered channel object, possibly after Channel has already read
     * __typename, so it scans for __typename itself before rewinding.
     */
    fun readOnChannel(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicChannelQuery.OnChannel {
      var typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val basicChannel = BasicChannelImpl_ResponseAdapter.BasicChannel.fromJson(reader, customScalarAdapters)
      return BasicChannelQuery.OnChannel(typename!!, basicChannel)
    }

    /**
     * Writes __typename and then hands the same writer to the fragment adapter, so both sets of
     * fields land in one JSON object.
     */
    fun writeOnChannel(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicChannelQuery.OnChannel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BasicChannelImpl_ResponseAdapter.BasicChannel.toJson(writer, customScalarAdapters, value.basicChannel)
    }

    /**
     * Both overrides just forward to the named helpers, which Channel calls directly.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicChannelQuery.OnChannel = readOnChannel(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicChannelQuery.OnChannel) = writeOnChannel(writer, customScalarAdapters, value)
  }
}
