/*
 * Converts the JSON response of TableauChannelsQuery to and from its Kotlin model, following the
 * nesting Data, Page, Content, Panel, OnChannelPanel, Content1, Item, Channel. Panel and Channel
 * read an object twice: first for __typename, then again from its start after reader.rewind(). For
 * that reason their callers wrap them in obj(true), which buffers the object so the rewind can
 * work. Panel fills onChannelPanel only for a ChannelPanel typename, while Channel always passes
 * the rewound object to the BasicChannel fragment adapter. On write, fragment and inline-fragment
 * fields go into the same JSON object as __typename, which mirrors the flattened shape that was
 * read.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.TableauChannelsQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.BasicChannelImpl_ResponseAdapter

/**
 * @see [TableauChannelsQuery]
 */
@StabilityInferred(parameters = 0)
object TableauChannelsQuery_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  object Channel :
    Adapter<TableauChannelsQuery.Channel> {
    /**
     * The first pass keeps only __typename; the channel's other fields are read by the fragment
     * adapter after the rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TableauChannelsQuery.Channel {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again from its start for the fragment
      reader.rewind()
      val basicChannel = BasicChannelImpl_ResponseAdapter.BasicChannel.fromJson(reader, customScalarAdapters)
      // __typename is required, so a channel object without it throws a NullPointerException here,
      // even after the fragment has been read.
      return TableauChannelsQuery.Channel(__typename!!, basicChannel)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: TableauChannelsQuery.Channel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // The fragment's fields are written after __typename into the same object, with no nested
      // name, matching how they were read.
      BasicChannelImpl_ResponseAdapter.BasicChannel.toJson(writer, adapters, value.basicChannel)
    }

    @JvmField
    val responseNames: List<String> = listOf("__typename")
  }

  @StabilityInferred(parameters = 0)
  object Content :
    Adapter<TableauChannelsQuery.Content> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TableauChannelsQuery.Content {
      var panels: List<TableauChannelsQuery.Panel>? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // obj(true) buffers each panel so Panel.fromJson can rewind; the list and its panels
          // are required.
          0 -> panels = Panel.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TableauChannelsQuery.Content(
        panels = panels!!
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: TableauChannelsQuery.Content) {
      writer.name("panels")
      Panel.obj(true).list().toJson(writer, adapters, value.panels)
    }

    @JvmField
    val responseNames: List<String> = listOf("panels")
  }

  @StabilityInferred(parameters = 0)
  object Content1 :
    Adapter<TableauChannelsQuery.Content1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TableauChannelsQuery.Content1 {
      var items: List<TableauChannelsQuery.Item>? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // Items are read through the unbuffered Item.obj(), since Item itself never rewinds;
          // Item buffers the Channel inside each item itself.
          0 -> items = Item.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TableauChannelsQuery.Content1(
        items = items!!
      )
    }

    /**
     * Writes the items list under a single name; each element is wrapped in its own object by
     * obj().
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: TableauChannelsQuery.Content1) {
      writer.name("items")
      Item.obj().list().toJson(writer, adapters, value.items)
    }

    @JvmField
    val responseNames: List<String> = listOf("items")
  }

  @StabilityInferred(parameters = 0)
  object Data :
    Adapter<TableauChannelsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TableauChannelsQuery.Data {
      var page: TableauChannelsQuery.Page? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // page is optional: a missing key or a JSON null leaves it null instead of failing.
          0 -> page = Page.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TableauChannelsQuery.Data(
        page = page
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: TableauChannelsQuery.Data) {
      writer.name("page")
      Page.obj().nullable().toJson(writer, adapters, value.page)
    }

    @JvmField
    val responseNames: List<String> = listOf("page")
  }

  @StabilityInferred(parameters = 0)
  object Item :
    Adapter<TableauChannelsQuery.Item> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TableauChannelsQuery.Item {
      var channel: TableauChannelsQuery.Channel? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // Channel.fromJson rewinds the reader, so the channel object is read through obj(true),
          // which buffers it so the rewind can return to its start.
          0 -> channel = Channel.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return TableauChannelsQuery.Item(
        channel = channel!!
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: TableauChannelsQuery.Item) {
      writer.name("channel")
      Channel.obj(true).toJson(writer, adapters, value.channel)
    }

    @JvmField
    val responseNames: List<String> = listOf("channel")
  }

  @StabilityInferred(parameters = 0)
  object OnChannelPanel :
    Adapter<TableauChannelsQuery.OnChannelPanel> {
    /**
     * Reading delegates to readOnChannelPanel, the same routine Panel calls after rewinding, so
     * both paths parse content identically.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TableauChannelsQuery.OnChannelPanel = readOnChannelPanel(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: TableauChannelsQuery.OnChannelPanel) {
      writeOnChannelPanel(writer, adapters, value)
    }

    /**
     * Expects the reader at the start of the panel object, as Panel leaves it after rewind;
     * content is required, so a ChannelPanel without content throws at content!!.
     */
    fun readOnChannelPanel(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TableauChannelsQuery.OnChannelPanel {
      var content: TableauChannelsQuery.Content1? = null
      loop@ while (true) {
        when (reader.selectName(responseNames)) {
          0 -> content = Content1.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TableauChannelsQuery.OnChannelPanel(
        content = content!!
      )
    }

    /**
     * Writes only the content field and opens no object, because Panel calls it to put content
     * next to __typename in the panel's own object.
     */
    fun writeOnChannelPanel(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TableauChannelsQuery.OnChannelPanel) {
      writer.name("content")
      Content1.obj().toJson(writer, customScalarAdapters, value.content)
    }

    @JvmField
    val responseNames: List<String> = listOf("content")
  }

  @StabilityInferred(parameters = 0)
  object Page :
    Adapter<TableauChannelsQuery.Page> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TableauChannelsQuery.Page {
      var content: TableauChannelsQuery.Content? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // content is required, so a page object without it throws a NullPointerException.
      return TableauChannelsQuery.Page(
        content = content!!
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: TableauChannelsQuery.Page) {
      writer.name("content")
      Content.obj().toJson(writer, adapters, value.content)
    }

    @JvmField
    val responseNames: List<String> = listOf("content")
  }

  @StabilityInferred(parameters = 0)
  object Panel :
    Adapter<TableauChannelsQuery.Panel> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TableauChannelsQuery.Panel {
      var __typename: String? = null
      var onChannelPanel: TableauChannelsQuery.OnChannelPanel? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A panel without __typename fails with an IllegalStateException, since the type decides
      // whether the ChannelPanel fields are read at all.
      check(__typename != null) {
        "__typename was not found"
      }
      // Only read the ChannelPanel fields when the typename matches
      if (possibleTypes("ChannelPanel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Going back to the object's start lets the ChannelPanel fields be read even when they
        // came before __typename in the JSON.
        reader.rewind()
        onChannelPanel = OnChannelPanel.readOnChannelPanel(reader, customScalarAdapters)
      }
      // When __typename is not ChannelPanel, onChannelPanel stays null and only the typename is
      // kept; a panel with __typename "ChannelPanel" and a content object yields both fields set.
      return TableauChannelsQuery.Panel(
        __typename = __typename,
        onChannelPanel = onChannelPanel
      )
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: TableauChannelsQuery.Panel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      // A null onChannelPanel writes only __typename, so a panel of any other type round-trips to
      // an object holding just its typename.
      if (value.onChannelPanel != null) {
        OnChannelPanel.writeOnChannelPanel(writer, adapters, value.onChannelPanel)
      }
    }

    @JvmField
    val responseNames: List<String> = listOf("__typename")
  }
}
