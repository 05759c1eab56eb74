/*
 * Converts the ServiceMessage GraphQL fragment between JSON and its Kotlin data classes through
 * Apollo's Adapter interface. The ServiceMessage adapter reads fields by name in a loop. It hands
 * the nested objects to the Link and UpdatedAt adapters and the level enum to
 * ServiceMessageLevel_ResponseAdapter. UpdatedAt reads its __typename, then rewinds the reader so
 * the DateTime fragment adapter can parse the same object again. Writing mirrors reading, emitting
 * each field name and then its value in a fixed order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.type.ServiceMessageLevel
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.ServiceMessageLevel_ResponseAdapter

object ServiceMessageImpl_ResponseAdapter {

    object Link : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ServiceMessage.Link> {
      /**
       * The position of each name is the index selectName returns, so 0 maps to url and 1 to text;
       * reordering this list requires matching changes in the when below.
       */
      val RESPONSE_NAMES = listOf("url", "text")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ServiceMessage.Link {
        var url: String? = null
        var text: String? = null
        // Any selectName result other than 0 or 1 ends the loop, so keys may arrive in any order.
        loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }

        // Both url and text are required; the non-null assertions throw if either key was absent
        // from the JSON.
        return se.tv4.tv4play.gatewayapi.graphql.fragment.ServiceMessage.Link(
          url = url!!,
          text = text!!
        )
      }

      /**
       * Only the fields are written, with no beginObject, because the obj() wrapper used by the
       * ServiceMessage adapter supplies the enclosing object.
       */
      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ServiceMessage.Link) {
        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
      }
    }

    object UpdatedAt : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ServiceMessage.UpdatedAt> {
      val RESPONSE_NAMES = listOf("__typename")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ServiceMessage.UpdatedAt {
        var typename: String? = null
        // Only __typename is selected here, and the loop stops at the first result other than 0.
        while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Rewind so the DateTime fragment is read from the same object
        reader.rewind()
        // After the rewind, the DateTime adapter rereads the object from its start and picks out
        // its own fields.
        val dateTime = DateTimeImpl_ResponseAdapter.DateTime.fromJson(reader, customScalarAdapters)
        // The typename assertion throws if __typename was missing.
        return se.tv4.tv4play.gatewayapi.graphql.fragment.ServiceMessage.UpdatedAt(
          __typename = typename!!,
          dateTime = dateTime
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ServiceMessage.UpdatedAt) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // No field name is written before DateTime, so its fields land in the same JSON object as
        // __typename, matching how fromJson reads them.
        DateTimeImpl_ResponseAdapter.DateTime.toJson(writer, customScalarAdapters, value.dateTime)
      }
    }

    object ServiceMessage : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ServiceMessage> {
      /**
       * Indices 0 to 4 select id, level, content, updatedAt and link in the when below.
       */
      val RESPONSE_NAMES = listOf("id", "level", "content", "updatedAt", "link")

      override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ServiceMessage {
        var id: String? = null
        var level: ServiceMessageLevel? = null
        var content: String? = null
        var updatedAt: se.tv4.tv4play.gatewayapi.graphql.fragment.ServiceMessage.UpdatedAt? = null
        var link: se.tv4.tv4play.gatewayapi.graphql.fragment.ServiceMessage.Link? = null

        loop@ while (true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> level = ServiceMessageLevel_ResponseAdapter.fromJson(reader, customScalarAdapters)
            2 -> content = StringAdapter.fromJson(reader, customScalarAdapters)
            // obj(true) buffers the object, which lets UpdatedAt.fromJson rewind and reread it; a
            // streaming wrapper would not give that rewind anything to reread.
            3 -> updatedAt = UpdatedAt.obj(true).fromJson(reader, customScalarAdapters)
            // nullable() yields null for a JSON null link, and obj(false) streams without
            // buffering because Link never rewinds.
            4 -> link = Link.obj(false).nullable().fromJson(reader, customScalarAdapters)
            else -> break@loop
          }
        }

        // id, level, content and updatedAt are required and throw when missing, while link stays
        // null if it was absent or null.
        return se.tv4.tv4play.gatewayapi.graphql.fragment.ServiceMessage(
          id = id!!,
          level = level!!,
          content = content!!,
          updatedAt = updatedAt!!,
          link = link,
        )
      }

      override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ServiceMessage) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("level")
        ServiceMessageLevel_ResponseAdapter.toJson(writer, customScalarAdapters, value.level)
        writer.name("content")
        StringAdapter.toJson(writer, customScalarAdapters, value.content)
        writer.name("updatedAt")
        // This uses the same obj(true) wrapping as reading, so the written shape matches what
        // fromJson expects.
        UpdatedAt.obj(true).toJson(writer, customScalarAdapters, value.updatedAt)
        writer.name("link")
        Link.obj(false).nullable().toJson(writer, customScalarAdapters, value.link)
      }
    }
}
