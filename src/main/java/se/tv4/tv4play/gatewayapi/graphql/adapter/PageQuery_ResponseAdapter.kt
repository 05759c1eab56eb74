package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.PageQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels
import se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanelsImpl_ResponseAdapter

public object PageQuery_ResponseAdapter {
  public object Data : Adapter<PageQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("page")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageQuery.Data {
      var page: PageQuery.Page? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> page = Adapters.b(Adapters.c(PageQuery_ResponseAdapter.Page,
              true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PageQuery.Data(
        page = page
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PageQuery.Data,
    ) {
      writer.h0("page")
      Adapters.b(Adapters.c(PageQuery_ResponseAdapter.Page,
          true)).toJson(writer, customScalarAdapters, value.page)
    }
  }

  public object Page : Adapter<PageQuery.Page> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PageQuery.Page {
      var __typename: String? = null
      var pageWithPanels: PageWithPanels? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.d()
      pageWithPanels = PageWithPanelsImpl_ResponseAdapter.PageWithPanels.fromJson(reader, customScalarAdapters)
      return PageQuery.Page(
        __typename = __typename!!,
        pageWithPanels = pageWithPanels
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PageQuery.Page,
    ) {
      writer.h0("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      PageWithPanelsImpl_ResponseAdapter.PageWithPanels.toJson(writer, customScalarAdapters, value.pageWithPanels)
    }
  }
}
