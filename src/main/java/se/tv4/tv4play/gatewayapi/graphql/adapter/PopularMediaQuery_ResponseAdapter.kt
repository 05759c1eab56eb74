/*
 * Converts the JSON response of the popular-media query into PopularMediaQuery model objects and
 * writes those models back to JSON. Data reads the popularMedia object, PopularMedia reads its
 * items list, and Item reads each entry's __typename to choose whether the movie or the series
 * inline-fragment adapter reads that same object again. Movie and Series follow the same pattern:
 * they read __typename, rewind, and pass the whole object to the shared fragment adapters, which
 * read the real fields. Each adapter whose fromJson calls reader.rewind() is wrapped with
 * obj(true) by its caller, so its object is buffered and can be replayed. PopularMedia never
 * rewinds and is wrapped with obj(false).
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import se.tv4.tv4play.gatewayapi.graphql.PopularMediaQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.MovieImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesImpl_ResponseAdapter

object PopularMediaQuery_ResponseAdapter {

  object Data: Adapter<PopularMediaQuery.Data> {
    /**
     * selectName returns the position in this list of the next matching field name, so 0 means
     * popularMedia.
     */
    private val RESPONSE_NAMES = listOf("popularMedia")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularMediaQuery.Data {
      var _popularMedia: PopularMediaQuery.PopularMedia? = null
      // The loop reads the object's fields until selectName yields something other than 0. A
      // repeated popularMedia key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _popularMedia = PopularMedia.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws NullPointerException when the response has no popularMedia field, because
      // the model does not allow it to be null.
      return PopularMediaQuery.Data(
        popularMedia = _popularMedia!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularMediaQuery.Data) {
      writer.name("popularMedia")
      // obj(false) puts PopularMedia's fields inside their own JSON object. An unbuffered adapter
      // is enough because PopularMedia never rewinds.
      PopularMedia.obj(false).toJson(writer, customScalarAdapters, value.popularMedia)
    }
  }

  object PopularMedia: Adapter<PopularMediaQuery.PopularMedia> {
    private val RESPONSE_NAMES = listOf("items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularMediaQuery.PopularMedia {
      var _items: List<PopularMediaQuery.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each list element is read through a buffered object adapter because Item.fromJson
          // rewinds to re-read the element for its fragments.
          0 -> _items = Item.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing items field throws here. An empty JSON array gives an empty list.
      return PopularMediaQuery.PopularMedia(
        items = _items!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularMediaQuery.PopularMedia) {
      writer.name("items")
      Item.obj(true).list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  object Item: Adapter<PopularMediaQuery.Item> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularMediaQuery.Item {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails early with IllegalStateException, because choosing a fragment
      // below depends on it.
      check(_typename != null) {
          "__typename was not found"
      }

      // Each inline fragment is read from the start of the object when the typename matches
      var _onPopularMediaMovieItem: PopularMediaQuery.OnPopularMediaMovieItem? = null
      // evaluate is true only when _typename is one of the listed possible types. For example,
      // __typename "PopularMediaMovieItem" fills only the movie fragment and leaves the series
      // fragment null. An unrecognised typename leaves both null.
      if (possibleTypes("PopularMediaMovieItem").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onPopularMediaMovieItem = OnPopularMediaMovieItem.readFrom(reader, customScalarAdapters)
      }
      var _onPopularMediaSeriesItem: PopularMediaQuery.OnPopularMediaSeriesItem? = null
      if (possibleTypes("PopularMediaSeriesItem").evaluate(customScalarAdapters.adapterContext.variables(), _typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onPopularMediaSeriesItem = OnPopularMediaSeriesItem.readFrom(reader, customScalarAdapters)
      }

      return PopularMediaQuery.Item(
        __typename = _typename,
        onPopularMediaMovieItem = _onPopularMediaMovieItem,
        onPopularMediaSeriesItem = _onPopularMediaSeriesItem
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularMediaQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same object as __typename, and only for fragments
      // that are set. A null fragment adds nothing to the output.
      val onPopularMediaMovieItem = value.onPopularMediaMovieItem
      if (onPopularMediaMovieItem != null) {
        OnPopularMediaMovieItem.writeTo(writer, customScalarAdapters, onPopularMediaMovieItem)

      }
      val onPopularMediaSeriesItem = value.onPopularMediaSeriesItem
      if (onPopularMediaSeriesItem != null) {
        OnPopularMediaSeriesItem.writeTo(writer, customScalarAdapters, onPopularMediaSeriesItem)

      }
    }
  }

  object OnPopularMediaMovieItem: Adapter<PopularMediaQuery.OnPopularMediaMovieItem> {
    private val RESPONSE_NAMES = listOf("movie")

    /**
     * fromJson and toJson delegate to readFrom and writeTo. Item calls those directly after
     * rewinding, so the fragment's fields stay in Item's own object without an extra obj wrapper.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularMediaQuery.OnPopularMediaMovieItem  = readFrom(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularMediaQuery.OnPopularMediaMovieItem)  = writeTo(writer, customScalarAdapters, value)


    fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularMediaQuery.OnPopularMediaMovieItem {
      var _movie: PopularMediaQuery.Movie? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Movie.fromJson rewinds, so the buffered adapter is required here.
          0 -> _movie = Movie.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws NullPointerException when the matched object has no movie field.
      return PopularMediaQuery.OnPopularMediaMovieItem(
        movie = _movie!!
      )
    }

    fun writeTo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularMediaQuery.OnPopularMediaMovieItem) {
      writer.name("movie")
      Movie.obj(true).toJson(writer, customScalarAdapters, value.movie)
    }
  }

  object OnPopularMediaSeriesItem: Adapter<PopularMediaQuery.OnPopularMediaSeriesItem> {
    private val RESPONSE_NAMES = listOf("series")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularMediaQuery.OnPopularMediaSeriesItem  = readFrom(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularMediaQuery.OnPopularMediaSeriesItem)  = writeTo(writer, customScalarAdapters, value)


    fun readFrom(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularMediaQuery.OnPopularMediaSeriesItem {
      var _series: PopularMediaQuery.Series? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Series.fromJson rewinds as well, so this also uses a buffered adapter. A missing
          // series field makes the !! below throw.
          0 -> _series = Series.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PopularMediaQuery.OnPopularMediaSeriesItem(
        series = _series!!
      )
    }

    fun writeTo(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularMediaQuery.OnPopularMediaSeriesItem) {
      writer.name("series")
      Series.obj(true).toJson(writer, customScalarAdapters, value.series)
    }
  }

  object Series: Adapter<PopularMediaQuery.Series> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularMediaQuery.Series {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of the series object so that SeriesImpl_ResponseAdapter sees every
      // field, including the ones this loop already read past while looking for __typename.
      reader.rewind()
      val _series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)
      // __typename is required: the !! throws when it was absent, even though the fragment read
      // has already succeeded.
      return PopularMediaQuery.Series(
        __typename = _typename!!,
        series = _series
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularMediaQuery.Series) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields immediately after the __typename pair on the same
      // writer.
      SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
    }
  }

  object Movie: Adapter<PopularMediaQuery.Movie> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopularMediaQuery.Movie {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This uses the same rewind-then-delegate step as Series, so MovieImpl_ResponseAdapter reads
      // the movie object from its first field.
      reader.rewind()
      val _movie = MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)
      return PopularMediaQuery.Movie(
        __typename = _typename!!,
        movie = _movie
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopularMediaQuery.Movie) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MovieImpl_ResponseAdapter.Movie.toJson(writer, customScalarAdapters, value.movie)
    }
  }
}
