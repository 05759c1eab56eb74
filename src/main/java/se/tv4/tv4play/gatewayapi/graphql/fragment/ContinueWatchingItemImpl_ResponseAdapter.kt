/*
 * Converts the JSON of a continue-watching entry to and from its Kotlin model, with one nested
 * adapter for each object in the response. The top adapter reads the entry's scalar fields and
 * hands the progress and media objects to their own adapters. The media adapter reads only
 * __typename first. Then, for each of the three item kinds whose type test passes, it rewinds and
 * reads the same object again through the matching wrapper adapter. The episode, movie and sport
 * event adapters likewise read __typename and rewind, so that a shared fragment adapter fills in
 * the rest, and writing walks the same tree in the same order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object ContinueWatchingItemImpl_ResponseAdapter {
  /**
   * Required fields are gathered into nullable locals while reading, because JSON keys can come in
   * any order, and they are checked only when the object is built at the end.
   */
  object ContinueWatchingItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem {
      var continueWatchingEntryId: String? = null
      var labelText: String? = null
      var progress: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Progress? = null
      var media: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Media? = null
      while (true) {
        // selectName gives the position of the current key in RESPONSE_NAMES, so each branch
        // number must match that list's order; any other result ends the loop, and the object is
        // built from whatever was read.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> continueWatchingEntryId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> labelText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Progress is wrapped with obj(false) because its adapter never rewinds. Media uses
          // obj(true) because the media adapter calls reader.rewind(), which needs the object to
          // be buffered first.
          2 -> progress = ContinueWatchingItemImpl_ResponseAdapter.Progress.obj(false).fromJson(reader, customScalarAdapters)
          3 -> media = ContinueWatchingItemImpl_ResponseAdapter.Media.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response that lacks continueWatchingEntryId, progress or media fails here with a
      // NullPointerException from the !!; a missing or null labelText simply stays null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem(
        continueWatchingEntryId = continueWatchingEntryId!!,
        labelText = labelText,
        progress = progress!!,
        media = media!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem,
    ) {
      // Keys are written in the same order as RESPONSE_NAMES. The obj wrappers open and close the
      // progress and media objects, so this method writes only key-value pairs.
      writer.name("continueWatchingEntryId")
      StringAdapter.toJson(writer, customScalarAdapters, value.continueWatchingEntryId)
      writer.name("labelText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.labelText)
      writer.name("progress")
      ContinueWatchingItemImpl_ResponseAdapter.Progress.obj(false).toJson(writer,
          customScalarAdapters, value.progress)
      writer.name("media")
      ContinueWatchingItemImpl_ResponseAdapter.Media.obj(true).toJson(writer,
          customScalarAdapters, value.media)
    }

    /**
     * The order of this list sets the index selectName returns for each name, so reordering it
     * without changing the when branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("continueWatchingEntryId", "labelText", "progress",
        "media")
  }

  /**
   * Both fields are required and have no nested objects, so nothing here is buffered or rewound.
   */
  object Progress : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Progress> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Progress {
      var percent: Double? = null
      var timeLeft: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> percent = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> timeLeft = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, an object with percent 42.5 and a timeLeft string becomes Progress(percent =
      // 42.5, timeLeft = that string); if either key is missing, the !! throws.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Progress(
        percent = percent!!,
        timeLeft = timeLeft!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Progress,
    ) {
      writer.name("percent")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.percent)
      writer.name("timeLeft")
      StringAdapter.toJson(writer, customScalarAdapters, value.timeLeft)
    }

    val RESPONSE_NAMES: List<String> = listOf("percent", "timeLeft")
  }

  /**
   * The first pass looks for __typename only; the item fields are read afterwards by rewinding to
   * the start of the same object.
   */
  object Media : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Media> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Media {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The three fragment fields start as null and stay null unless their type test passes. For
      // example, a __typename of ContinueWatchingMovieItem fills only onContinueWatchingMovieItem.
      // A type that matches none of the three still returns a Media whose fragment fields are all
      // null.
      var onContinueWatchingEpisodeItem: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.OnContinueWatchingEpisodeItem? = null
      var onContinueWatchingMovieItem: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.OnContinueWatchingMovieItem? = null
      var onContinueWatchingSportEventItem: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.OnContinueWatchingSportEventItem? =
          null
      // A media object without __typename throws IllegalStateException with this message before
      // any fragment is tried.
      val __typename = checkNotNull(typename) {
        "__typename was not found"
      }
      // Each matching inline fragment re-reads the object from its start.
      if (possibleTypes("ContinueWatchingEpisodeItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The first pass left the reader past the object's keys. Without the rewind, the wrapper
        // would find no keys and fail at its !!.
        reader.rewind()
        onContinueWatchingEpisodeItem = ContinueWatchingItemImpl_ResponseAdapter.OnContinueWatchingEpisodeItem.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("ContinueWatchingMovieItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onContinueWatchingMovieItem = ContinueWatchingItemImpl_ResponseAdapter.OnContinueWatchingMovieItem.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("ContinueWatchingSportEventItem").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onContinueWatchingSportEventItem = ContinueWatchingItemImpl_ResponseAdapter.OnContinueWatchingSportEventItem.fromJson(reader, customScalarAdapters)
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Media(
        __typename = __typename,
        onContinueWatchingEpisodeItem = onContinueWatchingEpisodeItem,
        onContinueWatchingMovieItem = onContinueWatchingMovieItem,
        onContinueWatchingSportEventItem = onContinueWatchingSportEventItem
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Media,
    ) {
      // __typename goes first. Each non-null fragment then writes its fields straight into the
      // same JSON object, with no key of its own, so the output keeps the flat shape the reader
      // saw, such as __typename followed by a movie key.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.onContinueWatchingEpisodeItem?.let{
        ContinueWatchingItemImpl_ResponseAdapter.OnContinueWatchingEpisodeItem.toJson(writer,
          customScalarAdapters, it)
      }
      value.onContinueWatchingMovieItem?.let{
        ContinueWatchingItemImpl_ResponseAdapter.OnContinueWatchingMovieItem.toJson(writer,
          customScalarAdapters, it)
      }
      value.onContinueWatchingSportEventItem?.let{
        ContinueWatchingItemImpl_ResponseAdapter.OnContinueWatchingSportEventItem.toJson(writer,
          customScalarAdapters, it)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads the episode key of a media object whose type test passed; the Media adapter has already
   * rewound the reader to the start of that object.
   */
  object OnContinueWatchingEpisodeItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.OnContinueWatchingEpisodeItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.OnContinueWatchingEpisodeItem {
      var episode: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Episode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses obj(true) because the Episode adapter rewinds inside this nested object and needs
          // it buffered.
          0 -> episode = ContinueWatchingItemImpl_ResponseAdapter.Episode.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.OnContinueWatchingEpisodeItem(
        episode = episode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.OnContinueWatchingEpisodeItem,
    ) {
      writer.name("episode")
      ContinueWatchingItemImpl_ResponseAdapter.Episode.obj(true).toJson(writer,
          customScalarAdapters, value.episode)
    }

    val RESPONSE_NAMES: List<String> = listOf("episode")
  }

  /**
   * The fields this object needs are not listed here. ContinueWatchingEpisodeImpl_ResponseAdapter
   * parses the whole object into its fragment model after the rewind.
   */
  object Episode : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Episode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Episode {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      val continueWatchingEpisode =
          ContinueWatchingEpisodeImpl_ResponseAdapter.ContinueWatchingEpisode.fromJson(reader,
          customScalarAdapters)
      // typename!! is checked only after the fragment adapter has already read the object, so a
      // missing __typename surfaces here as a NullPointerException.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Episode(
        __typename = typename!!,
        continueWatchingEpisode = continueWatchingEpisode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Episode,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same object right after __typename,
      // without a key of its own, mirroring how fromJson reads them from one object.
      ContinueWatchingEpisodeImpl_ResponseAdapter.ContinueWatchingEpisode.toJson(writer,
          customScalarAdapters, value.continueWatchingEpisode)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Uses the same wrapper pattern as the episode case: it reads the movie key from the rewound
   * media object and requires it to be present.
   */
  object OnContinueWatchingMovieItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.OnContinueWatchingMovieItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.OnContinueWatchingMovieItem {
      var movie: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Movie? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses obj(true) because the Movie adapter rewinds inside the movie object.
          0 -> movie = ContinueWatchingItemImpl_ResponseAdapter.Movie.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.OnContinueWatchingMovieItem(
        movie = movie!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.OnContinueWatchingMovieItem,
    ) {
      writer.name("movie")
      ContinueWatchingItemImpl_ResponseAdapter.Movie.obj(true).toJson(writer,
          customScalarAdapters, value.movie)
    }

    val RESPONSE_NAMES: List<String> = listOf("movie")
  }

  /**
   * Reads __typename, then rewinds so that MovieImpl_ResponseAdapter parses the same movie object
   * into its fragment model.
   */
  object Movie : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Movie> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Movie {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      val movie = MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)
      // If the movie object has no __typename, this throws a NullPointerException, even though the
      // fragment adapter has already finished reading.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Movie(
        __typename = typename!!,
        movie = movie
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.Movie,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The movie fragment's fields are written into the same object after __typename, with no key
      // of their own.
      MovieImpl_ResponseAdapter.Movie.toJson(writer, customScalarAdapters, value.movie)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads the sportEvent key of a media object whose type test passed; if that key is absent, the
   * !! below throws.
   */
  object OnContinueWatchingSportEventItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.OnContinueWatchingSportEventItem> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.OnContinueWatchingSportEventItem {
      var sportEvent: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.SportEvent? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Uses obj(true) because the SportEvent adapter calls rewind on this nested object.
          0 -> sportEvent = ContinueWatchingItemImpl_ResponseAdapter.SportEvent.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.OnContinueWatchingSportEventItem(
        sportEvent = sportEvent!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.OnContinueWatchingSportEventItem,
    ) {
      writer.name("sportEvent")
      ContinueWatchingItemImpl_ResponseAdapter.SportEvent.obj(true).toJson(writer,
          customScalarAdapters, value.sportEvent)
    }

    val RESPONSE_NAMES: List<String> = listOf("sportEvent")
  }

  /**
   * Follows the same two-pass read as Episode and Movie: __typename first, then
   * SportEventImpl_ResponseAdapter parses the whole object after the rewind.
   */
  object SportEvent : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.SportEvent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.SportEvent {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start.
      reader.rewind()
      val sportEvent =
          SportEventImpl_ResponseAdapter.SportEvent.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.SportEvent(
        __typename = typename!!,
        sportEvent = sportEvent
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.ContinueWatchingItem.SportEvent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the object that already holds __typename, so reading
      // this output back goes through the same rewind path.
      SportEventImpl_ResponseAdapter.SportEvent.toJson(writer, customScalarAdapters, value.sportEvent)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
