/*
 * Reads and writes SortOrder as a bare JSON string. The text is resolved through safeValueOf on
 * the way in, and rawValue is written on the way out.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.SortOrder

@StabilityInferred(parameters = 0)
object SortOrder_ResponseAdapter : Adapter<SortOrder> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SortOrder {
    // Fails with a NullPointerException at the !! if the JSON value is null.
    val rawValue = reader.nextString()!!
    return SortOrder.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SortOrder,
  ) {
    // Writes only a string value with no field name, so the caller must have written the name
    // first.
    writer.value(value.rawValue)
  }
}
