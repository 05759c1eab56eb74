/*
 * Reads and writes the data of a channel-list query. Data requires a "channels" array and parses
 * each element through Channel with buffering. Each Channel element pulls __typename, rewinds, and
 * hands the same object to the channel fragment adapter's fromJson. Writing emits the array with
 * each element's typename followed by the fragment's fields in one object.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.ChannelsQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelImpl_ResponseAdapter

internal object ChannelsQuery_ResponseAdapter {
  internal object Data : Adapter<se.tv4.tv4play.gatewayapi.graphql.ChannelsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("channels")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.ChannelsQuery.Data {
      // An empty JSON array yields an empty list; only a missing "channels" key leaves this null.
      var channels: List<se.tv4.tv4play.gatewayapi.graphql.ChannelsQuery.Channel>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers every array element separately, so each Channel can rewind within
          // its own object.
          0 -> channels = Channel.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without "channels" fails here with a NullPointerException rather than producing
      // an empty list.
      return se.tv4.tv4play.gatewayapi.graphql.ChannelsQuery.Data(
        channels = channels!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.ChannelsQuery.Data
    ) {
      writer.name("channels")
      Channel.obj(true).list().toJson(writer, customScalarAdapters, value.channels)
    }
  }

  internal object Channel : Adapter<se.tv4.tv4play.gatewayapi.graphql.ChannelsQuery.Channel> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.ChannelsQuery.Channel {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding lets the fragment adapter see __typename and every other field of this element
      // from the start.
      reader.rewind()
      // The fragment is read with fromJson, which parses the whole buffered object, not just the
      // fields after __typename.
      val channel = ChannelImpl_ResponseAdapter.Channel.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.ChannelsQuery.Channel(
        __typename = typename!!,
        channel = channel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.ChannelsQuery.Channel
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's toJson writes into the same element object that already holds __typename,
      // keeping each list entry flat.
      ChannelImpl_ResponseAdapter.Channel.toJson(writer, customScalarAdapters, value.channel)
    }
  }
}
