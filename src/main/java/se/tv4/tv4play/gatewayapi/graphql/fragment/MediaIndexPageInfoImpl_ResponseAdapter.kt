package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@StabilityInferred(parameters = 0)
public object MediaIndexPageInfoImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  public object MediaIndexPageInfo :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.MediaIndexPageInfo> {
    /**
     * Order matters: selectName returns the index into this list, and fromJson maps indices 0 to 3
     * to fields in exactly this order.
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

      // Loops until selectName reports no further known name, so fields may arrive in any order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasMoreForLastLetter = Adapters.d.fromJson(reader, customScalarAdapters)
          1 -> hasNextPage = Adapters.d.fromJson(reader, customScalarAdapters)
          // nextPageOffset uses a different adapter than totalCount because it is nullable in the
          // result type.
          2 -> nextPageOffset = Adapters.g.fromJson(reader, customScalarAdapters)
          3 -> totalCount = Adapters.b.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // hasMoreForLastLetter, hasNextPage and totalCount throw a NullPointerException if absent
      // from the response; only nextPageOffset may be missing.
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
      // Each value is written under the same name that fromJson reads, so output can be parsed
      // back by this adapter.
      writer.h0("hasMoreForLastLetter")
      Adapters.d.toJson(writer, customScalarAdapters, value.hasMoreForLastLetter)
      writer.h0("hasNextPage")
      Adapters.d.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.h0("nextPageOffset")
      Adapters.g.toJson(writer, customScalarAdapters, value.nextPageOffset)
      writer.h0("totalCount")
      Adapters.b.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }
}
