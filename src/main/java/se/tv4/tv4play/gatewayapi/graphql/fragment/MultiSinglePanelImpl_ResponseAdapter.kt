/*
 * Converts the MultiSinglePanel fragment between Apollo JSON and Kotlin objects, in both
 * directions. The outer adapter reads id and the singlePanels array and hands each array entry to
 * the inner SinglePanel adapter. That inner adapter first reads only __typename, then rewinds the
 * reader to the start of the same entry and passes it to the SinglePanel fragment's own adapter,
 * so each entry's JSON object feeds two readers in turn. Writing mirrors this: __typename is
 * written, and then the nested fragment writes its fields into the same object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object MultiSinglePanelImpl_ResponseAdapter {

  @StabilityInferred(parameters = 1)
  object MultiSinglePanel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MultiSinglePanel> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): se.tv4.tv4play.gatewayapi.graphql.fragment.MultiSinglePanel {
      var id: String? = null
      var singlePanels: List<se.tv4.tv4play.gatewayapi.graphql.fragment.MultiSinglePanel.SinglePanel>? = null
      // selectName returns the position of the next known key in RESPONSE_NAMES, and any other
      // result, as at the end of the object, leaves the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The list and its entries are required; obj(true) lets each entry's reader be rewound.
          1 -> singlePanels = SinglePanel.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id or singlePanels makes its !! throw a NullPointerException, so no partial
      // object is built.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MultiSinglePanel(
        id = id!!,
        singlePanels = singlePanels!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.MultiSinglePanel
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("singlePanels")
      // Writes the same list shape that fromJson reads.
      SinglePanel.obj(true).list().toJson(writer, customScalarAdapters, value.singlePanels)
    }

    val RESPONSE_NAMES: List<String> = listOf("id", "singlePanels")
  }

  @StabilityInferred(parameters = 1)
  object SinglePanel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MultiSinglePanel.SinglePanel> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): se.tv4.tv4play.gatewayapi.graphql.fragment.MultiSinglePanel.SinglePanel {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      val singlePanel = SinglePanelImpl_ResponseAdapter.SinglePanel.fromJson(reader, customScalarAdapters)
      // __typename must be present, while singlePanel comes from the rewound second read and not
      // from the loop above.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MultiSinglePanel.SinglePanel(
        __typename = typename!!,
        singlePanel = singlePanel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.MultiSinglePanel.SinglePanel
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written here, so the nested adapter puts its fields beside __typename in the
      // same JSON object, which is how fromJson reads them back.
      SinglePanelImpl_ResponseAdapter.SinglePanel.toJson(writer, customScalarAdapters, value.singlePanel)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
