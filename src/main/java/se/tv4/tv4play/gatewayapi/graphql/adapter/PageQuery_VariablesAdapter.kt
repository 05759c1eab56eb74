package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.PageQuery

public object PageQuery_VariablesAdapter : Adapter<PageQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PageQuery {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PageQuery,
  ) {
    writer.h0("pageId")
    Adapters.a.toJson(writer, customScalarAdapters, value.pageId)

    writer.h0("panelLimit")
    Adapters.b.toJson(writer, customScalarAdapters, value.panelLimit)

    writer.h0("panelOffset")
    Adapters.b.toJson(writer, customScalarAdapters, value.panelOffset)

    writer.h0("panelItemLimit")
    Adapters.b.toJson(writer, customScalarAdapters, value.panelItemLimit)

    if (value.panelItemOffset is Optional.Present) {
      writer.h0("panelItemOffset")
      Adapters.d(Adapters.b).toJson(writer, customScalarAdapters,
          value.panelItemOffset)
    }

    if (value.includeOnlyClips is Optional.Present) {
      writer.h0("includeOnlyClips")
      Adapters.d(Adapters.h).toJson(writer, customScalarAdapters,
          value.includeOnlyClips)
    } else if (customScalarAdapters.a.c) {
      writer.h0("includeOnlyClips")
      Adapters.d.toJson(writer, customScalarAdapters, false)
    }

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
