/*
 * Converts the JSON response of PagesQuery into its Kotlin model classes and back, with one
 * adapter object per nested selection. Reading goes from Data to PageList to a list of Content
 * entries. Each Content reads its __typename first, then rewinds and hands the same object to
 * OnPageReferenceItem or OnStaticPageItem, which pass the inner object on to the shared fragment
 * adapters. Every adapter that rewinds is reached through obj(true), which buffers the object so
 * it can be read more than once. Writing walks the same tree, emitting field names in a fixed
 * order.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.PagesQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.PageReferenceImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.StaticPageImpl_ResponseAdapter

@StabilityInferred(parameters = 0)
object PagesQuery_ResponseAdapter {

  @StabilityInferred(parameters = 0)
  object Data : Adapter<PagesQuery.Data> {
    /**
     * Reads keys until selectName gives no index into RESPONSE_NAMES. If "pageList" is missing or
     * null, the result has a null pageList.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagesQuery.Data {
      var _pageList: PagesQuery.PageList? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(false) is enough here because PageList reads its keys once and never rewinds the
          // reader.
          0 -> _pageList = PageList.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PagesQuery.Data(_pageList)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagesQuery.Data) {
      // The key is always written, as an explicit JSON null when pageList is null.
      writer.name("pageList")
      PageList.obj(false).nullable().toJson(writer, customScalarAdapters, value.pageList)
    }

    /**
     * Each name's position is the index selectName returns, so the order must match the when
     * branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "pageList"
    )
  }

  @StabilityInferred(parameters = 0)
  object PageList : Adapter<PagesQuery.PageList> {
    /**
     * Both fields are required. If either key never appears, the !! below throws a
     * NullPointerException instead of building a partial PageList.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagesQuery.PageList {
      var _id: String? = null
      var _content: List<PagesQuery.Content>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The list and its elements are both non-null.
          1 -> _content = Content.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PagesQuery.PageList(
        id = _id!!,
        content = _content!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagesQuery.PageList) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("content")
      // obj(true) buffers every list element, which Content.fromJson needs because it rewinds the
      // reader after reading __typename.
      Content.obj(true).list().toJson(writer, customScalarAdapters, value.content)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "content"
    )
  }

  @StabilityInferred(parameters = 0)
  object Content : Adapter<PagesQuery.Content> {
    /**
     * Works in two passes. The loop reads only __typename, and then each matching type branch
     * rewinds and reads the buffered object again from its start.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagesQuery.Content {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without a typename no branch can be chosen, so a missing key fails here with an
      // IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }

      var _onPageReferenceItem: PagesQuery.OnPageReferenceItem? = null
      // Only the typename "PageReferenceItem" fills this field. For "StaticPageItem" it stays null
      // and onStaticPageItem below is filled instead; any other typename leaves both null.
      if (possibleTypes("PageReferenceItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The typename loop has already consumed keys, so the reader must go back to the object's
        // start. This works only because the element was read through obj(true).
        reader.rewind()
        _onPageReferenceItem = OnPageReferenceItem.readFromJson(reader, customScalarAdapters)
      }

      var _onStaticPageItem: PagesQuery.OnStaticPageItem? = null
      if (possibleTypes("StaticPageItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onStaticPageItem = OnStaticPageItem.readFromJson(reader, customScalarAdapters)
      }

      return PagesQuery.Content(
        __typename = __typename,
        onPageReferenceItem = _onPageReferenceItem,
        onStaticPageItem = _onStaticPageItem
      )
    }

    /**
     * The typename and the fields of each non-null branch all go into the same JSON object, with
     * no extra nesting key, mirroring how fromJson read them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagesQuery.Content) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onPageReferenceItem?.let { OnPageReferenceItem.writeToJson(writer, customScalarAdapters, it) }
      value.onStaticPageItem?.let { OnStaticPageItem.writeToJson(writer, customScalarAdapters, it) }
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  @StabilityInferred(parameters = 0)
  object OnPageReferenceItem : Adapter<PagesQuery.OnPageReferenceItem> {
    /**
     * Content calls this directly after rewinding. The fromJson and toJson overrides below only
     * delegate here, so the object also works as a plain Adapter.
     */
    fun readFromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagesQuery.OnPageReferenceItem {
      var _pageReference: PagesQuery.PageReference? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is needed because PageReference.fromJson rewinds inside this nested object.
          0 -> _pageReference = PageReference.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing pageReference key throws a NullPointerException here.
      return PagesQuery.OnPageReferenceItem(
        pageReference = _pageReference!!
      )
    }

    fun writeToJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagesQuery.OnPageReferenceItem) {
      writer.name("pageReference")
      PageReference.obj(true).toJson(writer, customScalarAdapters, value.pageReference)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagesQuery.OnPageReferenceItem {
      return readFromJson(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagesQuery.OnPageReferenceItem) {
      writeToJson(writer, customScalarAdapters, value)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "pageReference"
    )
  }

  @StabilityInferred(parameters = 0)
  object PageReference : Adapter<PagesQuery.PageReference> {
    /**
     * Like Content, this reads __typename first and then rewinds, so the fragment adapter sees the
     * whole object, including the typename.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagesQuery.PageReference {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Go back so the fragment adapter reads the whole object
      reader.rewind()
      // The result keeps the typename next to the fragment model, rather than inside it.
      val pageReference = PageReferenceImpl_ResponseAdapter.PageReference.fromJson(reader, customScalarAdapters)
      return PagesQuery.PageReference(
        __typename = __typename!!,
        pageReference = pageReference
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagesQuery.PageReference) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename.
      PageReferenceImpl_ResponseAdapter.PageReference.toJson(writer, customScalarAdapters, value.pageReference)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  @StabilityInferred(parameters = 0)
  object OnStaticPageItem : Adapter<PagesQuery.OnStaticPageItem> {
    /**
     * Same pattern as OnPageReferenceItem: Content calls this after rewinding, and a missing
     * staticPage key makes the !! below throw.
     */
    fun readFromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagesQuery.OnStaticPageItem {
      var _staticPage: PagesQuery.StaticPage? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _staticPage = StaticPage.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PagesQuery.OnStaticPageItem(
        staticPage = _staticPage!!
      )
    }

    fun writeToJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagesQuery.OnStaticPageItem) {
      writer.name("staticPage")
      StaticPage.obj(true).toJson(writer, customScalarAdapters, value.staticPage)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagesQuery.OnStaticPageItem {
      return readFromJson(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagesQuery.OnStaticPageItem) {
      writeToJson(writer, customScalarAdapters, value)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "staticPage"
    )
  }

  @StabilityInferred(parameters = 0)
  object StaticPage : Adapter<PagesQuery.StaticPage> {
    /**
     * Reads __typename, rewinds the buffered object, and lets StaticPageImpl_ResponseAdapter read
     * it again from the start. A missing typename makes the !! throw a NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagesQuery.StaticPage {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Go back so the fragment adapter reads the whole object
      reader.rewind()
      val staticPage = StaticPageImpl_ResponseAdapter.StaticPage.fromJson(reader, customScalarAdapters)
      return PagesQuery.StaticPage(
        __typename = __typename!!,
        staticPage = staticPage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagesQuery.StaticPage) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same JSON object.
      StaticPageImpl_ResponseAdapter.StaticPage.toJson(writer, customScalarAdapters, value.staticPage)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }
}
