/*
 * Converts the ChannelPanelType enum to and from its GraphQL string form. fromJson delegates to
 * fromReader, which reads one string and finds the constant with the same rawValue, and toJson
 * writes rawValue back. A known value therefore round-trips to the same constant, while an
 * unrecognized server string becomes UNKNOWN__.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelPanelType

@StabilityInferred(parameters = 0)
internal object ChannelPanelType_ResponseAdapter : Adapter<ChannelPanelType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelPanelType =
      ChannelPanelType_ResponseAdapter.fromReader(reader, customScalarAdapters)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelPanelType
  ) {
    writer.value(value.rawValue)
  }

    @JvmStatic
    public fun fromReader(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ChannelPanelType {
      // A JSON null fails the !! with a NullPointerException rather than mapping to UNKNOWN__, so
      // nullable fields need a nullable wrapper before reaching this adapter.
      val rawValue = reader.nextString()!!
      // Unrecognized raw values map to UNKNOWN__
      return ChannelPanelType.values().firstOrNull { it.rawValue == rawValue } ?: ChannelPanelType.UNKNOWN__
    }
}
