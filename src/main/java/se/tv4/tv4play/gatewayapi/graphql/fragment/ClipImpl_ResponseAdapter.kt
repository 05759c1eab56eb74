/*
 * Converts the JSON of the Clip GraphQL fragment to and from Kotlin model objects through Apollo's
 * Adapter interface. The Clip adapter reads the top-level fields and hands each nested object to
 * one of the sibling adapters declared below. Main16x9, Duration, PlayableFrom, PlayableUntil and
 * Parent use two passes: they first read only __typename, then call rewind() and parse the same
 * JSON object again with another fragment adapter. That replay needs a buffered reader, which the
 * caller requests through obj(true). On the way out, the fields are written in RESPONSE_NAMES
 * order into an object the obj wrapper has already opened.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.MediaClassification_ResponseAdapter

/**
 * Holds one adapter per object level of the Clip fragment, and the adapters call each other by
 * name. Any adapter that rewinds must be reached through obj(true), otherwise the rewind has no
 * buffered object to replay.
 */
public object ClipImpl_ResponseAdapter {
  public object Clip : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Clip> {
    /**
     * The position of each name is the index that fromJson matches in its when branches, so
     * reordering or inserting a name means renumbering every branch below.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title",
      "description",
      "slug",
      "images",
      "isPollFeatureEnabled",
      "playableFrom",
      "playableUntil",
      "parent",
      "mediaClassification",
      "access",
      "duration",
      "isLiveContent"
    )

    /**
     * Reads the fields into nullable locals in whatever order the JSON gives them, so a repeated
     * key simply overwrites the earlier value. Required values are checked only after the whole
     * object has been read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Clip {
      var id: String? = null
      var title: String? = null
      var description: String? = null
      var slug: String? = null
      var images: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Images? = null
      var isPollFeatureEnabled: Boolean? = null
      var playableFrom: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.PlayableFrom? = null
      var playableUntil: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.PlayableUntil? = null
      var parent: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Parent? = null
      var mediaClassification: MediaClassification? = null
      var access: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Access? = null
      var duration: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Duration? = null
      var isLiveContent: Boolean? = null
      // selectName returns the index of the next key found in RESPONSE_NAMES. Once the object has
      // no more names, it returns a value outside that range, and the else branch leaves the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Only description accepts a JSON null among the scalar fields. StringAdapter and
          // BooleanAdapter on the other fields expect a real value.
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unbuffered because Images itself never rewinds; the child Main16x9 asks for its own
          // buffering.
          4 -> images = Images.obj(false).fromJson(reader, customScalarAdapters)
          5 -> isPollFeatureEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Buffered because PlayableFrom rewinds, and nullable() so that a JSON null yields null
          // instead of entering the object adapter.
          6 -> playableFrom = PlayableFrom.obj(true).nullable().fromJson(reader, customScalarAdapters)
          7 -> playableUntil = PlayableUntil.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Buffered because Parent rewinds once for each inline type it matches.
          8 -> parent = Parent.obj(true).nullable().fromJson(reader, customScalarAdapters)
          9 -> mediaClassification = MediaClassification_ResponseAdapter.fromReader(reader,
              customScalarAdapters)
          10 -> access = Access.obj(false).fromJson(reader, customScalarAdapters)
          // Buffered because Duration rewinds, but not wrapped in nullable(), so duration must be
          // a JSON object and never null.
          11 -> duration = Duration.obj(true).fromJson(reader, customScalarAdapters)
          12 -> isLiveContent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! fails with a NullPointerException when a required key never appeared, for example a
      // response without "slug". description, playableFrom, playableUntil and parent may stay
      // null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Clip(
        id = id!!,
        title = title!!,
        description = description,
        slug = slug!!,
        images = images!!,
        isPollFeatureEnabled = isPollFeatureEnabled!!,
        playableFrom = playableFrom,
        playableUntil = playableUntil,
        parent = parent,
        mediaClassification = mediaClassification!!,
        access = access!!,
        duration = duration!!,
        isLiveContent = isLiveContent!!
      )
    }

    /**
     * Emits the thirteen fields in the same order as RESPONSE_NAMES, writing JSON null for the
     * nullable ones. The object braces come from whoever wraps this adapter, such as obj().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("slug")
      StringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("images")
      Images.obj(false).toJson(writer, customScalarAdapters, value.images)
      writer.name("isPollFeatureEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPollFeatureEnabled)
      writer.name("playableFrom")
      // nullable() writes a JSON null for a missing start time, so the key is always present in
      // the output.
      PlayableFrom.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.playableFrom)
      writer.name("playableUntil")
      PlayableUntil.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.playableUntil)
      writer.name("parent")
      Parent.obj(true).nullable().toJson(writer, customScalarAdapters, value.parent)
      writer.name("mediaClassification")
      MediaClassification_ResponseAdapter.writeValue(writer, customScalarAdapters,
          value.mediaClassification)
      writer.name("access")
      Access.obj(false).toJson(writer, customScalarAdapters, value.access)
      writer.name("duration")
      Duration.obj(true).toJson(writer, customScalarAdapters, value.duration)
      writer.name("isLiveContent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLiveContent)
    }
  }

  /**
   * Wraps the single main16x9 image.
   */
  public object Images : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Images> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "main16x9"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Images {
      var main16x9: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Main16x9? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered because Main16x9 rewinds the reader to run a second pass over the same
          // object.
          0 -> main16x9 = Main16x9.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Images(
        main16x9 = main16x9!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Images
    ) {
      writer.name("main16x9")
      Main16x9.obj(true).toJson(writer, customScalarAdapters, value.main16x9)
    }
  }

  public object Main16x9 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Main16x9> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * The first pass keeps only __typename and lets selectName skip every other key. For
     * {"__typename":"X","url":"u"} the loop stores "X" and ends. The reader is then rewound so
     * ImageWithMeta reads the whole object, including url, from its start.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Main16x9 {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind the reader would sit at the end of the object and ImageWithMeta would
      // find no fields. It works only because Images passed obj(true).
      reader.rewind()
      val imageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.fromJson(reader,
          customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Main16x9(
        __typename = typename!!,
        imageWithMeta = imageWithMeta
      )
    }

    /**
     * Writes __typename and then lets ImageWithMeta add its fields to the same open object, so the
     * output stays flat with no nested ImageWithMeta object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Main16x9
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.toJson(writer,
          customScalarAdapters, value.imageWithMeta)
    }
  }

  public object Duration : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Duration> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Uses the same two-pass read as Main16x9: take __typename, rewind, then let the Duration
     * fragment adapter parse the full object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Duration {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val duration = DurationImpl_ResponseAdapter.Duration.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Duration(
        __typename = typename!!,
        duration = duration
      )
    }

    /**
     * Writes the fragment's fields flat after __typename, in the same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Duration
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DurationImpl_ResponseAdapter.Duration.toJson(writer, customScalarAdapters,
          value.duration)
    }
  }

  /**
   * Plain single-pass adapter with no rewind, which is why Clip wraps it in obj(false).
   */
  public object Access : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Access> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "hasAccess"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Access {
      var hasAccess: Boolean? = null
      // An object without hasAccess leaves the local null and fails at the !! below.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Access(
        hasAccess = hasAccess!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Access
    ) {
      writer.name("hasAccess")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAccess)
    }
  }

  public object Parent : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Parent> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads __typename first so it can decide which inline type branches apply. Each matching
     * branch rewinds and re-reads the object with its own adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Parent {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with an IllegalStateException carrying this message, rather than the
      // NullPointerException the other adapters raise, when the parent object has no __typename.
      check(__typename != null) {
        "__typename was not found"
      }

      var onClipParentSeriesLink: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.OnClipParentSeriesLink? = null
      // Evaluates to true only when __typename equals the listed type name, so at most one of the
      // two branches below runs for a given value.
      if (
        possibleTypes(
            "ClipParentSeriesLink"
          ).evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      ) {
        // Rewinds to the start of the object because the first pass has already consumed all of it
        // while looking for __typename.
        reader.rewind()
        onClipParentSeriesLink = OnClipParentSeriesLink.fromJson(reader, customScalarAdapters)
      }

      var onClipParentMovieLink: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.OnClipParentMovieLink? = null
      if (
        possibleTypes(
            "ClipParentMovieLink"
          ).evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      ) {
        reader.rewind()
        onClipParentMovieLink = OnClipParentMovieLink.fromJson(reader, customScalarAdapters)
      }

      // When __typename matches neither listed type, both inline parts stay null and only
      // __typename is kept.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Parent(
        __typename = __typename,
        onClipParentSeriesLink = onClipParentSeriesLink,
        onClipParentMovieLink = onClipParentMovieLink
      )
    }

    /**
     * Writes each inline part only when it is present. Its id and title go into the same object
     * after __typename, which mirrors how fromJson read them from that object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.Parent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onClipParentSeriesLink != null) {
        OnClipParentSeriesLink.toJson(writer, customScalarAdapters, value.onClipParentSeriesLink)
      }
      if (value.onClipParentMovieLink != null) {
        OnClipParentMovieLink.toJson(writer, customScalarAdapters, value.onClipParentMovieLink)
      }
    }
  }

  /**
   * Reads id and title from the rewound parent object. The __typename key is not in
   * RESPONSE_NAMES, so selectName skips it.
   */
  public object OnClipParentSeriesLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.OnClipParentSeriesLink> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.OnClipParentSeriesLink {
      var id: String? = null
      var title: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both id and title are required, so a series link without a title fails here.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.OnClipParentSeriesLink(
        id = id!!,
        title = title!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.OnClipParentSeriesLink
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Same shape as the series link adapter. It runs only when __typename is ClipParentMovieLink.
   */
  public object OnClipParentMovieLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.OnClipParentMovieLink> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.OnClipParentMovieLink {
      var id: String? = null
      var title: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.OnClipParentMovieLink(
        id = id!!,
        title = title!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.OnClipParentMovieLink
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Reads __typename, rewinds, and lets the DateTime fragment adapter parse the full object. Clip
   * reaches it through obj(true).nullable(), so a JSON null never gets this far.
   */
  public object PlayableFrom : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.PlayableFrom> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.PlayableFrom {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val dateTime = DateTimeImpl_ResponseAdapter.DateTime.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.PlayableFrom(
        __typename = typename!!,
        dateTime = dateTime
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.PlayableFrom
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The DateTime fields are written flat after __typename, in the same object.
      DateTimeImpl_ResponseAdapter.DateTime.toJson(writer, customScalarAdapters,
          value.dateTime)
    }
  }

  /**
   * Identical two-pass logic to PlayableFrom, applied to the playableUntil field.
   */
  public object PlayableUntil : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.PlayableUntil> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.PlayableUntil {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewind relies on the buffered reader that Clip requests with obj(true).
      reader.rewind()
      val dateTime = DateTimeImpl_ResponseAdapter.DateTime.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.PlayableUntil(
        __typename = typename!!,
        dateTime = dateTime
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip.PlayableUntil
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DateTimeImpl_ResponseAdapter.DateTime.toJson(writer, customScalarAdapters,
          value.dateTime)
    }
  }
}
