/*
 * Converts the CdpPanels fragment between JSON and its Kotlin model. CdpPanels reads the items
 * list and passes each element to Item, which reads __typename first. When that type matches
 * ClipsPanel, Item rewinds and lets OnClipsPanel read the same object again. OnClipsPanel in turn
 * rewinds and hands the whole object to the ClipsPanel fragment adapter. This rewinding depends on
 * each item being read through a buffered reader.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CdpPanelsImpl_ResponseAdapter {

   object CdpPanels : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels> {
    val itemsResponseNames: List<String> = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels {
      var items_: List<se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels.Item>? = null

      // Reads fields until selectName returns an index outside itemsResponseNames, which ends the
      // loop.
      while (true) {
        when (reader.selectName(itemsResponseNames)) {
          // obj(true) buffers each element so that Item and OnClipsPanel can rewind to its start,
          // and list() applies that adapter to every array element.
          0 -> items_ = Item.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without items fails here with a NullPointerException from the !! operator.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels(
        items = items_!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels) {
      writer.name("items")
      Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }
  }

   object Item : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels.Item> {
    val typenameResponseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels.Item {
      var __typename: String? = null
      var onClipsPanel: se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels.OnClipsPanel? = null

      while (true) {
        when (reader.selectName(typenameResponseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The type check below needs the typename, so a missing one is an error rather than a null
      // field.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Example: an item whose __typename is ClipsPanel matches and gets onClipsPanel filled,
      // while any other typename keeps __typename but leaves onClipsPanel null.
      if (possibleTypes("ClipsPanel").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The loop above has already moved past __typename, so the reader goes back to the start
        // of the object before the nested adapter reads it.
        reader.rewind()

        onClipsPanel = se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanelsImpl_ResponseAdapter.OnClipsPanel.fromJson(reader, customScalarAdapters)
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels.Item(
        __typename = __typename,
        onClipsPanel = onClipsPanel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // For items that are not a ClipsPanel, only __typename is written.
      value.onClipsPanel?.let { OnClipsPanel.toJson(writer, customScalarAdapters, it) }
    }
  }

   object OnClipsPanel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels.OnClipsPanel> {
    val typenameResponseNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels.OnClipsPanel {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(typenameResponseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding lets the ClipsPanel adapter read every field of this same object, including the
      // ones this loop did not select.
      reader.rewind()

      val clipsPanel = se.tv4.tv4play.gatewayapi.graphql.fragment.ClipsPanelImpl_ResponseAdapter.ClipsPanel.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels.OnClipsPanel(
        __typename = __typename!!,
        clipsPanel = clipsPanel
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels.OnClipsPanel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The ClipsPanel fields go into the same JSON object, after __typename.
      ClipsPanelImpl_ResponseAdapter.ClipsPanel.toJson(writer, customScalarAdapters, value.clipsPanel)
    }
  }
}
