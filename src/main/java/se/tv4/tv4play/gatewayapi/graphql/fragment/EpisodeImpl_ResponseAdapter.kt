/*
 * Converts between the JSON of an episode and the nested Kotlin models of the Episode fragment, in
 * both directions. Each nested object has its own adapter, and all of them follow the same steps.
 * fromJson walks the keys of the current object with selectName, keeps each match in a local, then
 * builds the model and asserts the required fields with !!. toJson writes the same keys back.
 * Parents reach their children through the obj(), list() and nullable() wrappers, and no adapter
 * here calls beginObject or endObject. Eleven of the nineteen adapters read only __typename,
 * rewind the reader and pass the whole object to a fragment adapter, which is why their parents
 * pass obj(true).
 */
@file:Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PropertyName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "RemoveRedundantQualifierName",
  "UnusedImport",
  "unused",
  "DEPRECATION",
)

package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.MediaClassification_ResponseAdapter

/**
 * Holds the Episode adapter and one adapter for each nested selection, none with mutable state, so
 * every parse lives in the locals of one call. The names ending in 1 (ParentalRating1, Images1,
 * Main16x91) are reached from the episode itself. The unsuffixed ParentalRating, Images and
 * Main16x9 are reached only through Series, as the fromJson bodies show.
 */
object EpisodeImpl_ResponseAdapter {
  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode]
   */
  object Episode : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode> {
    /**
     * selectName returns a position in this list, so index 5 means "seasonId" and index 19 means
     * "mediaClassification". Inserting, removing or reordering a name shifts which branch of the
     * when below handles it. toJson spells the names out as literals, so a rename has to be made
     * in both places. Unlike the lists in the nested adapters, this one is public.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "slug", "title", "extendedTitle", "synopsis", "seasonId", "series", "episodeNumber", "playableFrom", "playableUntil", "liveEventEnd", "isLiveContentEpisode", "parentalRating", "images", "isPollFeatureEnabled", "progress", "isLiveContent", "access", "duration", "mediaClassification", "upsell", "offlineDownloadAllowed")

    /**
     * Expects the reader to be inside an episode object already, since it never opens one itself,
     * and returns once no more keys match. Every local starts as null, so a key that never appears
     * stays null. For the nine nullable fields that gives the same result as JSON null. For the
     * thirteen required ones it makes the !! at construction throw NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode {
      // Named episodeId, yet it is passed to the model's id parameter below.
      var episodeId: String? = null
      var slug: String? = null
      var title: String? = null
      var extendedTitle: String? = null
      var synopsis: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Synopsis? = null
      var seasonId: String? = null
      var series: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Series? = null
      var episodeNumber: Int? = null
      var playableFrom: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PlayableFrom? = null
      var playableUntil: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PlayableUntil? = null
      var liveEventEnd: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.LiveEventEnd? = null
      var isLiveContentEpisode: Boolean? = null
      var parentalRating: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.ParentalRating1? = null
      var images: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Images1? = null
      var isPollFeatureEnabled: Boolean? = null
      var progress: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Progress? = null
      var isLiveContent: Boolean? = null
      var access: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Access? = null
      var duration: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Duration? = null
      var mediaClassification: MediaClassification? = null
      var upsell: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Upsell? = null
      var offlineDownloadAllowed: Boolean? = null

      // Runs once per matched key. A key repeated in the JSON overwrites the earlier value,
      // because each branch assigns without checking what is already there.
      while (true) {
        // Any result that has no branch falls into else and ends the loop. A missing branch for,
        // say, index 21 would therefore stop the parse early rather than skip that one key.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> episodeId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> extendedTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          // The Synopsis adapter rewinds the reader, so obj(true) asks the object wrapper to
          // buffer this object for the second pass. There is no nullable() here, so a JSON null
          // synopsis is not accepted, and an absent one fails at synopsis!! below.
          4 -> synopsis = Synopsis.obj(true).fromJson(reader, customScalarAdapters)
          5 -> seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Series reads its keys in one pass, so obj(false) reads it without buffering.
          // nullable() turns a JSON null into a null series before the object wrapper sees it.
          6 -> series = Series.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // NullableIntAdapter accepts JSON null, so a missing episodeNumber and a null one both
          // end as null. This differs from the BooleanAdapter flags, which have no null case and
          // are asserted below.
          7 -> episodeNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The three time fields use both wrappers: buffering for the rewinding fragment adapter,
          // and nullable so that a JSON null date becomes null.
          8 -> playableFrom = PlayableFrom.obj(true).nullable().fromJson(reader, customScalarAdapters)
          9 -> playableUntil = PlayableUntil.obj(true).nullable().fromJson(reader, customScalarAdapters)
          10 -> liveEventEnd = LiveEventEnd.obj(true).nullable().fromJson(reader, customScalarAdapters)
          11 -> isLiveContentEpisode = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> parentalRating = ParentalRating1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Goes through Images1, whose only key is main16x9. Unlike parentalRating just before
          // it, images is required.
          13 -> images = Images1.obj(false).fromJson(reader, customScalarAdapters)
          14 -> isPollFeatureEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> progress = Progress.obj(false).nullable().fromJson(reader, customScalarAdapters)
          16 -> isLiveContent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> access = Access.obj(false).fromJson(reader, customScalarAdapters)
          18 -> duration = Duration.obj(true).fromJson(reader, customScalarAdapters)
          // The enum is read by its type adapter without a nullable() wrapper, then asserted with
          // !! like the other required fields.
          19 -> mediaClassification = MediaClassification_ResponseAdapter.fromJson(reader, customScalarAdapters)
          20 -> upsell = Upsell.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // This is the only flag read with NullableBooleanAdapter. The other three,
          // isLiveContentEpisode, isPollFeatureEnabled and isLiveContent, use BooleanAdapter and
          // must be present.
          21 -> offlineDownloadAllowed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Kotlin evaluates these arguments in order, so when both id and slug are missing the
      // NullPointerException comes from episodeId!!. A response with every required key but no
      // "upsell" key yields upsell = null and no error.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode(
        id = episodeId!!,
        slug = slug!!,
        title = title!!,
        extendedTitle = extendedTitle!!,
        synopsis = synopsis!!,
        seasonId = seasonId!!,
        series = series,
        episodeNumber = episodeNumber,
        playableFrom = playableFrom,
        playableUntil = playableUntil,
        liveEventEnd = liveEventEnd,
        isLiveContentEpisode = isLiveContentEpisode!!,
        parentalRating = parentalRating,
        images = images!!,
        isPollFeatureEnabled = isPollFeatureEnabled!!,
        progress = progress,
        isLiveContent = isLiveContent!!,
        access = access!!,
        duration = duration!!,
        mediaClassification = mediaClassification!!,
        upsell = upsell,
        offlineDownloadAllowed = offlineDownloadAllowed
      )
    }

    /**
     * Writes into an object the caller has already opened, using the same 22 names in the same
     * order as RESPONSE_NAMES, so fromJson can read the output back. Nullable fields are never
     * skipped. Their name is always written, followed by JSON null when the value is absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode) {
      // Each name is followed by exactly one value, which keeps the writer's name/value pairs
      // aligned for all 22 keys.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("slug")
      StringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("extendedTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.extendedTitle)
      writer.name("synopsis")
      // The obj wrapper opens and closes the nested object around the Synopsis adapter, which
      // itself only writes names and values.
      Synopsis.obj(true).toJson(writer, customScalarAdapters, value.synopsis)
      writer.name("seasonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
      writer.name("series")
      // For a null series the nullable() wrapper writes JSON null itself, and the Series adapter
      // is not called.
      Series.obj(false).nullable().toJson(writer, customScalarAdapters, value.series)
      writer.name("episodeNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.episodeNumber)
      writer.name("playableFrom")
      PlayableFrom.obj(true).nullable().toJson(writer, customScalarAdapters, value.playableFrom)
      writer.name("playableUntil")
      PlayableUntil.obj(true).nullable().toJson(writer, customScalarAdapters, value.playableUntil)
      writer.name("liveEventEnd")
      LiveEventEnd.obj(true).nullable().toJson(writer, customScalarAdapters, value.liveEventEnd)
      writer.name("isLiveContentEpisode")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLiveContentEpisode)
      writer.name("parentalRating")
      ParentalRating1.obj(true).nullable().toJson(writer, customScalarAdapters, value.parentalRating)
      writer.name("images")
      Images1.obj(false).toJson(writer, customScalarAdapters, value.images)
      writer.name("isPollFeatureEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPollFeatureEnabled)
      writer.name("progress")
      Progress.obj(false).nullable().toJson(writer, customScalarAdapters, value.progress)
      writer.name("isLiveContent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLiveContent)
      writer.name("access")
      Access.obj(false).toJson(writer, customScalarAdapters, value.access)
      writer.name("duration")
      Duration.obj(true).toJson(writer, customScalarAdapters, value.duration)
      writer.name("mediaClassification")
      // Mirrors the read side, where this value was required.
      MediaClassification_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaClassification)
      writer.name("upsell")
      Upsell.obj(false).nullable().toJson(writer, customScalarAdapters, value.upsell)
      writer.name("offlineDownloadAllowed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.offlineDownloadAllowed)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Series]
   */
  object Series : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Series> {
    /**
     * Keys of the series nested in an episode. Index 2, genres, and index 3, allSeasonLinks, are
     * read as arrays.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "title", "genres", "allSeasonLinks", "parentalRating", "images")

    /**
     * Reads one series object in a single pass. id, title, genres, allSeasonLinks and images are
     * required, and only parentalRating may be missing or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Series {
      var id: String? = null
      var title: String? = null
      var genres: List<String>? = null
      var allSeasonLinks: List<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.AllSeasonLink>? = null
      var parentalRating: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.ParentalRating? = null
      var images: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Images? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // list() expects a JSON array of non-null strings. An empty array gives an empty list,
          // which passes genres!! below, while a missing key leaves null and fails it.
          2 -> genres = StringAdapter.list().fromJson(reader, customScalarAdapters)
          // list() applies the buffered object wrapper to each array element in turn, so each
          // AllSeasonLink rewind stays within its own element. The list keeps the array's order.
          3 -> allSeasonLinks = AllSeasonLink.obj(true).list().fromJson(reader, customScalarAdapters)
          4 -> parentalRating = ParentalRating.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> images = Images.obj(false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The lists pass through as read, so duplicate or empty entries are kept.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Series(
        id = id!!,
        title = title!!,
        genres = genres!!,
        allSeasonLinks = allSeasonLinks!!,
        parentalRating = parentalRating,
        images = images!!
      )
    }

    /**
     * Writes the series keys in read order. Both lists are written as arrays, an empty list as [].
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Series) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("genres")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.genres)
      writer.name("allSeasonLinks")
      AllSeasonLink.obj(true).list().toJson(writer, customScalarAdapters, value.allSeasonLinks)
      writer.name("parentalRating")
      ParentalRating.obj(true).nullable().toJson(writer, customScalarAdapters, value.parentalRating)
      writer.name("images")
      Images.obj(false).toJson(writer, customScalarAdapters, value.images)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Synopsis]
   */
  object Synopsis : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Synopsis> {
    /**
     * Only __typename is matched here. All other keys of the object are left for the fragment
     * adapter after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads one buffered object in two passes. The first pass collects __typename, and the second,
     * after reader.rewind(), lets SynopsisImpl_ResponseAdapter read the object from its beginning.
     * Because of the rewind, this adapter has to be reached through obj(true), as Episode does.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Synopsis {
      var __typename: String? = null

      // The loop stops at the first selectName result that is not 0.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // Produces the nested model that carries the fragment's own fields, while __typename is
      // stored beside it on the wrapping model.
      val synopsis = SynopsisImpl_ResponseAdapter.Synopsis.fromJson(reader, customScalarAdapters)

      // The fragment adapter runs before this !!. If both __typename and a field the fragment
      // needs are missing, the error comes from the fragment adapter.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Synopsis(
        __typename = __typename!!,
        synopsis = synopsis
      )
    }

    /**
     * Writes __typename, then lets the fragment adapter add its keys to the same open object. The
     * output is one flat object, which both passes of fromJson can read back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Synopsis) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SynopsisImpl_ResponseAdapter.Synopsis.toJson(writer, customScalarAdapters, value.synopsis)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PlayableFrom]
   */
  object PlayableFrom : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PlayableFrom> {
    /**
     * Like Synopsis, this matches only __typename directly.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Uses the same two-pass steps as Synopsis but delegates to DateTimeImpl_ResponseAdapter.
     * PlayableUntil and LiveEventEnd repeat these steps exactly, each with its own copy of the
     * code, and differ only in the model they build.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PlayableFrom {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // Reads from the start of the buffered object, so the __typename pass above leaves nothing
      // missing for the date fragment.
      val dateTime = DateTimeImpl_ResponseAdapter.DateTime.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PlayableFrom(
        __typename = __typename!!,
        dateTime = dateTime
      )
    }

    /**
     * The date fragment's keys share the object with __typename rather than sitting in a nested
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PlayableFrom) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      DateTimeImpl_ResponseAdapter.DateTime.toJson(writer, customScalarAdapters, value.dateTime)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PlayableUntil]
   */
  object PlayableUntil : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PlayableUntil> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the same way as PlayableFrom, building a PlayableUntil model instead.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PlayableUntil {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // Reads the object again from its start, as in PlayableFrom.
      val dateTime = DateTimeImpl_ResponseAdapter.DateTime.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PlayableUntil(
        __typename = __typename!!,
        dateTime = dateTime
      )
    }

    /**
     * The output has the same shape as PlayableFrom's, so the two can only be told apart by the
     * key under which Episode writes them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PlayableUntil) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      DateTimeImpl_ResponseAdapter.DateTime.toJson(writer, customScalarAdapters, value.dateTime)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.LiveEventEnd]
   */
  object LiveEventEnd : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.LiveEventEnd> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the same way as PlayableFrom, building a LiveEventEnd model.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.LiveEventEnd {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // Reaches the date fragment in the same way as the other two time adapters.
      val dateTime = DateTimeImpl_ResponseAdapter.DateTime.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.LiveEventEnd(
        __typename = __typename!!,
        dateTime = dateTime
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.LiveEventEnd) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      DateTimeImpl_ResponseAdapter.DateTime.toJson(writer, customScalarAdapters, value.dateTime)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.ParentalRating1]
   */
  object ParentalRating1 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.ParentalRating1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the episode's own rating. The series rating uses the separate ParentalRating adapter
     * further down, which has the same body but a different model type.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.ParentalRating1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // Delegates to ParentalRatingImpl_ResponseAdapter, the same fragment adapter the series
      // rating uses.
      val parentalRating = ParentalRatingImpl_ResponseAdapter.ParentalRating.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.ParentalRating1(
        __typename = __typename!!,
        parentalRating = parentalRating
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.ParentalRating1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ParentalRatingImpl_ResponseAdapter.ParentalRating.toJson(writer, customScalarAdapters, value.parentalRating)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Images1]
   */
  object Images1 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Images1> {
    /**
     * The episode's images select main16x9 and nothing else.
     */
    private val RESPONSE_NAMES: List<String> = listOf("main16x9")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Images1 {
      var main16x9: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Main16x91? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Main16x91 rewinds, so it gets the buffered wrapper even though Images1 itself was read
          // unbuffered by Episode. Buffering happens at the level of the object that rewinds.
          0 -> main16x9 = Main16x91.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing main16x9 throws here, and because images is required, the episode parse fails
      // with it.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Images1(
        main16x9 = main16x9!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Images1) {
      writer.name("main16x9")
      Main16x91.obj(true).toJson(writer, customScalarAdapters, value.main16x9)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Main16x91]
   */
  object Main16x91 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Main16x91> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Uses the same two-pass steps. It delegates to ImageWithMetaImpl_ResponseAdapter, while the
     * series' Main16x9 delegates to ImageImpl_ResponseAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Main16x91 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // Runs after the rewind, over the whole main16x9 object.
      val imageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Main16x91(
        __typename = __typename!!,
        imageWithMeta = imageWithMeta
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Main16x91) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.toJson(writer, customScalarAdapters, value.imageWithMeta)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Progress]
   */
  object Progress : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Progress> {
    /**
     * Index 0 is percent and index 1 is timeLeft, and both are read in one pass.
     */
    private val RESPONSE_NAMES: List<String> = listOf("percent", "timeLeft")

    /**
     * Both keys are required. For example, {"percent": 42.5} without timeLeft makes timeLeft!!
     * throw, and the whole episode fails, even though progress itself is nullable in the episode.
     * nullable() only covers a JSON null progress, not an incomplete object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Progress {
      var percent: Double? = null
      var timeLeft: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // DoubleAdapter reads a JSON number, so an integer such as 50 comes back as 50.0.
          0 -> percent = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> timeLeft = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Progress(
        percent = percent!!,
        timeLeft = timeLeft!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Progress) {
      writer.name("percent")
      // percent is written back through DoubleAdapter, so a value read from 50 is written as a
      // double.
      DoubleAdapter.toJson(writer, customScalarAdapters, value.percent)
      writer.name("timeLeft")
      StringAdapter.toJson(writer, customScalarAdapters, value.timeLeft)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Access]
   */
  object Access : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Access> {
    private val RESPONSE_NAMES: List<String> = listOf("hasAccess")

    /**
     * Holds one required Boolean. An access object without hasAccess fails at hasAccess!!, and
     * since access is required in the episode, the episode fails too.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Access {
      var hasAccess: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Access(
        hasAccess = hasAccess!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Access) {
      writer.name("hasAccess")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAccess)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Duration]
   */
  object Duration : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Duration> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Uses the same two-pass steps, delegating to DurationImpl_ResponseAdapter. Episode reads
     * duration through obj(true) without nullable(), so it must be a non-null object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Duration {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // Runs after the rewind, over the whole duration object.
      val duration = DurationImpl_ResponseAdapter.Duration.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Duration(
        __typename = __typename!!,
        duration = duration
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Duration) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      DurationImpl_ResponseAdapter.Duration.toJson(writer, customScalarAdapters, value.duration)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Upsell]
   */
  object Upsell : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Upsell> {
    /**
     * Three keys, read in one pass without rewinding.
     */
    private val RESPONSE_NAMES: List<String> = listOf("packageTierLink", "tierName", "labelText")

    /**
     * upsell is nullable in the episode, but when an upsell object is present, all three keys are
     * required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Upsell {
      var packageTierLink: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PackageTierLink? = null
      var tierName: String? = null
      var labelText: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // PackageTierLink does not rewind, so it is read unbuffered.
          0 -> packageTierLink = PackageTierLink.obj(false).fromJson(reader, customScalarAdapters)
          1 -> tierName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> labelText = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Evaluated in order, so a missing packageTierLink is reported before a missing tierName or
      // labelText.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Upsell(
        packageTierLink = packageTierLink!!,
        tierName = tierName!!,
        labelText = labelText!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Upsell) {
      writer.name("packageTierLink")
      PackageTierLink.obj(false).toJson(writer, customScalarAdapters, value.packageTierLink)
      writer.name("tierName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierName)
      writer.name("labelText")
      StringAdapter.toJson(writer, customScalarAdapters, value.labelText)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PackageTierLink]
   */
  object PackageTierLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PackageTierLink> {
    private val RESPONSE_NAMES: List<String> = listOf("tierId")

    /**
     * Reads a single required tierId. A link object without it fails here, and so does the upsell
     * holding it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PackageTierLink {
      var tierId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> tierId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // tierId is the only value in the link model.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PackageTierLink(
        tierId = tierId!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.PackageTierLink) {
      writer.name("tierId")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierId)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Images]
   */
  object Images : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Images> {
    /**
     * Index 0 is logo and index 1 is main16x9. These are the series' images, separate from the
     * episode's Images1.
     */
    private val RESPONSE_NAMES: List<String> = listOf("logo", "main16x9")

    /**
     * logo may be missing or null, while main16x9 is required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Images {
      var logo: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Logo? = null
      var main16x9: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Main16x9? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both children rewind, so both get obj(true). Only logo also gets nullable().
          0 -> logo = Logo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> main16x9 = Main16x9.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Images(
        logo = logo,
        main16x9 = main16x9!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Images) {
      writer.name("logo")
      // A null logo is written as JSON null, and the key is still present.
      Logo.obj(true).nullable().toJson(writer, customScalarAdapters, value.logo)
      writer.name("main16x9")
      Main16x9.obj(true).toJson(writer, customScalarAdapters, value.main16x9)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Logo]
   */
  object Logo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Logo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Uses the same two-pass steps, delegating to ImageImpl_ResponseAdapter, the same fragment
     * adapter the series' Main16x9 uses.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Logo {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // Runs after the rewind, over the whole logo object.
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Logo(
        __typename = __typename!!,
        image = image
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Logo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Main16x9]
   */
  object Main16x9 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Main16x9> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Uses the same steps as Logo, building a Main16x9 model from the same image fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Main16x9 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // Runs after the rewind, over the whole main16x9 object.
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Main16x9(
        __typename = __typename!!,
        image = image
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.Main16x9) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.ParentalRating]
   */
  object ParentalRating : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.ParentalRating> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The series' rating. It reads the same way as ParentalRating1 but builds a different model
     * type.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.ParentalRating {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // Runs after the rewind, over the whole rating object.
      val parentalRating = ParentalRatingImpl_ResponseAdapter.ParentalRating.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.ParentalRating(
        __typename = __typename!!,
        parentalRating = parentalRating
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.ParentalRating) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ParentalRatingImpl_ResponseAdapter.ParentalRating.toJson(writer, customScalarAdapters, value.parentalRating)
    }
  }

  /**
   * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.AllSeasonLink]
   */
  object AllSeasonLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.AllSeasonLink> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reached only through list() in Series, so it runs once per array element, each element being
     * a separate buffered object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.AllSeasonLink {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // Delegates to SeasonLinkImpl_ResponseAdapter for the link's own fields after the rewind.
      val seasonLink = SeasonLinkImpl_ResponseAdapter.SeasonLink.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.AllSeasonLink(
        __typename = __typename!!,
        seasonLink = seasonLink
      )
    }

    /**
     * Writes one element of the allSeasonLinks array. The list and obj wrappers in Series write
     * the surrounding array and the object braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode.AllSeasonLink) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SeasonLinkImpl_ResponseAdapter.SeasonLink.toJson(writer, customScalarAdapters, value.seasonLink)
    }
  }
}
