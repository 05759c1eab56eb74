/*
 * Converts the JSON response of the alphabetical programs query into its Kotlin data classes and
 * back, using one adapter object per level of the selection. Parsing descends Data, MediaIndex,
 * ContentList, then each Item, and an Item picks its series or movie branch from __typename.
 * Levels that hold fragments are wrapped with obj(true), so the reader buffers the whole JSON
 * object. That lets them read __typename first, rewind, and pass the same object to a fragment
 * adapter. toJson walks the same tree, writing fragment fields into the object that is already
 * open.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import se.tv4.tv4play.gatewayapi.graphql.AlphabeticalProgramsPageQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.MediaIndexPageInfoImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImpl_ResponseAdapter

object AlphabeticalProgramsPageQuery_ResponseAdapter {

  object Data : Adapter<AlphabeticalProgramsPageQuery.Data> {
    /**
     * selectName returns the index of a matching key, here 0 for "mediaIndex". The reader skips
     * keys that are not in the list and returns -1 at the end of the object, which falls to else
     * and stops the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("mediaIndex")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlphabeticalProgramsPageQuery.Data {
      var _mediaIndex: AlphabeticalProgramsPageQuery.MediaIndex? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A plain obj() opens and closes the nested object without buffering, because nothing at
          // this level needs to rewind.
          0 -> _mediaIndex = MediaIndex.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws NullPointerException when the key never appeared, so a response without
      // mediaIndex fails the whole parse instead of yielding a partial Data.
      return AlphabeticalProgramsPageQuery.Data(
        mediaIndex = _mediaIndex!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlphabeticalProgramsPageQuery.Data) {
      writer.name("mediaIndex")
      MediaIndex.obj().toJson(writer, customScalarAdapters, value.mediaIndex)
    }
  }

  object MediaIndex : Adapter<AlphabeticalProgramsPageQuery.MediaIndex> {
    val RESPONSE_NAMES: List<String> = listOf("contentList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlphabeticalProgramsPageQuery.MediaIndex {
      var _contentList: AlphabeticalProgramsPageQuery.ContentList? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An explicit JSON null and a missing key both leave contentList null here, because
          // there is no !! when it is built.
          0 -> _contentList = ContentList.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AlphabeticalProgramsPageQuery.MediaIndex(
        contentList = _contentList
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlphabeticalProgramsPageQuery.MediaIndex) {
      writer.name("contentList")
      ContentList.obj().nullable().toJson(writer, customScalarAdapters, value.contentList)
    }
  }

  object ContentList : Adapter<AlphabeticalProgramsPageQuery.ContentList> {
    val RESPONSE_NAMES: List<String> = listOf("items", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlphabeticalProgramsPageQuery.ContentList {
      var _items: List<AlphabeticalProgramsPageQuery.Item>? = null
      var _pageInfo: AlphabeticalProgramsPageQuery.PageInfo? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is buffered by obj(true), so Item.fromJson can rewind within it. An
          // empty array gives an empty list.
          0 -> _items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
          // PageInfo is buffered for the same reason, because it rewinds to hand its object to the
          // page-info fragment adapter.
          1 -> _pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a content list missing either items or pageInfo throws here.
      return AlphabeticalProgramsPageQuery.ContentList(
        items = _items!!,
        pageInfo = _pageInfo!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlphabeticalProgramsPageQuery.ContentList) {
      writer.name("items")
      Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
      writer.name("pageInfo")
      PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  object Item : Adapter<AlphabeticalProgramsPageQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlphabeticalProgramsPageQuery.Item {
      var __typename: String? = null
      var onMediaIndexSeriesItem: AlphabeticalProgramsPageQuery.OnMediaIndexSeriesItem? = null
      var onMediaIndexMovieItem: AlphabeticalProgramsPageQuery.OnMediaIndexMovieItem? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is taken on this first pass; letter, series and movie are read later
          // after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename no branch can be chosen, so the parse stops with IllegalStateException.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Re-read the buffered object for each fragment whose type condition matches __typename
      if (possibleTypes("MediaIndexSeriesItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The first pass has already consumed the object, so the reader goes back to its start.
        // This only works because ContentList wrapped the element with obj(true).
        reader.rewind()
        onMediaIndexSeriesItem = OnMediaIndexSeriesItem.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("MediaIndexMovieItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onMediaIndexMovieItem = OnMediaIndexMovieItem.fromJson(reader, customScalarAdapters)
      }
      return AlphabeticalProgramsPageQuery.Item(
        __typename=__typename,
        onMediaIndexSeriesItem=onMediaIndexSeriesItem,
        onMediaIndexMovieItem=onMediaIndexMovieItem
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlphabeticalProgramsPageQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The branch adapter is called without its own object wrapper, so letter and series or movie
      // land beside __typename in the same JSON object. That is the flat shape fromJson reads
      // back.
      value.onMediaIndexSeriesItem?.let { OnMediaIndexSeriesItem.toJson(writer, customScalarAdapters, it) }
      value.onMediaIndexMovieItem?.let { OnMediaIndexMovieItem.toJson(writer, customScalarAdapters, it) }
    }
  }

  object OnMediaIndexSeriesItem : Adapter<AlphabeticalProgramsPageQuery.OnMediaIndexSeriesItem> {
    val RESPONSE_NAMES: List<String> = listOf("letter", "series")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlphabeticalProgramsPageQuery.OnMediaIndexSeriesItem {
      var _letter: String? = null
      var _series: AlphabeticalProgramsPageQuery.Series? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _letter = StringAdapter.fromJson(reader, customScalarAdapters)
          // A null or absent series is allowed, while letter below is required and throws if it is
          // missing.
          1 -> _series = Series.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AlphabeticalProgramsPageQuery.OnMediaIndexSeriesItem(
        letter = _letter!!,
        series = _series
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlphabeticalProgramsPageQuery.OnMediaIndexSeriesItem) {
      writer.name("letter")
      StringAdapter.toJson(writer, customScalarAdapters, value.letter)
      writer.name("series")
      Series.obj(true).nullable().toJson(writer, customScalarAdapters, value.series)
    }
  }

  object Series : Adapter<AlphabeticalProgramsPageQuery.Series> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlphabeticalProgramsPageQuery.Series {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Series.obj(true) in the parent buffered this object, so rewinding lets
      // SeriesImpl_ResponseAdapter read every field from the start, including the ones this loop
      // skipped.
      reader.rewind()
      val series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)
      return AlphabeticalProgramsPageQuery.Series(
        __typename=__typename!!,
        series = series
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlphabeticalProgramsPageQuery.Series) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the object opened by the caller's obj wrapper, right
      // after __typename.
      SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
    }
  }

  object OnMediaIndexMovieItem : Adapter<AlphabeticalProgramsPageQuery.OnMediaIndexMovieItem> {
    val RESPONSE_NAMES: List<String> = listOf("letter", "movie")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlphabeticalProgramsPageQuery.OnMediaIndexMovieItem {
      var _letter: String? = null
      var _movie: AlphabeticalProgramsPageQuery.Movie? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _letter = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _movie = Movie.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AlphabeticalProgramsPageQuery.OnMediaIndexMovieItem(
        letter = _letter!!,
        movie = _movie
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlphabeticalProgramsPageQuery.OnMediaIndexMovieItem) {
      writer.name("letter")
      StringAdapter.toJson(writer, customScalarAdapters, value.letter)
      writer.name("movie")
      Movie.obj(true).nullable().toJson(writer, customScalarAdapters, value.movie)
    }
  }

  object Movie : Adapter<AlphabeticalProgramsPageQuery.Movie> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlphabeticalProgramsPageQuery.Movie {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This follows the same read-typename, rewind and delegate order as Series, with
      // MovieImpl_ResponseAdapter parsing the full buffered object.
      reader.rewind()
      val movie = MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)
      return AlphabeticalProgramsPageQuery.Movie(
        __typename=__typename!!,
        movie = movie
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlphabeticalProgramsPageQuery.Movie) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MovieImpl_ResponseAdapter.Movie.toJson(writer, customScalarAdapters, value.movie)
    }
  }

  object PageInfo : Adapter<AlphabeticalProgramsPageQuery.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlphabeticalProgramsPageQuery.PageInfo {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This is the same rewind pattern, so the page-info fragment adapter sees every key of
      // pageInfo, not just __typename.
      reader.rewind()
      val mediaIndexPageInfo = MediaIndexPageInfoImpl_ResponseAdapter.MediaIndexPageInfo.fromJson(reader, customScalarAdapters)
      return AlphabeticalProgramsPageQuery.PageInfo(
        __typename=__typename!!,
        mediaIndexPageInfo = mediaIndexPageInfo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlphabeticalProgramsPageQuery.PageInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MediaIndexPageInfoImpl_ResponseAdapter.MediaIndexPageInfo.toJson(writer, customScalarAdapters, value.mediaIndexPageInfo)
    }
  }
}
