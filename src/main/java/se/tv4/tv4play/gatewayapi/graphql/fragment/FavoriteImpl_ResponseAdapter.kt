/*
 * Converts the Favorite GraphQL fragment between JSON and its Kotlin model, in both directions,
 * through Apollo's Adapter interface. Reading starts in Favorite.readFavorite, which finds
 * __typename and then checks three type conditions against it. For each condition that holds, it
 * hands the same JSON object to the matching On… adapter, which reads one nested field through the
 * Movie, Series or Clip adapter. Those three in turn pass the whole nested object to another
 * fragment's Impl_ResponseAdapter. Reading depends on the reader's rewind, so one object is
 * scanned from its start several times. Writing mirrors the path: __typename first, then every
 * non-null branch adds its fields to the same object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object FavoriteImpl_ResponseAdapter {
  /**
   * Entry adapter for the whole fragment; fromJson and toJson only forward to readFavorite and
   * writeFavorite, so callers may use either form.
   */
  object Favorite : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite {
      return readFavorite(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite,
    ) {
      writeFavorite(writer, customScalarAdapters, value)
    }

    /**
     * selectName returns the index into this list, so 0 means the __typename key; any other result
     * ends the read loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    fun readFavorite(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite {
      var __typename: String? = null
      var onFavoriteMovieItem: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteMovieItem? = null
      var onFavoriteSeriesItem: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteSeriesItem? = null
      var onFavoriteClipItem: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteClipItem? = null
      // The loop runs until selectName gives a result other than 0, keeping the last __typename
      // value seen.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response object without __typename fails here with an IllegalStateException, before any
      // branch is tried, so no partial Favorite is built.
      check(__typename != null) {
        "__typename was not found"
      }
      // Each matching type condition rewinds and reads the same object again
      if (possibleTypes("FavoriteMovieItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The typename loop has already moved past fields of this object; without the rewind, the
        // branch reader would start mid-object and miss its key.
        reader.rewind()
        onFavoriteMovieItem = OnFavoriteMovieItem.readFavoriteMovieItem(reader, customScalarAdapters)
      }
      if (possibleTypes("FavoriteSeriesItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onFavoriteSeriesItem = OnFavoriteSeriesItem.readFavoriteSeriesItem(reader,
            customScalarAdapters)
      }
      if (possibleTypes("FavoriteClipItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onFavoriteClipItem = OnFavoriteClipItem.readFavoriteClipItem(reader, customScalarAdapters)
      }
      // __typename is non-null here because of the check above; each branch field is set only if
      // its condition matched.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite(
        __typename = __typename,
        onFavoriteMovieItem = onFavoriteMovieItem,
        onFavoriteSeriesItem = onFavoriteSeriesItem,
        onFavoriteClipItem = onFavoriteClipItem
      )
    }

    /**
     * Writes field names only and never opens or closes an object, so the caller must already have
     * begun the enclosing JSON object.
     */
    fun writeFavorite(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null branch writes nothing; every non-null branch appends its own key to the same object
      // that holds __typename.
      value.onFavoriteMovieItem?.let { OnFavoriteMovieItem.writeFavoriteMovieItem(writer, customScalarAdapters, it) }
      value.onFavoriteSeriesItem?.let { OnFavoriteSeriesItem.writeFavoriteSeriesItem(writer, customScalarAdapters, it) }
      value.onFavoriteClipItem?.let { OnFavoriteClipItem.writeFavoriteClipItem(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads and writes the movie branch, a single key whose value is a nested object.
   */
  object OnFavoriteMovieItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteMovieItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteMovieItem {
      return readFavoriteMovieItem(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteMovieItem,
    ) {
      writeFavoriteMovieItem(writer, customScalarAdapters, value)
    }

    val RESPONSE_NAMES: List<String> = listOf("movie")

    /**
     * Called by readFavorite after a rewind, so the reader is at the start of the object that also
     * holds __typename.
     */
    fun readFavoriteMovieItem(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteMovieItem {
      var movie: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.Movie? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) reads the nested value as its own JSON object with buffering, which the
          // rewind inside Movie.fromJson relies on.
          0 -> movie = Movie.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the object had no movie key, movie is still null here and the !! throws a
      // NullPointerException.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteMovieItem(
        movie = movie!!
      )
    }

    fun writeFavoriteMovieItem(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteMovieItem,
    ) {
      writer.name("movie")
      // Writes the movie value wrapped in its own JSON object under the movie key.
      Movie.obj(true).toJson(writer, customScalarAdapters, value.movie)
    }
  }

  /**
   * Same shape as the movie branch, for the single series key.
   */
  object OnFavoriteSeriesItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteSeriesItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteSeriesItem {
      return readFavoriteSeriesItem(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteSeriesItem,
    ) {
      writeFavoriteSeriesItem(writer, customScalarAdapters, value)
    }

    val RESPONSE_NAMES: List<String> = listOf("series")

    fun readFavoriteSeriesItem(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteSeriesItem {
      var series: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.Series? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered like the movie branch, because Series.fromJson rewinds the nested reader.
          0 -> series = Series.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing series key leaves the value null and makes the !! throw.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteSeriesItem(
        series = series!!
      )
    }

    fun writeFavoriteSeriesItem(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteSeriesItem,
    ) {
      writer.name("series")
      Series.obj(true).toJson(writer, customScalarAdapters, value.series)
    }
  }

  /**
   * Same shape as the movie branch, for the single clip key.
   */
  object OnFavoriteClipItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteClipItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteClipItem {
      return readFavoriteClipItem(reader, customScalarAdapters)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteClipItem,
    ) {
      writeFavoriteClipItem(writer, customScalarAdapters, value)
    }

    val RESPONSE_NAMES: List<String> = listOf("clip")

    fun readFavoriteClipItem(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteClipItem {
      var clip: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.Clip? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered like the movie branch, because Clip.fromJson rewinds the nested reader.
          0 -> clip = Clip.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing clip key leaves the value null and makes the !! throw.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteClipItem(
        clip = clip!!
      )
    }

    fun writeFavoriteClipItem(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.OnFavoriteClipItem,
    ) {
      writer.name("clip")
      Clip.obj(true).toJson(writer, customScalarAdapters, value.clip)
    }
  }

  /**
   * Reads the nested movie object in two passes: first only __typename, then the whole object
   * through MovieImpl_ResponseAdapter.
   */
  object Movie : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.Movie> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.Movie {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the whole object again from the start
      reader.rewind()
      // The delegate builds the movie field from the same fields that were just scanned for
      // __typename.
      val movie = MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)
      // Unlike readFavorite, there is no check here; a missing __typename in the nested object
      // throws a NullPointerException from the !!.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.Movie(
        __typename = __typename!!,
        movie = movie
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.Movie,
    ) {
      // __typename goes first, and the delegate then adds its fields into the same nested object
      // that obj opened.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MovieImpl_ResponseAdapter.Movie.toJson(writer, customScalarAdapters, value.movie)
    }

    /**
     * Declared after fromJson, but an object's properties are initialised before any of its
     * methods can be called, so the list is ready on the first read.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same two-pass read and write as Movie, delegating the series field to
   * SeriesImpl_ResponseAdapter.
   */
  object Series : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.Series> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.Series {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the whole object again from the start
      reader.rewind()
      val series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)
      // A missing nested __typename makes the !! throw a NullPointerException.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.Series(
        __typename = __typename!!,
        series = series
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.Series,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Series fields follow __typename inside the same nested object.
      SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Same two-pass read and write as Movie, delegating the clip field to ClipImpl_ResponseAdapter.
   */
  object Clip : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.Clip> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.Clip {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the whole object again from the start
      reader.rewind()
      val clip = ClipImpl_ResponseAdapter.Clip.fromJson(reader, customScalarAdapters)
      // A missing nested __typename makes the !! throw a NullPointerException.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.Clip(
        __typename = __typename!!,
        clip = clip
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite.Clip,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Clip fields follow __typename inside the same nested object.
      ClipImpl_ResponseAdapter.Clip.toJson(writer, customScalarAdapters, value.clip)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
