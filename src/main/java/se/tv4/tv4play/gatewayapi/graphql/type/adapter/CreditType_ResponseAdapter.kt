/*
 * Reads and writes CreditType as a GraphQL enum string. fromJson and toJson are thin forwards to
 * the static fromReader and writeValue, so other code can call those directly. Matching compares
 * the read string exactly against each constant's rawValue, with UNKNOWN__ as the fallback.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.CreditType

@StabilityInferred(parameters = 0)
internal object CreditType_ResponseAdapter : Adapter<CreditType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditType
      = CreditType_ResponseAdapter.fromReader(reader, customScalarAdapters)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreditType
  ) = CreditType_ResponseAdapter.writeValue(writer, customScalarAdapters, value)

    @JvmStatic
    public fun fromReader(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditType {
      // The lookup is linear over values(), which returns a new array on each call, so this cost
      // is paid for every parsed value.
      val rawValue = reader.nextString()!!
      // Unrecognized raw values map to UNKNOWN__
      return CreditType.values().firstOrNull { it.rawValue == rawValue } ?: CreditType.UNKNOWN__
    }

    @JvmStatic
    public fun writeValue(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CreditType
    ) {
      // Emits the constant's rawValue, the same string fromReader matches on, so a known value
      // survives a write-then-read round trip.
      writer.value(value.rawValue)
    }
}
