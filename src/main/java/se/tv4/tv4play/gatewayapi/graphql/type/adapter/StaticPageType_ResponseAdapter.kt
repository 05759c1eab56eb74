/*
 * Carries the StaticPageType enum across JSON as one string, reading through safeValueOf and
 * writing rawValue. The single object instance keeps no state between calls.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.StaticPageType

@StabilityInferred(parameters = 0)
object StaticPageType_ResponseAdapter : Adapter<StaticPageType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StaticPageType {
    // Consumes exactly one string token, and a null value stops at the !! with a
    // NullPointerException.
    val rawValue = reader.nextString()!!
    return StaticPageType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: StaticPageType,
  ) {
    writer.value(value.rawValue)
  }
}
