/*
 * Reads and writes the SeasonLink fragment as a flat JSON object. fromJson collects each known
 * field into a nullable local, then builds the data class, requiring every field except title.
 * toJson writes the four fields back in the same order as RESPONSE_NAMES.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SeasonLinkImpl_ResponseAdapter {
  object SeasonLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonLink> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonLink {
      var _id: String? = null
      var _title: String? = null
      var _seasonId: String? = null
      var _numberOfEpisodes: Int? = null
      // Each index from selectName matches a position in RESPONSE_NAMES. For example, "seasonId"
      // gives 2. Any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _numberOfEpisodes = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If id, seasonId or numberOfEpisodes is absent, its !! throws, while a missing title simply
      // stays null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonLink(
          id = _id!!,
          title = _title,
          seasonId = _seasonId!!,
          numberOfEpisodes = _numberOfEpisodes!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonLink
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      // NullableStringAdapter lets a null title be written as JSON null instead of failing.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("seasonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
      writer.name("numberOfEpisodes")
      IntAdapter.toJson(writer, customScalarAdapters, value.numberOfEpisodes)
    }

    /**
     * The order of these names fixes the index values used in the when branches of fromJson.
     */
    val RESPONSE_NAMES = listOf("id", "title", "seasonId", "numberOfEpisodes")
  }
}
