/*
 * Converts a ListSearchPageInfo fragment response to and from JSON. The outer adapter reads the
 * three page fields by name and hands the totalCountAll object to the nested TotalCountAll adapter
 * through obj(). It builds the fragment once the reader runs out of matched names, and writing
 * goes the other way in a fixed field order. Each adapter must keep its when branches in step with
 * its RESPONSE_NAMES list, since selectName returns a position in that list.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ListSearchPageInfoImpl_ResponseAdapter {
  object ListSearchPageInfo : Adapter<se.tv4.tv4play.gatewayapi.graphql.`fragment`.ListSearchPageInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.`fragment`.ListSearchPageInfo {
      // Fields start as null so the loop can take them in whatever order the JSON gives them; a
      // name that is matched twice keeps its last value.
      var _hasNextPage: Boolean? = null
      var _nextPageOffset: Int? = null
      var _totalCountAll: se.tv4.tv4play.gatewayapi.graphql.`fragment`.ListSearchPageInfo.TotalCountAll? = null
      while(true) {
        // Any result that is not a position in RESPONSE_NAMES falls to else and ends the loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _nextPageOffset = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _totalCountAll = TotalCountAll.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // hasNextPage and totalCountAll must have been read, or !! throws NullPointerException.
      // nextPageOffset may stay null: an input of hasNextPage false, nextPageOffset null plus a
      // totalCountAll object yields nextPageOffset = null.
      return se.tv4.tv4play.gatewayapi.graphql.`fragment`.ListSearchPageInfo(
        hasNextPage = _hasNextPage!!,
        nextPageOffset = _nextPageOffset,
        totalCountAll = _totalCountAll!!
      )
    }

    /**
     * Writes names and values only, with no beginObject here, so the caller must already have an
     * object open; obj() opens and closes the nested totalCountAll object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.`fragment`.ListSearchPageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("nextPageOffset")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.nextPageOffset)
      writer.name("totalCountAll")
      TotalCountAll.obj().toJson(writer, customScalarAdapters, value.totalCountAll)
    }

    /**
     * The order here fixes the indices 0 to 2 matched in fromJson, so reordering it without the
     * branches would put values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "nextPageOffset",
        "totalCountAll")
  }

  object TotalCountAll : Adapter<se.tv4.tv4play.gatewayapi.graphql.`fragment`.ListSearchPageInfo.TotalCountAll> {
    /**
     * All five counts are required: any count still absent when the loop ends makes its !! below
     * throw NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.`fragment`.ListSearchPageInfo.TotalCountAll {
      var _clips: Int? = null
      var _movies: Int? = null
      var _pages: Int? = null
      var _series: Int? = null
      var _sportEvents: Int? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _clips = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _movies = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _pages = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _series = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _sportEvents = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.`fragment`.ListSearchPageInfo.TotalCountAll(
        clips = _clips!!,
        movies = _movies!!,
        pages = _pages!!,
        series = _series!!,
        sportEvents = _sportEvents!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.`fragment`.ListSearchPageInfo.TotalCountAll,
    ) {
      writer.name("clips")
      IntAdapter.toJson(writer, customScalarAdapters, value.clips)
      writer.name("movies")
      IntAdapter.toJson(writer, customScalarAdapters, value.movies)
      writer.name("pages")
      IntAdapter.toJson(writer, customScalarAdapters, value.pages)
      writer.name("series")
      IntAdapter.toJson(writer, customScalarAdapters, value.series)
      writer.name("sportEvents")
      IntAdapter.toJson(writer, customScalarAdapters, value.sportEvents)
    }

    /**
     * Indices 0 to 4 here match the when branches in fromJson, and toJson writes the fields in
     * this same order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("clips", "movies", "pages", "series",
        "sportEvents")
  }
}
