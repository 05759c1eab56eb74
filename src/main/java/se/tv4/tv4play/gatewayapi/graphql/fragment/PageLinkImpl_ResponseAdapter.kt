/*
 * Reads and writes the PageLink fragment as JSON. fromJson collects id, type and name by their
 * position in RESPONSE_NAMES, in any arrival order, then builds PageLink. toJson emits the same
 * three keys in a fixed order, and type passes through the PageType adapter in both directions.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.PageType
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.PageType_ResponseAdapter

object PageLinkImpl_ResponseAdapter {
  object PageLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PageLink> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "type",
      "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.PageLink {
      var _id: String? = null
      var _type: PageType? = null
      var _name: String? = null
      loop@ while (true) {
        // 0 means id, 1 means type and 2 means name, matching RESPONSE_NAMES; any other result
        // stops reading.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = PageType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // All three fields are required: a field missing from the JSON leaves its slot null, and !!
      // then throws NullPointerException.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PageLink(
        id = _id!!,
        type = _type!!,
        name = _name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.PageLink,
    ) {
      // Each name call must come before the value it labels.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      PageType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
