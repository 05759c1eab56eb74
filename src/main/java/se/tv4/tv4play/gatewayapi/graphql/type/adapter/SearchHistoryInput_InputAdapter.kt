/*
 * Writes a SearchHistoryInput as the fields of a GraphQL input object, in the order limit, offset,
 * types. Only names and values are written, so the caller must already have opened the enclosing
 * JSON object, and fromJson always throws.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.and
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryInput

@StabilityInferred(parameters = 0)
object SearchHistoryInput_InputAdapter : Adapter<SearchHistoryInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): SearchHistoryInput {
    // Always throws, so any attempt to read this input type from a response fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: SearchHistoryInput,
  ) {
    // limit comes from the value and goes through IntAdapter, so it is written as a JSON number.
    writer.name("limit")
    IntAdapter.toJson(writer, adapters, value.limit)
    writer.name("offset")
    // offset is always sent as 0
    IntAdapter.toJson(writer, adapters, 0)

    writer.name("types")
    // types is written as a JSON array, with each element written as its rawValue string by
    // SearchHistoryType_ResponseAdapter.
    SearchHistoryType_ResponseAdapter.list().toJson(writer, adapters, value.types)
  }
}
