/*
 * Converts ActorCredit between its JSON response form and the data class. fromJson loops over the
 * object's fields and keeps each known one in a nullable local. It then builds the class, failing
 * if a required field never arrived. toJson writes the three fields back in a fixed order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.CreditType
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.CreditType_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
public object ActorCreditImpl_ResponseAdapter {
  public object ActorCredit :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ActorCredit> {
    /**
     * selectName returns an index into this list, and the when branches in fromJson are keyed by
     * those indices, so reordering entries without the branches mixes up fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "characterName",
      "name",
      "type",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ActorCredit {
      var _characterName: String? = null
      var _name: String? = null
      var _type: CreditType? = null
      // The loop ends once selectName returns a value outside 0..2, which happens when the object
      // has no more listed names; unlisted fields are skipped rather than ending it.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _characterName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = CreditType_ResponseAdapter.fromReader(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // A response lacking name or type hits !! with null and throws NullPointerException; an
      // absent characterName stays null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ActorCredit(
        characterName = _characterName,
        name = _name!!,
        type = _type!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.ActorCredit,
    ) {
      writer.name("characterName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.characterName)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      CreditType_ResponseAdapter.writeValue(writer, customScalarAdapters, value.type)
    }
  }
}
