/*
 * Reads and writes the five synopsis strings as flat JSON keys. RESPONSE_NAMES decides both which
 * keys fromJson accepts and which variable each one fills. toJson does not depend on fromJson and
 * writes the keys in the same fixed order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts the EpgSynopsis fragment to and from JSON, matching keys against RESPONSE_NAMES.
 */
object EpgSynopsisImpl_ResponseAdapter {
  object EpgSynopsis : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpgSynopsis> {
    /**
     * Order matters here, because each name's index is its branch number in fromJson. Inserting or
     * reordering an entry changes the mapping of every name after it.
     */
    val RESPONSE_NAMES: List<String> = listOf("brief", "medium", "long", "short", "extended")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EpgSynopsis {
      var _brief: String? = null
      var _medium: String? = null
      var _long: String? = null
      var _short: String? = null
      var _extended: String? = null
      // The loop runs until selectName returns anything other than 0 to 4, which hits the break. A
      // key that never appears leaves its variable null, and a repeated key overwrites the earlier
      // value.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _brief = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _medium = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _long = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _short = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _extended = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is nullable, so a response that lacks some or all of the keys still builds an
      // object without error.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EpgSynopsis(
        brief = _brief,
        medium = _medium,
        longText = _long,
        shortText = _short,
        extended = _extended
      )
    }

    /**
     * Writes only name and value pairs and never opens or closes an object, so the caller must
     * already be inside the enclosing JSON object. Each key is written whatever its value, so null
     * fields still appear under their names.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgSynopsis
    ) {
      writer.name("brief")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.brief)
      writer.name("medium")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.medium)
      writer.name("long")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.longText)
      writer.name("short")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortText)
      writer.name("extended")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.extended)
    }
  }
}
