package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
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
     * The order matters: selectName returns an index into this list, and the when branches depend
     * on it.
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
      // The loop ends when selectName returns a value outside 0..2, which happens once no listed
      // field remains.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _characterName = Adapters.f.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.a.fromJson(reader, customScalarAdapters)
          2 -> _type = CreditType_ResponseAdapter.fromReader(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing name or type ends in a NullPointerException from the non-null assertions, while
      // a missing characterName stays null.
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
      // Every field is written, so a null characterName still appears as a key rather than being
      // left out.
      writer.h0("characterName")
      Adapters.f.toJson(writer, customScalarAdapters, value.characterName)
      writer.h0("name")
      Adapters.a.toJson(writer, customScalarAdapters, value.name)
      writer.h0("type")
      CreditType_ResponseAdapter.writeValue(writer, customScalarAdapters, value.type)
    }
  }
}
