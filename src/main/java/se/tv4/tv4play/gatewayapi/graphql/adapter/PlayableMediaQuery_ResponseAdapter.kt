/*
 * Turns the JSON result of PlayableMediaQuery into its Kotlin model and back. Data reads the
 * single "media" field through Media, wrapped as a buffered nullable object so that object can be
 * rewound and read more than once. Media reads __typename first, then, for whichever of five type
 * names it matches, rewinds and hands the whole object to the matching On* adapter. That adapter
 * reads __typename again and rewinds once more, so a fragment adapter from another package can
 * parse the payload. Writing runs the same path in reverse, putting __typename and then the fields
 * of each non-null On* value into one JSON object.
 */
package se.tv4.tv4play.gatewayapi.graphql.adapter

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.PlayableMediaQuery
import se.tv4.tv4play.gatewayapi.graphql.fragment.ChannelImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.ClipPlaybackImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodePlaybackImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.MoviePlaybackImpl_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPlaybackImpl_ResponseAdapter

object PlayableMediaQuery_ResponseAdapter {
  /**
   * Adapter for the query's root object, whose only field is media, which may be null.
   */
  object Data : Adapter<PlayableMediaQuery.Data> {
    /**
     * selectName returns an index into this list, so 0 means "media".
     */
    val RESPONSE_KEYS: List<String> = listOf(
            "media",
        )

    /**
     * Loops over the root's field names. "media" fills _media, and any other selectName result
     * ends the loop and builds Data, so a root without "media" yields Data(null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayableMediaQuery.Data {
      var _media: PlayableMediaQuery.Media? = null

      while (true) {
        when (reader.selectName(RESPONSE_KEYS)) {
          // obj(true) buffers the media object. Media and the On* adapters rely on this when they
          // call reader.rewind() to read the same object more than once.
          0 -> _media = Media.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else ->
            return PlayableMediaQuery.Data(_media)
        }
      }
    }

    /**
     * Always writes the "media" key, writing JSON null when value.media is null, through the same
     * buffered nullable wrapper used for reading.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: PlayableMediaQuery.Data) {
      writer.name("media")
      Media.obj(true).nullable().toJson(writer, adapters, value.media)
    }
  }

  /**
   * Adapter for the polymorphic media object. Its model keeps the type name plus one nullable slot
   * per handled type.
   */
  object Media : Adapter<PlayableMediaQuery.Media> {
    val TYPENAME_KEYS: List<String> = listOf(
            "__typename",
        )

    /**
     * Reads the object in two passes. The first pass reads only __typename; then a rewind lets the
     * On* adapter whose type matches read the whole object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayableMediaQuery.Media {
      var _typename: String? = null
      var _onMovie: PlayableMediaQuery.OnMovie? = null
      var _onClip: PlayableMediaQuery.OnClip? = null
      var _onEpisode: PlayableMediaQuery.OnEpisode? = null
      var _onChannel: PlayableMediaQuery.OnChannel? = null
      var _onSportEvent: PlayableMediaQuery.OnSportEvent? = null

      // Keeps reading __typename values while selectName returns 0, and stops at the first other
      // result.
      while (true) {
        when (reader.selectName(TYPENAME_KEYS)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      val _typename__ = _typename

      // Without a type name no branch can be chosen, so a missing __typename fails here with
      // IllegalStateException.
      check(_typename__ != null) {
        "__typename was not found"
      }

      // Each possibleTypes set holds one name, so at most one of these five branches runs. For
      // example, __typename "Episode" fills only _onEpisode. An unhandled name such as "Series"
      // leaves all five slots null, and Media keeps only the type name.
      if (possibleTypes("Movie").evaluate(customScalarAdapters.adapterContext.variables(), _typename__, customScalarAdapters.adapterContext, null)) {
        // The reader has already moved past __typename. Rewinding lets the fragment adapter see
        // the object from its start.
        reader.rewind()
        _onMovie = OnMovie.read(reader, customScalarAdapters)
      }

      if (possibleTypes("Clip").evaluate(customScalarAdapters.adapterContext.variables(), _typename__, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onClip = OnClip.read(reader, customScalarAdapters)
      }

      if (possibleTypes("Episode").evaluate(customScalarAdapters.adapterContext.variables(), _typename__, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onEpisode = OnEpisode.read(reader, customScalarAdapters)
      }

      if (possibleTypes("Channel").evaluate(customScalarAdapters.adapterContext.variables(), _typename__, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onChannel = OnChannel.read(reader, customScalarAdapters)
      }

      if (possibleTypes("SportEvent").evaluate(customScalarAdapters.adapterContext.variables(), _typename__, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onSportEvent = OnSportEvent.read(reader, customScalarAdapters)
      }

      return PlayableMediaQuery.Media(
        __typename = _typename__,
        onMovie = _onMovie,
        onClip = _onClip,
        onEpisode = _onEpisode,
        onChannel = _onChannel,
        onSportEvent = _onSportEvent
      )
    }

    /**
     * Writes into the object that the obj wrapper in Data opened: __typename first, then the
     * fields of each non-null type slot, so all slots share one flat JSON object.
     */
    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: PlayableMediaQuery.Media) {
      writer.name("__typename")
      StringAdapter.toJson(writer, adapters, value.__typename)
      value.onMovie?.let { OnMovie.write(writer, adapters, it) }
      value.onClip?.let { OnClip.write(writer, adapters, it) }
      value.onEpisode?.let { OnEpisode.write(writer, adapters, it) }
      value.onChannel?.let { OnChannel.write(writer, adapters, it) }
      value.onSportEvent?.let { OnSportEvent.write(writer, adapters, it) }
    }
  }

  /**
   * Reads and writes the Movie case. The payload comes from
   * MoviePlaybackImpl_ResponseAdapter.MoviePlayback.
   */
  object OnMovie : Adapter<PlayableMediaQuery.OnMovie> {
    val TYPENAME_KEYS: List<String> = listOf(
            "__typename",
        )

    /**
     * Media calls this after it has already rewound the reader. It reads __typename, then rewinds
     * again so MoviePlayback parses the same object from the start.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayableMediaQuery.OnMovie {
      var _typename: String? = null

      
      // Loops while selectName returns 0; any other index falls through to the break.
      while (true) {
        when (reader.selectName(TYPENAME_KEYS)) {
          0 -> {
            _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            continue
          }
        }
        break
      }

      val _typename__ = _typename

      reader.rewind()
      val moviePlayback = MoviePlaybackImpl_ResponseAdapter.MoviePlayback.fromJson(reader, customScalarAdapters)

      return PlayableMediaQuery.OnMovie(
        __typename = _typename__!!,
        moviePlayback = moviePlayback
      )
    }

    /**
     * Writes __typename, then lets MoviePlayback add its own fields to the same open object; this
     * method opens no object itself.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PlayableMediaQuery.OnMovie) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MoviePlaybackImpl_ResponseAdapter.MoviePlayback.toJson(writer, customScalarAdapters, value.moviePlayback)
    }

    /**
     * The Adapter interface methods only forward to read and write.
     */
    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PlayableMediaQuery.OnMovie {
      return read(reader, adapters)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: PlayableMediaQuery.OnMovie) {
      write(writer, adapters, value)
    }
  }

  /**
   * Follows the same two-pass pattern as OnMovie, with
   * ClipPlaybackImpl_ResponseAdapter.ClipPlayback supplying the payload.
   */
  object OnClip : Adapter<PlayableMediaQuery.OnClip> {
    val TYPENAME_KEYS: List<String> = listOf(
            "__typename",
        )

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayableMediaQuery.OnClip {
      var _typename: String? = null

      
      while (true) {
        when (reader.selectName(TYPENAME_KEYS)) {
          0 -> {
            _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            continue
          }
        }
        break
      }

      val _typename__ = _typename

      // Rewinds so ClipPlayback reads the object from its first field rather than from just after
      // __typename.
      reader.rewind()
      val clipPlayback = ClipPlaybackImpl_ResponseAdapter.ClipPlayback.fromJson(reader, customScalarAdapters)

      return PlayableMediaQuery.OnClip(
        __typename = _typename__!!,
        clipPlayback = clipPlayback
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PlayableMediaQuery.OnClip) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ClipPlaybackImpl_ResponseAdapter.ClipPlayback.toJson(writer, customScalarAdapters, value.clipPlayback)
    }

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PlayableMediaQuery.OnClip {
      return read(reader, adapters)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: PlayableMediaQuery.OnClip) {
      write(writer, adapters, value)
    }
  }

  /**
   * Follows the same pattern as OnMovie for the Episode type, delegating to
   * EpisodePlaybackImpl_ResponseAdapter.EpisodePlayback.
   */
  object OnEpisode : Adapter<PlayableMediaQuery.OnEpisode> {
    val TYPENAME_KEYS: List<String> = listOf(
            "__typename",
        )

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayableMediaQuery.OnEpisode {
      var _typename: String? = null

      
      while (true) {
        when (reader.selectName(TYPENAME_KEYS)) {
          0 -> {
            _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            continue
          }
        }
        break
      }

      val _typename__ = _typename

      reader.rewind()
      val episodePlayback = EpisodePlaybackImpl_ResponseAdapter.EpisodePlayback.fromJson(reader, customScalarAdapters)

      return PlayableMediaQuery.OnEpisode(
        __typename = _typename__!!,
        episodePlayback = episodePlayback
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PlayableMediaQuery.OnEpisode) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      EpisodePlaybackImpl_ResponseAdapter.EpisodePlayback.toJson(writer, customScalarAdapters, value.episodePlayback)
    }

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PlayableMediaQuery.OnEpisode {
      return read(reader, adapters)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: PlayableMediaQuery.OnEpisode) {
      write(writer, adapters, value)
    }
  }

  /**
   * Handles the Channel type. Unlike the other slots, its payload field is named channel and comes
   * from ChannelImpl_ResponseAdapter.Channel.
   */
  object OnChannel : Adapter<PlayableMediaQuery.OnChannel> {
    val TYPENAME_KEYS: List<String> = listOf(
            "__typename",
        )

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayableMediaQuery.OnChannel {
      var _typename: String? = null

      
      while (true) {
        when (reader.selectName(TYPENAME_KEYS)) {
          0 -> {
            _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            continue
          }
        }
        break
      }

      val _typename__ = _typename

      reader.rewind()
      val channel = ChannelImpl_ResponseAdapter.Channel.fromJson(reader, customScalarAdapters)

      return PlayableMediaQuery.OnChannel(
        __typename = _typename__!!,
        channel = channel
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PlayableMediaQuery.OnChannel) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ChannelImpl_ResponseAdapter.Channel.toJson(writer, customScalarAdapters, value.channel)
    }

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PlayableMediaQuery.OnChannel {
      return read(reader, adapters)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: PlayableMediaQuery.OnChannel) {
      write(writer, adapters, value)
    }
  }

  /**
   * Handles the SportEvent type, delegating to
   * SportEventPlaybackImpl_ResponseAdapter.SportEventPlayback.
   */
  object OnSportEvent : Adapter<PlayableMediaQuery.OnSportEvent> {
    val TYPENAME_KEYS: List<String> = listOf(
            "__typename",
        )

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayableMediaQuery.OnSportEvent {
      var _typename: String? = null

      
      while (true) {
        when (reader.selectName(TYPENAME_KEYS)) {
          0 -> {
            _typename = StringAdapter.fromJson(reader, customScalarAdapters)
            continue
          }
        }
        break
      }

      val _typename__ = _typename

      reader.rewind()
      val sportEventPlayback = SportEventPlaybackImpl_ResponseAdapter.SportEventPlayback.fromJson(reader, customScalarAdapters)

      // Through Media.fromJson, a missing __typename is caught by its check first. When this
      // adapter is used directly, the !! throws instead.
      return PlayableMediaQuery.OnSportEvent(
        __typename = _typename__!!,
        sportEventPlayback = sportEventPlayback
      )
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PlayableMediaQuery.OnSportEvent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes into the object that already holds __typename.
      SportEventPlaybackImpl_ResponseAdapter.SportEventPlayback.toJson(writer, customScalarAdapters, value.sportEventPlayback)
    }

    override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PlayableMediaQuery.OnSportEvent {
      return read(reader, adapters)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, `value`: PlayableMediaQuery.OnSportEvent) {
      write(writer, adapters, value)
    }
  }
}
