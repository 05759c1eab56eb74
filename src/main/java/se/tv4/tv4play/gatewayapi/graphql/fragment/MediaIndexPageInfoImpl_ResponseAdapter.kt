/*
 * Converts the JSON of a MediaIndexPageInfo GraphQL fragment to and from its Kotlin data class.
 * fromJson reads fields by their position in RESPONSE_NAMES into nullable locals and then builds
 * the value. toJson writes the four fields back in a fixed order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.and
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@StabilityInferred(parameters = 0)
public object MediaIndexPageInfoImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object MediaIndexPageInfo :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaIndexPageInfo> {
    /**
     * This order sets the index that selectName returns in fromJson, from 0 for
     * hasMoreForLastLetter to 3 for totalCount, so reordering the list without the when branches
     * would put values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "hasMoreForLastLetter",
      "hasNextPage",
      "nextPageOffset",
      "totalCount",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.MediaIndexPageInfo {
      var hasMoreForLastLetter: Boolean? = null
      var hasNextPage: Boolean? = null
      var nextPageOffset: Int? = null
      var totalCount: Int? = null

      while (true) {
        // Any result outside 0 to 3, such as reaching the end of the object, leaves the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasMoreForLastLetter = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> nextPageOffset = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing hasMoreForLastLetter, hasNextPage or totalCount makes !! throw
      // NullPointerException, while nextPageOffset may stay null; for example, false, true, null
      // and 120 read from the JSON give MediaIndexPageInfo(false, true, null, 120).
      return se.tv4.tv4play.gatewayapi.graphql.fragment.MediaIndexPageInfo(
        hasMoreForLastLetter = hasMoreForLastLetter!!,
        hasNextPage = hasNextPage!!,
        nextPageOffset = nextPageOffset,
        totalCount = totalCount!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.MediaIndexPageInfo,
    ) {
      // Only name/value pairs are written, so the caller must already have opened the enclosing
      // JSON object.
      writer.name("hasMoreForLastLetter")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMoreForLastLetter)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("nextPageOffset")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.nextPageOffset)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }
}
