/*
 * Converts the page query's response between JSON and PageQuery.Data, whose nullable "page" object
 * is parsed in two passes. Data wraps Page in a buffering object adapter. Page first reads only
 * __typename, then rewinds and hands the whole object to the PageWithPanels fragment adapter,
 * which is applied whatever the type name is. Writing emits __typename followed by the fragment's
 * fields in the same object.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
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
          // obj(true) buffers the page object so Page.fromJson can rewind over it. nullable() maps
          // a JSON null to a null page.
          0 -> page = PageQuery_ResponseAdapter.Page.obj(true).nullable().fromJson(reader, customScalarAdapters)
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
      writer.name("page")
      PageQuery_ResponseAdapter.Page.obj(true).nullable().toJson(writer, customScalarAdapters, value.page)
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
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind and the fragment read run without any type test, and the rewind is needed
      // because the first pass has already consumed the object to its end.
      reader.rewind()
      pageWithPanels = PageWithPanelsImpl_ResponseAdapter.PageWithPanels.fromJson(reader, customScalarAdapters)
      // The !! throws a NullPointerException when the page object had no __typename. That check
      // only happens after the fragment has been parsed.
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
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PageWithPanelsImpl_ResponseAdapter.PageWithPanels.toJson(writer, customScalarAdapters, value.pageWithPanels)
    }
  }
}
