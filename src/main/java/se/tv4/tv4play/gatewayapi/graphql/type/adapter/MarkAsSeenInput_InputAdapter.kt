/*
 * Serializes MarkAsSeenInput as a JSON object holding a single id string, for use as mutation
 * input; decoding throws because this type only flows toward the server.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import com.apollographql.apollo3.api.StringAdapter
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.MarkAsSeenInput

@StabilityInferred(parameters = 0)
internal object MarkAsSeenInput_InputAdapter : Adapter<MarkAsSeenInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsSeenInput
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MarkAsSeenInput
  ) {
    writer.name("id")
    // id is not optional, so the key is always written, and the object is never empty.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
