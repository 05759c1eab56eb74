/*
 * Converts JSON for the sport event panel fragment to and from the SportEventPanel data classes,
 * with one adapter object per nested class. Reading starts at SportEventPanel.readFromJson, which
 * hands the content object to Content, which reads page info and a list of items through PageInfo
 * and Item. Item, PageInfo and SportEvent each read __typename, rewind, and let a second adapter
 * read the same object again, so their callers wrap them in obj(true) to buffer the object first.
 * The nested adapters write only name-value pairs, and the enclosing obj wrapper opens and closes
 * each object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object SportEventPanelImpl_ResponseAdapter {
  /**
   * Fields may arrive in any order, because each name is matched by its index in RESPONSE_NAMES.
   */
  object Content : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.Content> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.Content {
      var _pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.PageInfo? = null

      var _items: List<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.Item>? = null

      // selectName gives the index of the next name in RESPONSE_NAMES, so branches 0 and 1 must
      // follow that list's order. Any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered because the PageInfo adapter rewinds the reader after reading __typename.
          0 -> _pageInfo = PageInfo.obj(true).fromJson(reader,
              customScalarAdapters)

          // Each element is buffered on its own, so Item can rewind within that element. An empty
          // JSON array gives an empty list.
          1 -> _items = Item.obj(true).list().fromJson(reader,
              customScalarAdapters)

          else -> break
        }
      }

      // A missing pageInfo or items field leaves its variable null, and !! then throws rather than
      // building a partial Content.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.Content(
        pageInfo = _pageInfo!!,
        items = _items!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.Content
    ) {
      // Only the fields are written here; the obj(false) wrapper in SportEventPanel opens and
      // closes the surrounding object.
      writer.name("pageInfo")
      PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("items")
      Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }

    val RESPONSE_NAMES: List<String> = listOf("pageInfo", "items")
  }

  /**
   * Reads one panel item in two passes over the same object: first __typename, then the inline
   * fragment's fields.
   */
  object Item : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.Item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.Item {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above has already walked past every field, sportEvent included. Without this
      // rewind, which depends on the obj(true) buffering in Content, the inline fragment would
      // find nothing to read.
      reader.rewind()
      // The inline fragment is read whatever __typename holds, so onSportEventPanelItem is never
      // null.
      val _onSportEventPanelItem = OnSportEventPanelItem.readFromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.Item(
        __typename = _typename!!,
        onSportEventPanelItem = _onSportEventPanelItem
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.Item
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // sportEvent is written into the same object right after __typename, giving the flat shape
      // that fromJson reads back.
      OnSportEventPanelItem.writeToJson(writer, customScalarAdapters, value.onSportEventPanelItem)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * readFromJson and writeToJson are separate so that Item can call them directly on an object
   * that is already open and rewound.
   */
  object OnSportEventPanelItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.OnSportEventPanelItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.OnSportEventPanelItem = readFromJson(reader, customScalarAdapters)

    fun readFromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.OnSportEventPanelItem {
      var _sportEvent: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.SportEvent? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // SportEvent also rewinds, so this nested object is buffered here.
          0 -> _sportEvent = SportEvent.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.OnSportEventPanelItem(
        sportEvent = _sportEvent!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.OnSportEventPanelItem
    ) = writeToJson(writer, customScalarAdapters, value)

    fun writeToJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.OnSportEventPanelItem
    ) {
      writer.name("sportEvent")
      SportEvent.obj(true).toJson(writer, customScalarAdapters, value.sportEvent)
    }

    val RESPONSE_NAMES: List<String> = listOf("sportEvent")
  }

  /**
   * This follows the same two-pass pattern as Item: it reads __typename, rewinds, and then the
   * shared PageInfo fragment adapter reads the whole object again.
   */
  object PageInfo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.PageInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.PageInfo {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _pageInfo = PageInfoImpl_ResponseAdapter.PageInfo.fromJson(reader,
          customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.PageInfo(
        __typename = _typename!!,
        pageInfo = _pageInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.PageInfo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The shared fragment's fields are merged into this object after __typename and are not
      // nested under a name of their own.
      PageInfoImpl_ResponseAdapter.PageInfo.toJson(writer, customScalarAdapters,
          value.pageInfo)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Captures __typename first. After the rewind, SportEventImpl_ResponseAdapter reads the same
   * buffered object into the shared fragment.
   */
  object SportEvent : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.SportEvent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.SportEvent {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val _sportEvent = SportEventImpl_ResponseAdapter.SportEvent.fromJson(reader,
          customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.SportEvent(
        __typename = _typename!!,
        sportEvent = _sportEvent
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.SportEvent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SportEventImpl_ResponseAdapter.SportEvent.toJson(writer, customScalarAdapters,
          value.sportEvent)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Entry adapter for the whole fragment. readFromJson calls selectName directly, so the caller
   * must already have opened the panel object.
   */
  object SportEventPanel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel = readFromJson(reader, customScalarAdapters)

    fun readFromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel {
      var _id: String? = null

      var _title: String? = null

      var _content: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel.Content? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)

          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)

          // obj(false) is enough here because Content never rewinds; the children that do rewind
          // buffer themselves.
          2 -> _content = Content.obj(false).fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // id, title and content are all required, and !! throws if any one of them is absent.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel(
        id = _id!!,
        title = _title!!,
        content = _content!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel
    ) = writeToJson(writer, customScalarAdapters, value)

    fun writeToJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPanel
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("content")
      Content.obj(false).toJson(writer, customScalarAdapters, value.content)
    }

    /**
     * The list order fixes which when branch handles each name: id is 0, title is 1 and content is
     * 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "content")
  }
}
