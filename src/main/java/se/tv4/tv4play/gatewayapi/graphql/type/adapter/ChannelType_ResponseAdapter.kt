/*
 * Maps ChannelType between its enum constants and their GraphQL string values. Both directions are
 * split into static helpers: fromJson calls fromReader, which scans values() for a matching
 * rawValue, and toJson calls writeValue, which emits rawValue as a JSON string. Because the lookup
 * falls back to UNKNOWN__, unexpected server values do not fail parsing.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelType

@StabilityInferred(parameters = 0)
internal object ChannelType_ResponseAdapter : Adapter<ChannelType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelType =
      ChannelType_ResponseAdapter.fromReader(reader, customScalarAdapters)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChannelType
  ) = ChannelType_ResponseAdapter.writeValue(writer, customScalarAdapters, value)

    @JvmStatic
    public fun fromReader(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelType {
      // Matching is an exact, case-sensitive comparison, and a null string throws here.
      val rawValue = reader.nextString()!!
      // Unrecognized raw values map to UNKNOWN__
      return ChannelType.values().firstOrNull { it.rawValue == rawValue } ?: ChannelType.UNKNOWN__
    }

    /**
     * Writing UNKNOWN__ sends that constant's own rawValue, because fromReader does not keep the
     * unrecognized string it read.
     */
    @JvmStatic
    public fun writeValue(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelType
    ) {
      writer.value(value.rawValue)
    }
}
