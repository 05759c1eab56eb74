package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Converts the Duration fragment to and from JSON.
 */
object DurationImpl_ResponseAdapter {
  object Duration : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Duration> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Duration {
      var _readableShort: String? = null
      var _seconds: Int? = null
      while(true) {
        // Index 0 is "readableShort" and 1 is "seconds", following RESPONSE_NAMES; changing that
        // list means changing these branches too.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _readableShort = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _seconds = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing key leaves null and the !! throws, so no Duration is made without both values.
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
      // The same two keys that fromJson reads are written here.
      writer.name("readableShort")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.readableShort)
      writer.name("seconds")
      Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.seconds)
    }

    val RESPONSE_NAMES: List<String> = listOf("readableShort", "seconds")
  }
}
