package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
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
    writer.h0("panelId")
    Adapters.a.toJson(writer, customScalarAdapters, value.panelId)

    writer.h0("panelItemOffset")
    Adapters.b.toJson(writer, customScalarAdapters, value.panelItemOffset)

    writer.h0("panelItemLimit")
    Adapters.b.toJson(writer, customScalarAdapters, value.panelItemLimit)

    if (value.skipProgress is Optional.Present) {
      writer.h0("skipProgress")
      Adapters.d(Adapters.h).toJson(writer, customScalarAdapters,
          value.skipProgress)
    } else if (customScalarAdapters.a.c) {
      writer.h0("skipProgress")
      Adapters.d.toJson(writer, customScalarAdapters, true)
    }
  }
}
