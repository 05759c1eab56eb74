/*
 * Converts JSON objects with id and source strings into Image fragments and back. fromJson and
 * read run the same selectName loop, and toJson and write emit the same two fields, so each pair
 * must be changed together; read and write are the entry points another adapter uses when Image's
 * fields sit inside that adapter's own object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageImpl_ResponseAdapter {

  object Image : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Image> {
    /**
     * Index order here drives the when branches in both fromJson and read: "id" is 0 and "source"
     * is 1.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "source"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Image {
      var __id: String? = null
      var __source: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __source = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required; an object lacking "source" throws at `!!`.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Image(
        id = __id!!,
        source = __source!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Image) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("source")
      StringAdapter.toJson(writer, customScalarAdapters, value.source)
    }

    /**
     * Writes only name/value pairs, with no object start or end, so a caller such as the logo
     * adapter can append them to an object it has already opened.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Image) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("source")
      StringAdapter.toJson(writer, customScalarAdapters, value.source)
    }

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Image {
      var __id: String? = null
      var __source: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __source = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Image(
        id = __id!!,
        source = __source!!
      )
    }
  }
}
