/*
 * Converts the menu query's response to and from its Kotlin model. Data holds an optional menu,
 * Menu requires an id and a list of items, and each Item reads __typename first. When __typename
 * names a PageLink, Item rewinds the reader and hands the same object to OnPageLink, which in turn
 * rewinds again and reads the PageLink fragment. Every list element is buffered separately so that
 * these rewinds stay inside that element.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import se.tv4.tv4play.gatewayapi.graphql.ClipPagesQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.PageLinkImpl_ResponseAdapter

public object ClipPagesQuery_ResponseAdapter {
  /**
   * @link [ClipPagesQuery.Data]
   */
  public object Data : Adapter<ClipPagesQuery.Data> {
    public val responseNames: List<String> = listOf("menu")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClipPagesQuery.Data {
      var menu: ClipPagesQuery.Menu? = null

      while(true) {
        when (reader.selectName(responseNames)) {
          // A JSON null for menu yields a null Menu. The object is not buffered here because Menu
          // never rewinds.
          0 -> menu = Menu.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ClipPagesQuery.Data(
        menu = menu
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ClipPagesQuery.Data,
    ) {
      writer.name("menu")
      Menu.obj().nullable().toJson(writer, customScalarAdapters, value.menu)
    }
  }

  /**
   * @link [ClipPagesQuery.Menu]
   */
  public object Menu : Adapter<ClipPagesQuery.Menu> {
    public val responseNames: List<String> = listOf("id", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClipPagesQuery.Menu {
      var id: String? = null
      var items: List<ClipPagesQuery.Item>? = null

      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element on its own, so Item's rewind returns to the start of
          // that element and not to the start of the list.
          1 -> items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id or items field throws a NullPointerException here. An empty items array is
      // accepted.
      return ClipPagesQuery.Menu(
        id = id!!,
        items = items!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ClipPagesQuery.Menu,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("items")
      Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * @link [ClipPagesQuery.Item]
   */
  public object Item : Adapter<ClipPagesQuery.Item> {
    public val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClipPagesQuery.Item {
      var typename: String? = null
      var onPageLink: ClipPagesQuery.OnPageLink? = null

      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The type test below needs a typename, so an element without __typename fails here with
      // IllegalStateException.
      check(typename != null) {
        "__typename was not found"
      }

      // The fragment is only read when the concrete type matches; its fields are read again from the start
      if (possibleTypes("PageLink").evaluate(customScalarAdapters.adapterContext.variables(),
          typename, customScalarAdapters.adapterContext, null)) {
        // Example: for typename "PageLink" the element is read again by OnPageLink. For any other
        // typename onPageLink stays null and only __typename is kept.
        reader.rewind()
        onPageLink = OnPageLink.fromJson(reader, customScalarAdapters)
      }

      return ClipPagesQuery.Item(
        __typename = typename!!,
        onPageLink = onPageLink)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ClipPagesQuery.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Non-PageLink items are written back as an object that holds only __typename.
      if (value.onPageLink != null) {
        OnPageLink.toJson(writer, customScalarAdapters, value.onPageLink)
      }
    }
  }

  /**
   * @link [ClipPagesQuery.OnPageLink]
   */
  public object OnPageLink : Adapter<ClipPagesQuery.OnPageLink> {
    public val responseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ClipPagesQuery.OnPageLink {
      var typename: String? = null

      while(true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The PageLink fragment is read with no further type test, starting again from the first
      // field of the buffered element.
      reader.rewind()
      val pageLink = PageLinkImpl_ResponseAdapter.PageLink.fromJson(reader, customScalarAdapters)

      return ClipPagesQuery.OnPageLink(
        __typename = typename!!,
        pageLink = pageLink
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ClipPagesQuery.OnPageLink,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object, right after __typename.
      PageLinkImpl_ResponseAdapter.PageLink.toJson(writer, customScalarAdapters, value.pageLink)
    }
  }
}
