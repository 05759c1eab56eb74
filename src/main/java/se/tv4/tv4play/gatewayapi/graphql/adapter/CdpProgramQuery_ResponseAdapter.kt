/*
 * Converts the CdpProgramQuery response between JSON and Kotlin objects; its media field can be a
 * movie, a series or a sport event. Data reads the nullable media object through an obj(true)
 * buffer. Media requires __typename and, for each of the three type conditions it satisfies,
 * rewinds and lets the matching On* adapter build that branch. Each On* adapter rescans
 * __typename, rewinds again, and delegates the remaining fields to its fragment adapter. Writing
 * emits __typename first, then only the non-null branches, in the order movie, series, sport
 * event.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.CdpProgramQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContentImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContentImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventWithCdpContentImpl_ResponseAdapter

object CdpProgramQuery_ResponseAdapter {

  object Data : Adapter<CdpProgramQuery.Data> {

    val responseNames = listOf("media")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CdpProgramQuery.Data {
      // Remains null when media is missing or explicitly null, giving Data(null) without an error.
      var media: CdpProgramQuery.Media? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // obj(true) buffers the media object so Media and the On* readers can each rewind over
          // it; nullable() maps a JSON null to null.
          0 -> media = Media.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CdpProgramQuery.Data(media)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CdpProgramQuery.Data) {
      writer.name("media")
      // A null media is written as a JSON null; otherwise the obj() wrapper supplies the object
      // braces around what Media writes.
      Media.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)
    }
  }

  object Media : Adapter<CdpProgramQuery.Media> {

    val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CdpProgramQuery.Media {
      var typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          // The loop ends at the first selectName result other than 0, leaving typename null if
          // the key never appeared.
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails here with IllegalStateException; the On* readers would
      // otherwise fail with a NullPointerException from typename!!.
      checkNotNull(typename) {
        "__typename was not found"
      }

      // Each fragment is read only when its type condition matches __typename
      val alias_onMovie: CdpProgramQuery.OnMovie? = if (possibleTypes("Movie").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
        // Each branch rewinds first, because the __typename scan above has already moved the
        // reader forward.
        reader.rewind()
        OnMovie.readOnMovie(reader, customScalarAdapters)
      } else {
        null
      }
      val alias_onSeries: CdpProgramQuery.OnSeries? = if (possibleTypes("Series").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnSeries.readOnSeries(reader, customScalarAdapters)
      } else {
        null
      }
      val alias_onSportEvent: CdpProgramQuery.OnSportEvent? = if (possibleTypes("SportEvent").evaluate(customScalarAdapters.adapterContext.variables(), typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnSportEvent.readOnSportEvent(reader, customScalarAdapters)
      } else {
        null
      }
      // A __typename that matches none of the three conditions yields a Media with all three
      // branches null rather than an error.
      return CdpProgramQuery.Media(typename, alias_onMovie, alias_onSeries, alias_onSportEvent)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CdpProgramQuery.Media) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Null branches are skipped, so a value with no branch is written as __typename alone.
      value.onMovie?.let { OnMovie.writeOnMovie(writer, customScalarAdapters, it) }
      value.onSeries?.let { OnSeries.writeOnSeries(writer, customScalarAdapters, it) }
      value.onSportEvent?.let { OnSportEvent.writeOnSportEvent(writer, customScalarAdapters, it) }
    }
  }

  object OnMovie : Adapter<CdpProgramQuery.OnMovie> {

    val responseNames = listOf("__typename")

    /**
     * Expects a reader inside the buffered media object; it rescans __typename so it works whether
     * or not Media already read that key.
     */
    fun readOnMovie(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CdpProgramQuery.OnMovie {
      var typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding lets the movie fragment adapter read the object from the beginning, including
      // __typename.
      reader.rewind()
      val content = MovieWithCdpContentImpl_ResponseAdapter.MovieWithCdpContent.fromJson(reader, customScalarAdapters)
      // Throws a NullPointerException if __typename was absent, though Media's checkNotNull
      // normally fails first.
      return CdpProgramQuery.OnMovie(typename!!, content)
    }

    fun writeOnMovie(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CdpProgramQuery.OnMovie) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object, right after __typename.
      MovieWithCdpContentImpl_ResponseAdapter.MovieWithCdpContent.toJson(writer, customScalarAdapters, value.movieWithCdpContent)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CdpProgramQuery.OnMovie = readOnMovie(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CdpProgramQuery.OnMovie) = writeOnMovie(writer, customScalarAdapters, value)
  }

  object OnSeries : Adapter<CdpProgramQuery.OnSeries> {

    val responseNames = listOf("__typename")

    /**
     * Works like readOnMovie but hands the rewound object to the series fragment adapter.
     */
    fun readOnSeries(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CdpProgramQuery.OnSeries {
      var typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val content = SeriesWithCdpContentImpl_ResponseAdapter.SeriesWithCdpContent.fromJson(reader, customScalarAdapters)
      // typename!! throws a NullPointerException on a missing __typename when this reader is used
      // on its own through fromJson.
      return CdpProgramQuery.OnSeries(typename!!, content)
    }

    fun writeOnSeries(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CdpProgramQuery.OnSeries) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the series fragment's fields into the object that Media is already writing.
      SeriesWithCdpContentImpl_ResponseAdapter.SeriesWithCdpContent.toJson(writer, customScalarAdapters, value.seriesWithCdpContent)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CdpProgramQuery.OnSeries = readOnSeries(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CdpProgramQuery.OnSeries) = writeOnSeries(writer, customScalarAdapters, value)
  }

  object OnSportEvent : Adapter<CdpProgramQuery.OnSportEvent> {

    val responseNames = listOf("__typename")

    /**
     * Works like readOnMovie but hands the rewound object to the sport event fragment adapter.
     */
    fun readOnSportEvent(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CdpProgramQuery.OnSportEvent {
      var typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val content = SportEventWithCdpContentImpl_ResponseAdapter.SportEventWithCdpContent.fromJson(reader, customScalarAdapters)
      // typename!! throws a NullPointerException on a missing __typename when reached through
      // fromJson.
      return CdpProgramQuery.OnSportEvent(typename!!, content)
    }

    fun writeOnSportEvent(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CdpProgramQuery.OnSportEvent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the sport event fragment's fields after __typename in the same object.
      SportEventWithCdpContentImpl_ResponseAdapter.SportEventWithCdpContent.toJson(writer, customScalarAdapters, value.sportEventWithCdpContent)
    }

    /**
     * The overrides only forward to the helpers, which Media calls directly.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CdpProgramQuery.OnSportEvent = readOnSportEvent(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CdpProgramQuery.OnSportEvent) = writeOnSportEvent(writer, customScalarAdapters, value)
  }
}
