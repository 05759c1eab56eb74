/*
 * Converts the PageInfo fragment between its JSON response form and the Kotlin data object.
 * fromJson reads fields by name into local nullable slots, in whatever order they arrive, and
 * builds the object once the loop ends. toJson writes the three fields back in a fixed order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.or
import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoImpl_ResponseAdapter {
  object PageInfo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo> {
    /**
     * A name's index in this list is what selectName returns, so the 0, 1 and 2 branches in
     * fromJson depend on this order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "hasNextPage",
      "nextPageOffset",
      "totalCount"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo {
      var _hasNextPage: Boolean? = null
      var _nextPageOffset: Int? = null
      var _totalCount: Int? = null
      loop@ while (true) {
        // Keys may arrive in any order: for {"totalCount":5,"hasNextPage":true} the loop takes
        // branch 2, then 0, and leaves nextPageOffset null. Any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _nextPageOffset = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _totalCount = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // hasNextPage and totalCount must have been read, or !! throws NullPointerException; only
      // nextPageOffset may be absent.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo(
        hasNextPage = _hasNextPage!!,
        nextPageOffset = _nextPageOffset,
        totalCount = _totalCount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo,
    ) {
      writer.name("hasNextPage")
      // Writes hasNextPage, then the "nextPageOffset" field name
      RuntimeHelpers.writeBooleanField(value.hasNextPage, BooleanAdapter, writer, customScalarAdapters,"nextPageOffset")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.nextPageOffset)
      writer.name("totalCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }
}
