/*
 * Converts between JSON objects and the EpgItem fragment model classes, using one Apollo Adapter
 * per nested selection. EpgItem.fromJson walks the top-level keys and hands each nested object to
 * a smaller adapter here. Those adapters in turn pass work to fragment adapters defined elsewhere,
 * for image, episode, movie, sport event and synopsis. The adapters that read __typename and then
 * call reader.rewind() are always reached through obj(true), which buffers the object so the
 * reader can return to its start; Images never rewinds and is wrapped with obj(false). Each toJson
 * writes the keys its fromJson reads, so a written value can be read back.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.type.EpgItemType
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.EpgItemType_ResponseAdapter

/**
 * Each nested object holds no state apart from its fixed responseNames list, so one instance
 * serves every call.
 */
object EpgItemImpl_ResponseAdapter {
  @StabilityInferred(parameters = 0)
  object Main16x9 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Main16x9> {
    /**
     * selectName returns the position of a matched key in this list, so branch 0 in the when below
     * means __typename; the list and the branches must change together.
     */
    public val responseNames: List<String> = listOf("__typename")

    /**
     * Reads __typename first, then lets the image fragment adapter read the whole object. A
     * missing __typename makes the !! on the return throw NullPointerException, but only after the
     * image fragment has been read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Main16x9 {
      var __typename: String? = null
      // The loop runs until selectName returns anything other than 0; a repeated __typename key
      // simply overwrites the earlier value.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The image fragment is read from the start of the same object again
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.read(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Main16x9(__typename!!, image)
    }

    /**
     * Writes __typename and then the image fragment's fields into the same object, which the
     * surrounding obj wrapper opens and closes, so no braces are written here.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Main16x9,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageImpl_ResponseAdapter.Image.write(writer, customScalarAdapters, value.image)
    }
  }

  @StabilityInferred(parameters = 0)
  object Images : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Images> {
    public val responseNames: List<String> = listOf("main16x9")

    /**
     * Images itself never rewinds, but its main16x9 child does, so that child is read through
     * obj(true), which buffers it first.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Images {
      var main16x9: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Main16x9? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> main16x9 = Main16x9.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // main16x9 is required: if the key never appears, the !! throws NullPointerException.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Images(
        main16x9 = main16x9!!
      )
    }

    /**
     * Writes the single main16x9 key with the same buffered wrapper used for reading, so the child
     * comes out as a nested object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Images,
    ) {
      writer.name("main16x9")
      Main16x9.obj(true).toJson(writer, customScalarAdapters, value.main16x9)
    }
  }

  @StabilityInferred(parameters = 0)
  object Episode : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Episode> {
    public val responseNames: List<String> = listOf("__typename")

    /**
     * Same two-pass read as Main16x9: keep the __typename, rewind, then let
     * EpisodeImpl_ResponseAdapter read the episode fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Episode {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After the loop the reader has moved past __typename; rewinding puts it back at the first
      // key, so the episode adapter sees every field of the object.
      reader.rewind()
      val episode = EpisodeImpl_ResponseAdapter.Episode.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Episode(__typename!!, episode)
    }

    /**
     * Mirrors fromJson: __typename first, then the episode fragment's own keys in the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Episode,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      EpisodeImpl_ResponseAdapter.Episode.toJson(writer, customScalarAdapters, value.episode)
    }
  }

  /**
   * Holds the fields selected under the EpgItemEpisodeReference inline fragment; Media calls it
   * only after the typename check for that type passes.
   */
  @StabilityInferred(parameters = 0)
  object OnEpgItemEpisodeReference :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.OnEpgItemEpisodeReference> {
    public val responseNames: List<String> = listOf("episode")

    /**
     * episode is required; its object goes through obj(true) because the Episode adapter rewinds
     * inside it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.OnEpgItemEpisodeReference {
      var episode: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Episode? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> episode = Episode.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.OnEpgItemEpisodeReference(
        episode = episode!!
      )
    }

    /**
     * Writes only the episode key. Media calls this on its own open object right after __typename,
     * so the key sits beside __typename rather than in a nested object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.OnEpgItemEpisodeReference,
    ) {
      writer.name("episode")
      Episode.obj(true).toJson(writer, customScalarAdapters, value.episode)
    }
  }

  @StabilityInferred(parameters = 0)
  object Movie : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Movie> {
    public val responseNames: List<String> = listOf("__typename")

    /**
     * Same two-pass pattern with MovieImpl_ResponseAdapter: the typename loop, a rewind, then the
     * movie fragment reads the object from its first key.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Movie {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val movie = MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)
      // Throws NullPointerException here if no __typename key was seen.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Movie(__typename!!, movie)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Movie,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MovieImpl_ResponseAdapter.Movie.toJson(writer, customScalarAdapters, value.movie)
    }
  }

  @StabilityInferred(parameters = 0)
  object OnEpgItemMovieReference :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.OnEpgItemMovieReference> {
    public val responseNames: List<String> = listOf("movie")

    /**
     * movie is required, so an EpgItemMovieReference object with no movie key fails with
     * NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.OnEpgItemMovieReference {
      var movie: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Movie? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> movie = Movie.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.OnEpgItemMovieReference(
        movie = movie!!
      )
    }

    /**
     * Writes the movie key into the enclosing Media object; the nested movie object is opened and
     * closed by obj(true).
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.OnEpgItemMovieReference,
    ) {
      writer.name("movie")
      Movie.obj(true).toJson(writer, customScalarAdapters, value.movie)
    }
  }

  @StabilityInferred(parameters = 0)
  object SportEvent : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.SportEvent> {
    public val responseNames: List<String> = listOf("__typename")

    /**
     * Same two-pass pattern with SportEventImpl_ResponseAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.SportEvent {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // The sport event adapter gets the reader back at the object's start, not at the position
      // where the loop stopped.
      val sportEvent = SportEventImpl_ResponseAdapter.SportEvent.fromJson(reader,
          customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.SportEvent(__typename!!, sportEvent)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.SportEvent,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SportEventImpl_ResponseAdapter.SportEvent.toJson(writer, customScalarAdapters,
          value.sportEvent)
    }
  }

  @StabilityInferred(parameters = 0)
  object OnEpgItemSportEventReference :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.OnEpgItemSportEventReference> {
    public val responseNames: List<String> = listOf("sportEvent")

    /**
     * sportEvent is required; its object is buffered through obj(true) because the SportEvent
     * adapter rewinds inside it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.OnEpgItemSportEventReference {
      var sportEvent: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.SportEvent? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> sportEvent = SportEvent.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.OnEpgItemSportEventReference(
        sportEvent = sportEvent!!
      )
    }

    /**
     * Writes only the sportEvent key into the Media object that is already open.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.OnEpgItemSportEventReference,
    ) {
      writer.name("sportEvent")
      SportEvent.obj(true).toJson(writer, customScalarAdapters,
          value.sportEvent)
    }
  }

  @StabilityInferred(parameters = 0)
  object Synopsis : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Synopsis> {
    public val responseNames: List<String> = listOf("__typename")

    /**
     * Same two-pass pattern with EpgSynopsisImpl_ResponseAdapter; a missing __typename throws
     * NullPointerException on the return.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Synopsis {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val epgSynopsis = EpgSynopsisImpl_ResponseAdapter.EpgSynopsis.fromJson(reader,
          customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Synopsis(__typename!!, epgSynopsis)
    }

    /**
     * Writes __typename, then the synopsis fragment's keys into the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Synopsis,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      EpgSynopsisImpl_ResponseAdapter.EpgSynopsis.toJson(writer, customScalarAdapters,
          value.epgSynopsis)
    }
  }

  @StabilityInferred(parameters = 0)
  object Media : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Media> {
    public val responseNames: List<String> = listOf("__typename")

    /**
     * Reads __typename to decide which inline fragments apply, then rewinds once for each matching
     * fragment so that each one reads from the object's start.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Media {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails here with an IllegalStateException and a message, not the
      // NullPointerException the other adapters give.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each inline fragment is read only when the typename matches its possible types
      val onEpgItemEpisodeReference = if (possibleTypes("EpgItemEpisodeReference").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Each branch rewinds on its own. If several fragments matched, each would still start
        // reading at the first key rather than at the end left by the previous read.
        reader.rewind()
        OnEpgItemEpisodeReference.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      val onEpgItemMovieReference = if (possibleTypes("EpgItemMovieReference").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnEpgItemMovieReference.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      val onEpgItemSportEventReference = if (possibleTypes("EpgItemSportEventReference").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        OnEpgItemSportEventReference.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      // A typename that matches none of the three fragments still yields a Media, with all three
      // fragment fields null rather than an error.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Media(
        __typename = __typename,
        onEpgItemEpisodeReference = onEpgItemEpisodeReference,
        onEpgItemMovieReference = onEpgItemMovieReference,
        onEpgItemSportEventReference = onEpgItemSportEventReference
      )
    }

    /**
     * Writes only the fragments that are non-null, so a value read with an unmatched typename
     * writes back just __typename.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Media,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      value.onEpgItemEpisodeReference?.let { OnEpgItemEpisodeReference.toJson(writer, customScalarAdapters, it) }
      value.onEpgItemMovieReference?.let { OnEpgItemMovieReference.toJson(writer, customScalarAdapters, it) }
      value.onEpgItemSportEventReference?.let { OnEpgItemSportEventReference.toJson(writer, customScalarAdapters, it) }
    }
  }

  @StabilityInferred(parameters = 0)
  object EpgItem : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem> {
    /**
     * The when branches in fromJson map indexes 0 to 6 to these keys in this order.
     */
    public val responseNames: List<String> = listOf("title", "synopsis", "start", "end", "type",
        "images", "media")

    /**
     * Collects each key into a local in whatever order the JSON gives them, then builds the model.
     * title, synopsis, start, end, type and images must all be present or the !! throws
     * NullPointerException, while media may be absent or JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem {
      var title: String? = null
      var synopsis: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Synopsis? = null
      var start: String? = null
      var end: String? = null
      var type: EpgItemType? = null
      var images: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Images? = null
      var media: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem.Media? = null
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the synopsis object because the Synopsis adapter rewinds it.
          1 -> synopsis = Synopsis.obj(true).fromJson(reader,
              customScalarAdapters)
          // start and end are kept as the raw strings from the response; no date parsing happens
          // here.
          2 -> start = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> end = StringAdapter.fromJson(reader, customScalarAdapters)
          // type is read through the EpgItemType enum adapter.
          4 -> type = EpgItemType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) is enough here because Images reads its keys in one pass; its main16x9
          // child is buffered separately.
          5 -> images = Images.obj(false).fromJson(reader,
              customScalarAdapters)
          // nullable() lets a JSON null for media come back as null instead of being passed to
          // Media, which would throw on the missing __typename.
          6 -> media = Media.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem(
        title = title!!,
        synopsis = synopsis!!,
        start = start!!,
        end = end!!,
        type = type!!,
        images = images!!,
        media = media
      )
    }

    /**
     * Writes every key in the responseNames order. media is written even when it is null, because
     * nullable() emits a JSON null for it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.EpgItem,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("synopsis")
      Synopsis.obj(true).toJson(writer, customScalarAdapters,
          value.synopsis)

      writer.name("start")
      StringAdapter.toJson(writer, customScalarAdapters, value.start)

      writer.name("end")
      StringAdapter.toJson(writer, customScalarAdapters, value.end)

      writer.name("type")
      EpgItemType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("images")
      Images.obj(false).toJson(writer, customScalarAdapters,
          value.images)

      writer.name("media")
      Media.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.media)
    }
  }
}
