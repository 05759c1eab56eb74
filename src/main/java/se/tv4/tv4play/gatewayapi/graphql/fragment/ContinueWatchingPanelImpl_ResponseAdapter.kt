/*
 * Converts the continue-watching panel fragment between JSON and its data classes, with one
 * adapter object per class. Parsing starts at the panel adapter and descends into Content. Content
 * hands each pageInfo and items entry to the PageInfo and Item adapters. Those adapters capture
 * __typename, then rewind so the separate fragment adapters can read the same object. Writing
 * follows the same path, so the output keeps the nested shape the reader expects.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ContinueWatchingPanelImpl_ResponseAdapter {
  object ContinueWatchingPanel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel> {
    /**
     * Collects fields in any order by their index in RESPONSE_NAMES; a repeated key overwrites the
     * earlier value, and a missing key leaves null so the !! below throws a NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel {
      var id: String? = null
      var title: String? = null
      var content: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel.Content? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Content is read unbuffered because its adapter never rewinds; only the nested PageInfo
          // and Item entries need buffering.
          2 -> content = Content.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return  se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel(
        id = id!!,
        title = title!!,
        content = content!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("content")
      Content.obj(false).toJson(writer, customScalarAdapters, value.content)
    }

    /**
     * Order matters: selectName returns positions in this list, which the when branches above
     * match as 0, 1 and 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "content")
  }

  object PageInfo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel.PageInfo> {
    /**
     * Reads __typename first, then rewinds and passes the whole object to
     * PageInfoImpl_ResponseAdapter, so one JSON object feeds both the wrapper field and the shared
     * fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel.PageInfo {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment's own fields
      reader.rewind()

      // The rewind above only works because Content wraps this adapter with obj(true), which
      // buffers the object first.
      val _pageInfo = PageInfoImpl_ResponseAdapter.PageInfo.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel.PageInfo(
        __typename = __typename!!,
        pageInfo = _pageInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel.PageInfo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's fields land beside __typename in
      // the same JSON object, matching how fromJson reads them.
      PageInfoImpl_ResponseAdapter.PageInfo.toJson(writer, customScalarAdapters, value.pageInfo)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  object Item : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel.Item> {
    /**
     * Uses the same two-pass read as PageInfo: __typename first, then the rewound object goes to
     * ContinueWatchingItemImpl_ResponseAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel.Item {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment's own fields
      reader.rewind()

      val _continueWatchingItem = ContinueWatchingItemImpl_ResponseAdapter.ContinueWatchingItem.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel.Item(
        __typename = __typename!!,
        continueWatchingItem = _continueWatchingItem
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel.Item
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the item's fields flat into the current object after __typename, again with no name
      // of their own.
      ContinueWatchingItemImpl_ResponseAdapter.ContinueWatchingItem.toJson(writer, customScalarAdapters, value.continueWatchingItem)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  object Content : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel.Content> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel.Content {
      var pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel.PageInfo? = null
      var items: List<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel.Item>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each object so the PageInfo and Item adapters can rewind it.
          0 -> pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
          // list() applies the buffered Item adapter to each array element, so an array of three
          // objects gives three Item values, each parsed with its own rewind.
          1 -> items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required; if pageInfo or items is absent, it fails here with a
      // NullPointerException.
      return  se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel.Content(
        pageInfo = pageInfo!!,
        items = items!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingPanel.Content
    ) {
      writer.name("pageInfo")
      PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("items")
      Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES: List<String> = listOf("pageInfo", "items")
  }
}
