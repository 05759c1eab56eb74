/*
 * Converts the PagePanel fragment between JSON and its Kotlin data classes, with one nested
 * adapter per data class. Reading starts at PagePanel, which fills id, title, isCompact and
 * content. Content reads pageInfo and a list of items, and each Item checks its __typename to
 * decide whether to parse the PagePanelPageItem fields, whose page goes through Page. PageInfo and
 * Page read __typename, rewind the reader and hand the same object to the PageInfo and
 * PageReference fragment adapters, so those rewinds rely on the buffered readers that obj(true)
 * creates where they are called. Writing walks the same tree in the same field order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UnusedImport", "DEPRECATION", "USELESS_CAST", "UNCHECKED_CAST", "REDUNDANT_PROJECTION",
    "DEPRECATED_SINCE_KOTLIN")
object PagePanelImpl_ResponseAdapter {
  object PageInfo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.PageInfo> {
    /**
     * Only __typename is matched here; the other keys of this object are left for the PageInfo
     * fragment adapter to read after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.PageInfo {
      var __typename: String? = null
      // selectName gives the index of the next matching key in RESPONSE_NAMES, so 0 means
      // __typename; any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields live in the same object, so read it again from the start
      reader.rewind()
      // The fragment adapter reads from the same object that was just scanned, and its result is
      // stored beside the type name rather than under a key of its own.
      val pageInfo = PageInfoImpl_ResponseAdapter.PageInfo.fromJson(reader,
          customScalarAdapters)
      // The !! throws a NullPointerException when the object had no __typename key, after the
      // fragment data has already been parsed.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.PageInfo(
        __typename = __typename!!,
        pageInfo = pageInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.PageInfo
    ) {
      // No key is written before the fragment data, so the PageInfo fragment's fields go into the
      // same JSON object as __typename, matching how fromJson reads them.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PageInfoImpl_ResponseAdapter.PageInfo.toJson(writer, customScalarAdapters,
          value.pageInfo)
    }
  }

  object Page : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.Page> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.Page {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields live in the same object, so read it again from the start
      reader.rewind()
      // The PageReference adapter needs id, title and images from this same object, and it throws
      // if any of them is missing.
      val pageReference = PageReferenceImpl_ResponseAdapter.PageReference.fromJson(reader,
          customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.Page(
        __typename = __typename!!,
        pageReference = pageReference
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.Page
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment is written without a key, so its id, title and images sit flat beside
      // __typename.
      PageReferenceImpl_ResponseAdapter.PageReference.toJson(writer, customScalarAdapters,
          value.pageReference)
    }
  }

  object OnPagePanelPageItem :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.OnPagePanelPageItem> {
    /**
     * Index 0 is linkText and index 1 is page, so the order of this list has to match the when
     * branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("linkText", "page")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.OnPagePanelPageItem {
      var linkText: String? = null
      var page: se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.Page? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> linkText = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the page object so that Page.fromJson can rewind it and read it a
          // second time.
          1 -> page = Page.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a missing linkText or page throws here instead of producing a
      // partial item.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.OnPagePanelPageItem(
        linkText = linkText!!,
        page = page!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.OnPagePanelPageItem
    ) {
      writer.name("linkText")
      StringAdapter.toJson(writer, customScalarAdapters, value.linkText)
      writer.name("page")
      Page.obj(true).toJson(writer, customScalarAdapters, value.page)
    }
  }

  object Item : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.Item> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.Item {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is needed to choose the inline fragment, so a missing one fails with an
      // IllegalStateException carrying this message.
      check(__typename != null) { "__typename was not found" }
      // The condition holds only when __typename belongs to the possible types of
      // PagePanelPageItem. For example, "PagePanelPageItem" rewinds the object and parses linkText
      // and page, while any other type name leaves onPagePanelPageItem null.
      val onPagePanelPageItem = if (possibleTypes("PagePanelPageItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnPagePanelPageItem.fromJson(reader, customScalarAdapters)
      } else null
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.Item(
        __typename = __typename,
        onPagePanelPageItem = onPagePanelPageItem
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.Item
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Items of other types are written with only __typename, because their inline-fragment value
      // is null.
      value.onPagePanelPageItem?.let { OnPagePanelPageItem.toJson(writer, customScalarAdapters, it) }
    }
  }

  object Content : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.Content> {
    val RESPONSE_NAMES: List<String> = listOf("pageInfo", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.Content {
      var pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.PageInfo? = null
      var items: List<se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element of the items array separately, so Item can rewind
          // within it; a missing items key makes the constructor call below throw.
          1 -> items = Item.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.Content(
        pageInfo = pageInfo!!,
        items = items!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.Content
    ) {
      writer.name("pageInfo")
      PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("items")
      Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object PagePanel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel {
      var id: String? = null
      var title: String? = null
      var content: se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel.Content? = null
      var isCompact: Boolean? = null
      while (true) {
        // The indices follow RESPONSE_NAMES, declared at the bottom of this object: 0 is id, 1 is
        // title, 2 is content and 3 is isCompact.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Content is wrapped without buffering because it never rewinds; its pageInfo and items
          // are buffered by their own obj(true) wrappers.
          2 -> content = Content.obj().fromJson(reader, customScalarAdapters)
          3 -> isCompact = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are non-null in the result, so a response missing any of them throws a
      // NullPointerException.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel(
        id = id!!,
        title = title!!,
        content = content!!,
        isCompact = isCompact!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.PagePanel
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
      writer.name("isCompact")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isCompact)
    }

    /**
     * selectName's index is matched against the when branches in fromJson, so reordering this list
     * would assign values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "content", "isCompact")
  }
}
