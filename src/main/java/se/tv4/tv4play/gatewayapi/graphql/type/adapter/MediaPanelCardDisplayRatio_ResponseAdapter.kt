/*
 * Converts the MediaPanelCardDisplayRatio enum to and from its GraphQL JSON form, a single string:
 * fromJson reads one string token and resolves it with safeValueOf, and toJson writes the enum's
 * rawValue, the same string form that reading expects.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.MediaPanelCardDisplayRatio

@StabilityInferred(parameters = 0)
object MediaPanelCardDisplayRatio_ResponseAdapter : Adapter<MediaPanelCardDisplayRatio> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MediaPanelCardDisplayRatio {
    // The !! throws a NullPointerException if the JSON value is null, so a null never reaches
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return MediaPanelCardDisplayRatio.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MediaPanelCardDisplayRatio,
  ) {
    writer.value(value.rawValue)
  }
}
