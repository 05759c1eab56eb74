package se.tv4.tv4play.gatewayapi.graphql.fragment

import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoImpl_ResponseAdapter {
  object PageInfo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf(
      "hasNextPage",
      "nextPageOffset",
      "totalCount"
    )

    /**
     * Fields may come in any order. selectName gives the index into RESPONSE_NAMES, and any other
     * result ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo {
      var _hasNextPage: Boolean? = null
      var _nextPageOffset: Int? = null
      var _totalCount: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = Adapters.d.fromJson(reader, customScalarAdapters)
          1 -> _nextPageOffset = Adapters.g.fromJson(reader, customScalarAdapters)
          2 -> _totalCount = Adapters.b.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // hasNextPage and totalCount must have been read, or the !! throws a NullPointerException. A
      // missing nextPageOffset stays null.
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
      writer.h0("hasNextPage")
      // Writes hasNextPage, then the "nextPageOffset" field name
      RuntimeHelpers.writeBooleanField(value.hasNextPage, Adapters.d, writer, customScalarAdapters,"nextPageOffset")
      // The "nextPageOffset" name was already written by the call above, so only the value is
      // written here.
      Adapters.g.toJson(writer, customScalarAdapters, value.nextPageOffset)
      // The order here matches RESPONSE_NAMES: hasNextPage, nextPageOffset, totalCount.
      writer.h0("totalCount")
      Adapters.b.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }
}
