/*
 * Reads and writes the Duration fragment, handling readableShort through StringAdapter and seconds
 * through IntAdapter. Both methods work on keys inside an object the caller has already opened.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DurationImpl_ResponseAdapter {
  object Duration : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Duration> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Duration {
      var _readableShort: String? = null
      var _seconds: Int? = null
      while(true) {
        // Index 0 is readableShort and 1 is seconds, following RESPONSE_NAMES. Any other result
        // ends the loop, and a missing key leaves its local null, so the !! in the constructor
        // call throws.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _readableShort = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _seconds = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Duration(
        readableShort = _readableShort!!,
        seconds = _seconds!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Duration
    ) {
      writer.name("readableShort")
      StringAdapter.toJson(writer, customScalarAdapters, value.readableShort)
      // seconds is written as a JSON number through IntAdapter, not as text.
      writer.name("seconds")
      IntAdapter.toJson(writer, customScalarAdapters, value.seconds)
    }

    val RESPONSE_NAMES: List<String> = listOf("readableShort", "seconds")
  }
}
