package se.tv4.tv4play.gatewayapi.graphql.type.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.privacysandbox.ads.adservices.appsetid.a_2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchInput

/**
 * Input-only type: fromJson always throws. Key order is includeUpsell, limit, offset, query,
 * types.
 */
@StabilityInferred(parameters = 0)
internal object ListSearchInput_InputAdapter : Adapter<ListSearchInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListSearchInput
      = throw a_2.g(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListSearchInput
  ) {
    // The literal true is written for every search, whatever the ListSearchInput value holds.
    writer.h0("includeUpsell")
    // Upsell items are always requested
    Adapters.d.toJson(writer, customScalarAdapters, true)

    writer.h0("limit")
    // Each call writes the value, then the name of the next field
    RuntimeHelpers.writeIntField(value.limit, Adapters.b, writer, customScalarAdapters, "offset")
    // The offset value is followed by the "query" key, so reordering fields means changing the
    // names passed to these helpers.
    RuntimeHelpers.writeIntField(value.offset, Adapters.b, writer, customScalarAdapters, "query")
    Adapters.a.toJson(writer, customScalarAdapters, value.query)

    writer.h0("types")
    // types is written through the list adapter, so it goes out as an array of raw strings.
    Adapters.a(ListSearchTypes_ResponseAdapter).toJson(writer, customScalarAdapters, value.types)
  }
}
