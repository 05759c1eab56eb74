/*
 * Reads and writes the Color fragment as a JSON object holding one string field, hex, for the
 * Apollo runtime; fromJson and toJson mirror each other over the names in RESPONSE_NAMES.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ColorImpl_ResponseAdapter {
  public object Color : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Color> {
    public val RESPONSE_NAMES: List<String> = listOf("hex")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Color {
      var hex: String? = null
      // The loop stores hex when selectName matches it and returns once selectName reports no
      // further matching name. If hex never appeared, hex!! throws instead of yielding a Color.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hex = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            return se.tv4.tv4play.gatewayapi.graphql.fragment.Color(
              hex = hex!!)
          }
        }
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Color
    ) {
      writer.name("hex")
      StringAdapter.toJson(writer, customScalarAdapters, value.hex)
    }
  }
}
