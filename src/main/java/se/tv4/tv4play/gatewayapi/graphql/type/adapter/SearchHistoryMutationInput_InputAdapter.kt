/*
 * Emits a SearchHistoryMutationInput as two named fields: id as a JSON string and type as its enum
 * rawValue. fromJson always throws, so this adapter only writes. The caller must already have
 * opened the enclosing object.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import com.apollographql.apollo3.api.StringAdapter
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryMutationInput

@StabilityInferred(parameters = 0)
object SearchHistoryMutationInput_InputAdapter : Adapter<SearchHistoryMutationInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      SearchHistoryMutationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: SearchHistoryMutationInput,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, adapters, value.id)

    writer.name("type")
    // The enum is written directly from rawValue rather than through
    // SearchHistoryType_ResponseAdapter, which gives the same string that adapter's toJson would
    // write.
    writer.value(value.type.rawValue)
  }
}
