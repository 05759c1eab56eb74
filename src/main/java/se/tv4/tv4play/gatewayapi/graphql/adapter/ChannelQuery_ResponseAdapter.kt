/*
 * Reads and writes the data of a single-channel query as nested adapters. Data handles the
 * optional "channel" key and delegates its object to Channel. Channel reads __typename, rewinds,
 * and lets the full-day EPG fragment adapter read the same object again from its start. obj(true)
 * buffers the channel object, which is what makes that rewind possible. Writing mirrors reading:
 * the typename and the fragment's fields go into one flat object.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.ChannelQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.FullDayEpgChannelImpl_ResponseAdapter

internal object ChannelQuery_ResponseAdapter {
  internal object Data : Adapter<se.tv4.tv4play.gatewayapi.graphql.ChannelQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.ChannelQuery.Data {
      var channel: se.tv4.tv4play.gatewayapi.graphql.ChannelQuery.Channel? = null
      // The loop ends on any index other than 0, including the end of the object. A second
      // "channel" key would simply overwrite the first.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both a JSON null and a missing key leave channel null, so Data never fails on this
          // field.
          0 -> channel = Channel.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.ChannelQuery.Data(
        channel = channel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.ChannelQuery.Data
    ) {
      writer.name("channel")
      Channel.obj(true).nullable().toJson(writer, customScalarAdapters, value.channel)
    }
  }

  internal object Channel : Adapter<se.tv4.tv4play.gatewayapi.graphql.ChannelQuery.Channel> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.ChannelQuery.Channel {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop above has consumed names of the buffered object. Without rewinding, the fragment
      // reader would start past fields it needs.
      reader.rewind()
      val channel = FullDayEpgChannelImpl_ResponseAdapter.FullDayEpgChannel.read(reader, customScalarAdapters)
      // The !! throws a NullPointerException when the object has no __typename, even if the
      // fragment fields parsed.
      return se.tv4.tv4play.gatewayapi.graphql.ChannelQuery.Channel(
        __typename = typename!!,
        fullDayEpgChannel = channel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.ChannelQuery.Channel
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written straight after __typename with no nested object,
      // matching the flat shape fromJson expects.
      FullDayEpgChannelImpl_ResponseAdapter.FullDayEpgChannel.write(writer, customScalarAdapters, value.fullDayEpgChannel)
    }
  }
}
