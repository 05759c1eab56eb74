/*
 * Parses and writes the DateTime fragment, reading and writing all five of its fields through
 * StringAdapter. fromJson puts each field into a nullable local as its key appears and then builds
 * the data class. toJson writes the same five keys in a fixed order. Neither method opens or
 * closes an object, so the caller owns the surrounding braces.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DateTimeImpl_ResponseAdapter {
  object DateTime : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.DateTime> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.DateTime {
      var _readableDateTime: String? = null
      var _readableDate: String? = null
      var _readableDateLong: String? = null
      var _readableDistance: String? = null
      var _isoString: String? = null
      while(true) {
        // The index returned here is the key's position in RESPONSE_NAMES, so the branch numbers
        // must follow that list's order; for example, the key readableDistance gives 3. A repeated
        // key overwrites the value read earlier.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _readableDateTime = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _readableDate = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _readableDateLong = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _readableDistance = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _isoString = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If any of the five keys was missing, its local is still null and the !! below throws, so a
      // partial object never yields a DateTime.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.DateTime(
        readableDateTime = _readableDateTime!!,
        readableDate = _readableDate!!,
        readableDateLong = _readableDateLong!!,
        readableDistance = _readableDistance!!,
        isoString = _isoString!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.DateTime
    ) {
      writer.name("readableDateTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.readableDateTime)
      writer.name("readableDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.readableDate)
      writer.name("readableDateLong")
      StringAdapter.toJson(writer, customScalarAdapters, value.readableDateLong)
      writer.name("readableDistance")
      StringAdapter.toJson(writer, customScalarAdapters, value.readableDistance)
      writer.name("isoString")
      StringAdapter.toJson(writer, customScalarAdapters, value.isoString)
    }

    val RESPONSE_NAMES: List<String> = listOf("readableDateTime", "readableDate",
        "readableDateLong", "readableDistance", "isoString")
  }
}
