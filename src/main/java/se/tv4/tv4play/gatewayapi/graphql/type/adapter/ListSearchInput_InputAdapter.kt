/*
 * Serializes ListSearchInput into the variables of a list search. limit and offset are passed to
 * RuntimeHelpers.writeIntField together with the name of the field that follows, and query and the
 * types list come last. Every field is written unconditionally, so none is optional at this level,
 * and the key order must be kept as it is.
 */
package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.list
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchInput

@StabilityInferred(parameters = 0)
internal object ListSearchInput_InputAdapter : Adapter<ListSearchInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSearchInput
      = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListSearchInput
  ) {
    writer.name("includeUpsell")
    // Upsell items are always requested
    BooleanAdapter.toJson(writer, customScalarAdapters, true)

    writer.name("limit")
    // Each call writes the value, then the name of the next field
    RuntimeHelpers.writeIntField(value.limit, IntAdapter, writer, customScalarAdapters, "offset")
    // This call supplies the "query" key, which is why the query value below has no name call;
    // inserting a field between them would pair values with the wrong keys.
    RuntimeHelpers.writeIntField(value.offset, IntAdapter, writer, customScalarAdapters, "query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)

    writer.name("types")
    // Each ListSearchTypes entry is written as its rawValue through the list wrapper, and an empty
    // list becomes [].
    ListSearchTypes_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.types)
  }
}
