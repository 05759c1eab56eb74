/*
 * Serializes ParentalRatingReasonFinland as a plain JSON string in both directions. No custom
 * scalar is involved, so the customScalarAdapters argument is accepted but never read.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.ParentalRatingReasonFinland

@StabilityInferred(parameters = 0)
object ParentalRatingReasonFinland_ResponseAdapter : Adapter<ParentalRatingReasonFinland> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ParentalRatingReasonFinland {
    // Only a string token is accepted, and !! turns a null value into a NullPointerException
    // before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return ParentalRatingReasonFinland.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ParentalRatingReasonFinland,
  ) {
    // Writes rawValue, not the Kotlin constant name, so the JSON text comes from the enum's own
    // raw field.
    writer.value(value.rawValue)
  }
}
