/*
 * Writes the page panel query's variables as JSON. Reading them back is refused with an
 * IllegalStateException. panelId, panelItemOffset and panelItemLimit are always written, while
 * skipProgress depends on whether it was given.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.PagePanelQuery

public object PagePanelQuery_VariablesAdapter : Adapter<PagePanelQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PagePanelQuery {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PagePanelQuery,
  ) {
    writer.name("panelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.panelId)

    writer.name("panelItemOffset")
    IntAdapter.toJson(writer, customScalarAdapters, value.panelItemOffset)

    writer.name("panelItemLimit")
    IntAdapter.toJson(writer, customScalarAdapters, value.panelItemLimit)

    // A Present skipProgress is written as given, even a present null. An absent one is left out
    // unless the context asks for default Boolean values, in which case true is written. For
    // example, Optional.Absent with that flag off sends no skipProgress key at all.
    if (value.skipProgress is Optional.Present) {
      writer.name("skipProgress")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.skipProgress)
    } else if (customScalarAdapters.adapterContext.serializeVariablesWithDefaultBooleanValues) {
      writer.name("skipProgress")
      BooleanAdapter.toJson(writer, customScalarAdapters, true)
    }
  }
}
