/*
 * Converts a Credit fragment to and from JSON, reading or writing its name as a string and its
 * type through CreditType_ResponseAdapter. Neither method begins or ends a JSON object, so both
 * must run inside an object that the caller has already opened, and the keys share that parent
 * object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.CreditType
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.CreditType_ResponseAdapter

object CreditImpl_ResponseAdapter {
  object Credit : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Credit> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Credit {
      var _name: String? = null
      var _type: CreditType? = null
      while(true) {
        // selectName matches the next key against RESPONSE_NAMES by position, so keys may arrive
        // in any order; any result other than 0 or 1 ends the loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = CreditType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If a key never arrived, its local is still null and the !! throws.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Credit(
        name = _name!!,
        type = _type!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Credit
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      CreditType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }

    val RESPONSE_NAMES: List<String> = listOf("name", "type")
  }
}
