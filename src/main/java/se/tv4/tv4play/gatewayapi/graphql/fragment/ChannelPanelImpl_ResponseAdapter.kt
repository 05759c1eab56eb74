/*
 * Converts the ChannelPanel fragment between JSON and its Kotlin data classes, with one Apollo
 * adapter object per nested type. Reading starts at ChannelPanel. It hands "content" to Content,
 * which reads "pageInfo" through PageInfo and each element of "items" through Item. Item in turn
 * passes "channel" to Channel. Channel and PageInfo read only "__typename", then rewind and parse
 * the same object again with the ChannelImpl and PageInfoImpl fragment adapters. Writing walks the
 * same tree in the same key order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.type.ChannelPanelType
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.ChannelPanelType_ResponseAdapter

object ChannelPanelImpl_ResponseAdapter {

  object Channel: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.Channel> {
    val responseNames: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.Channel {
      var typename: String? = null

      // selectName gives the index of the next key in responseNames, and any result other than 0
      // ends the loop.
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Read the same object again as the Channel fragment
      reader.rewind()
      val channel = ChannelImpl_ResponseAdapter.Channel.fromJson(reader, customScalarAdapters)

      // If the object had no "__typename", the !! throws a NullPointerException instead of
      // building a partial Channel.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.Channel(
          __typename = typename!!,
          channel = channel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.Channel,
    ) {
      // No beginObject here, because the enclosing obj() adapter has already opened the object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its own fields into the same open object, so they follow
      // "__typename" at the same level and are not nested.
      ChannelImpl_ResponseAdapter.Channel.toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object PageInfo: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.PageInfo> {
    val responseNames: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.PageInfo {
      var typename: String? = null

      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Read the same object again as the PageInfo fragment
      reader.rewind()
      val pageInfo = PageInfoImpl_ResponseAdapter.PageInfo.fromJson(reader, customScalarAdapters)

      // As in Channel, a missing "__typename" makes the !! throw.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.PageInfo(
          __typename = typename!!,
          pageInfo = pageInfo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.PageInfo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PageInfoImpl_ResponseAdapter.PageInfo.toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Content: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.Content> {
    val responseNames: List<String> = listOf(
      "pageInfo",
      "items"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.Content {
      var pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.PageInfo? = null
      var items: List<se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.Item>? = null

      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          // obj(true) buffers this object, which is what lets PageInfo.fromJson call rewind and
          // read it a second time.
          0 -> pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
          // Reads a JSON array in which each element is an object handled by Item, so an empty
          // array yields an empty list.
          1 -> items = Item.obj().list()
          .fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Both keys are required, so a response without "pageInfo" or "items" throws at the matching
      // !!.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.Content(
          pageInfo = pageInfo!!,
          items = items!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.Content,
    ) {
      writer.name("pageInfo")
      // The same buffered wrapper is used when writing, so read and write go through one adapter
      // shape.
      PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)

      writer.name("items")
      Item.obj().list()
      .toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.Item> {
    val responseNames: List<String> = listOf(
      "channel"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.Item {
      var channel: se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.Channel? = null

      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          // Channel.fromJson rewinds, so the channel object has to be buffered with obj(true).
          0 -> channel = Channel.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Throws if the item object had no "channel" key.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.Item(
          channel = channel!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.Item,
    ) {
      writer.name("channel")
      Channel.obj(true).toJson(writer, customScalarAdapters, value.channel)
    }
  }

  /**
   * fromJson and toJson only forward to readChannelPanel and writeChannelPanel. Those two read and
   * write the four fields without opening or closing an object themselves.
   */
  object ChannelPanel: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel> {
    val responseNames: List<String> = listOf(
      "id",
      "title",
      "type",
      "content"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel {
      return readChannelPanel(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel,
    ) {
      writeChannelPanel(writer, customScalarAdapters, value)
    }

    fun readChannelPanel(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel {
      var id: String? = null
      var title: String? = null
      var type: ChannelPanelType? = null
      var content: se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel.Content? = null

      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // The enum value is read through ChannelPanelType_ResponseAdapter.fromReader and not
          // through StringAdapter.
          2 -> type = ChannelPanelType_ResponseAdapter.fromReader(reader, customScalarAdapters)
          // Content.obj() is not buffered because Content never rewinds.
          3 -> content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // All four fields are required; if any key was absent from the object, its !! throws.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel(
          id = id!!,
          title = title!!,
          type = type!!,
          content = content!!
      )
    }

    /**
     * Keys are written in the order id, title, type, content, into an object the caller must
     * already have opened.
     */
    fun writeChannelPanel(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelPanel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("type")
      ChannelPanelType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

}
