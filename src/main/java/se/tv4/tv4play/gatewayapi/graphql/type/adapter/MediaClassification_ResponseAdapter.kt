/*
 * Maps MediaClassification between enum constants and GraphQL strings. fromJson and toJson forward
 * to the static fromReader and writeValue. fromReader consumes exactly one string token and
 * resolves any string that no constant carries to UNKNOWN__ instead of throwing, so an unexpected
 * value in a response does not break parsing. writeValue emits rawValue, the same key the lookup
 * uses.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification

@StabilityInferred(parameters = 0)
internal object MediaClassification_ResponseAdapter : Adapter<MediaClassification> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MediaClassification = MediaClassification_ResponseAdapter.fromReader(reader,
      customScalarAdapters)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MediaClassification
  ) = MediaClassification_ResponseAdapter.writeValue(writer, customScalarAdapters, value)

    @JvmStatic
    public fun fromReader(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MediaClassification {
      // Consumes exactly one token; a JSON null here throws through the !! instead of falling back
      // to UNKNOWN__.
      val rawValue = reader.nextString()!!
      // Unrecognized raw values map to UNKNOWN__
      return MediaClassification.values().firstOrNull { it.rawValue == rawValue }
          ?: MediaClassification.UNKNOWN__
    }

    /**
     * Static so that other adapters can write a MediaClassification without going through the
     * object's toJson.
     */
    @JvmStatic
    public fun writeValue(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MediaClassification
    ) {
      writer.value(value.rawValue)
    }
}
