/*
 * Reads and writes the country fragment as a JSON object holding the countryCode and name strings,
 * both required.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CountryImpl_ResponseAdapter {
  object Country : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Country> {
    /**
     * Fills countryCode and name from whichever keys appear, in any order; the loop stops once
     * selectName gives an index not in RESPONSE_NAMES.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Country {
      var countryCode: String? = null
      var name: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> countryCode = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without countryCode or name fails here at !! rather than producing a partial
      // Country.
      return  se.tv4.tv4play.gatewayapi.graphql.fragment.Country(
        countryCode = countryCode!!,
        name = name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Country
    ) {
      writer.name("countryCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    /**
     * Position 0 maps to countryCode and position 1 to name in fromJson's when.
     */
    val RESPONSE_NAMES: List<String> = listOf("countryCode", "name")
  }
}
