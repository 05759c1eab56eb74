/*
 * Converts the JSON of a movie response into the Movie fragment model and back, through Apollo's
 * Adapter interface. Movie.fromJson walks the object's keys and hands each one to a per-field
 * adapter. It then builds the model, forcing every required field with !!. toJson writes the same
 * keys in a fixed order. Nested objects that list only __typename read that key, rewind the reader
 * and pass the whole object again to a fragment adapter elsewhere in the package, which is why
 * Movie wraps them with obj(true). Access, Trailers, Upsell and PackageTierLink read their own
 * fields directly and are used without buffering.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.MediaClassification_ResponseAdapter

/**
 * Holds one adapter per object type of the movie selection. Movie is the entry point; within this
 * file the others are reached only from Movie, or, for PackageTierLink, from Upsell.
 */
object MovieImpl_ResponseAdapter {

  /**
   * Adapter for the whole movie object. fromJson and toJson handle the same key set, so a Movie
   * written by toJson carries every key that fromJson reads.
   */
  object Movie: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Movie> {
    /**
     * The order of this list fixes the indices that selectName returns and that the when branches
     * in fromJson match on, so an entry added or moved here must be mirrored there. For example,
     * "access" sits at index 12 and is handled by branch 12.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "slug",
      "title",
      "humanCallToAction",
      "label",
      "editorialInfoText",
      "genres",
      "synopsis",
      "images",
      "playableFrom",
      "playableUntil",
      "isLiveContent",
      "access",
      "duration",
      "trailers",
      "productionCountries",
      "productionYear",
      "credits",
      "parentalRating",
      "isPollFeatureEnabled",
      "mediaClassification",
      "upsell",
      "offlineDownloadAllowed"
    )

    /**
     * Keys may arrive in any order: each value is stored in a local var, and the model is built
     * only after the loop ends. A required key that never appears leaves its var null, and the !!
     * in the constructor call then throws NullPointerException. If a key repeats, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Movie {
      // Every local starts null so that a missing key can be told apart from a read value;
      // optional fields simply stay null.
      var id: String? = null
      var slug: String? = null
      var title: String? = null
      var humanCallToAction: String? = null
      var label: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Label? = null
      var editorialInfoText: String? = null
      var genres: List<String>? = null
      var synopsis: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Synopsis? = null
      var images: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Images? = null
      var playableFrom: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.PlayableFrom? = null
      var playableUntil: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.PlayableUntil? = null
      var isLiveContent: Boolean? = null
      var access: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Access? = null
      var duration: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Duration? = null
      var trailers: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Trailers? = null
      var productionCountries: List<se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.ProductionCountry>? = null
      var productionYear: String? = null
      var credits: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Credits? = null
      var parentalRating: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.ParentalRating? = null
      var isPollFeatureEnabled: Boolean? = null
      var mediaClassification: MediaClassification? = null
      var upsell: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Upsell? = null
      var offlineDownloadAllowed: Boolean? = null

      // Runs once per recognised key. The else branch is the only exit, taken when selectName
      // returns anything outside 0..22.
      while (true) {
        // selectName maps the next key to its position in RESPONSE_NAMES. For "title" that is 2,
        // which the branch below sends to StringAdapter.
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter serves required strings, while NullableStringAdapter (humanCallToAction,
          // editorialInfoText, productionYear) accepts a JSON null.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> humanCallToAction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the label object so that Label.fromJson can rewind it. nullable()
          // lets a JSON null through as null instead of handing it to the object adapter.
          4 -> label = Label.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> editorialInfoText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // genres is a list of non-null strings with no nullable() wrapper, so the list is
          // required and is forced with !! below.
          6 -> genres = StringAdapter.list().fromJson(reader, customScalarAdapters)
          // synopsis and images are buffered like label but have no nullable() wrapper, so no
          // wrapper turns a JSON null here into null.
          7 -> synopsis = Synopsis.obj(true).fromJson(reader, customScalarAdapters)
          8 -> images = Images.obj(true).fromJson(reader, customScalarAdapters)
          // playableFrom and playableUntil reach the same date-time fragment adapter through two
          // separate wrapper adapters.
          9 -> playableFrom = PlayableFrom.obj(true).nullable().fromJson(reader, customScalarAdapters)
          10 -> playableUntil = PlayableUntil.obj(true).nullable().fromJson(reader, customScalarAdapters)
          11 -> isLiveContent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Access is wrapped with obj() without buffering because its adapter never rewinds.
          12 -> access = Access.obj().fromJson(reader, customScalarAdapters)
          13 -> duration = Duration.obj(true).fromJson(reader, customScalarAdapters)
          // Trailers needs no buffering for the same reason; nullable() makes the whole trailers
          // object optional.
          14 -> trailers = Trailers.obj().nullable().fromJson(reader, customScalarAdapters)
          // Each list element is buffered on its own, because ProductionCountry.fromJson rewinds
          // within that element's object.
          15 -> productionCountries = ProductionCountry.obj(true).list().fromJson(reader, customScalarAdapters)
          16 -> productionYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> credits = Credits.obj(true).fromJson(reader, customScalarAdapters)
          18 -> parentalRating = ParentalRating.obj(true).nullable().fromJson(reader, customScalarAdapters)
          19 -> isPollFeatureEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // mediaClassification is read by the adapter from the type package rather than through
          // obj(). Its result is required and is forced with !! later.
          20 -> mediaClassification = MediaClassification_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Upsell is unbuffered since it reads its own fields. nullable() makes it optional here,
          // even though its inner fields are required.
          21 -> upsell = Upsell.obj().nullable().fromJson(reader, customScalarAdapters)
          // This boolean and isPollFeatureEnabled are read differently: only this one uses the
          // nullable adapter, so it may be null or absent, while isPollFeatureEnabled must be
          // present.
          22 -> offlineDownloadAllowed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! marks below make these fields mandatory: id, slug, title, genres, synopsis, images,
      // isLiveContent, access, duration, productionCountries, credits, isPollFeatureEnabled and
      // mediaClassification. Missing any one of them aborts the whole parse with a
      // NullPointerException rather than returning a partial Movie.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Movie(
        id = id!!,
        slug = slug!!,
        title = title!!,
        humanCallToAction = humanCallToAction,
        label = label,
        editorialInfoText = editorialInfoText,
        genres = genres!!,
        synopsis = synopsis!!,
        images = images!!,
        playableFrom = playableFrom,
        playableUntil = playableUntil,
        isLiveContent = isLiveContent!!,
        access = access!!,
        duration = duration!!,
        trailers = trailers,
        productionCountries = productionCountries!!,
        productionYear = productionYear,
        credits = credits!!,
        parentalRating = parentalRating,
        isPollFeatureEnabled = isPollFeatureEnabled!!,
        mediaClassification = mediaClassification!!,
        upsell = upsell,
        offlineDownloadAllowed = offlineDownloadAllowed
      )
    }

    /**
     * Writes all 23 keys in the order of RESPONSE_NAMES, including optional ones that are null,
     * which the nullable adapters emit as JSON null. No braces are written here, so an enclosing
     * object must already be open on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("slug")
      StringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("humanCallToAction")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.humanCallToAction)
      writer.name("label")
      // Uses the same buffered, nullable wrapper as fromJson, so the written shape matches what
      // fromJson accepts.
      Label.obj(true).nullable().toJson(writer, customScalarAdapters, value.label)
      writer.name("editorialInfoText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.editorialInfoText)
      writer.name("genres")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.genres)
      writer.name("synopsis")
      Synopsis.obj(true).toJson(writer, customScalarAdapters, value.synopsis)
      writer.name("images")
      Images.obj(true).toJson(writer, customScalarAdapters, value.images)
      writer.name("playableFrom")
      PlayableFrom.obj(true).nullable().toJson(writer, customScalarAdapters, value.playableFrom)
      writer.name("playableUntil")
      PlayableUntil.obj(true).nullable().toJson(writer, customScalarAdapters, value.playableUntil)
      writer.name("isLiveContent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLiveContent)
      writer.name("access")
      Access.obj().toJson(writer, customScalarAdapters, value.access)
      writer.name("duration")
      Duration.obj(true).toJson(writer, customScalarAdapters, value.duration)
      writer.name("trailers")
      Trailers.obj().nullable().toJson(writer, customScalarAdapters, value.trailers)
      writer.name("productionCountries")
      // Each element passes through its own buffered ProductionCountry adapter, mirroring
      // fromJson.
      ProductionCountry.obj(true).list().toJson(writer, customScalarAdapters, value.productionCountries)
      writer.name("productionYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productionYear)
      writer.name("credits")
      Credits.obj(true).toJson(writer, customScalarAdapters, value.credits)
      writer.name("parentalRating")
      ParentalRating.obj(true).nullable().toJson(writer, customScalarAdapters, value.parentalRating)
      writer.name("isPollFeatureEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPollFeatureEnabled)
      writer.name("mediaClassification")
      // mediaClassification has no nullable() wrapper here, matching the !! applied to it in
      // fromJson.
      MediaClassification_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaClassification)
      writer.name("upsell")
      // A null upsell is written as JSON null through the nullable() wrapper, and fromJson reads
      // it back as null.
      Upsell.obj().nullable().toJson(writer, customScalarAdapters, value.upsell)
      writer.name("offlineDownloadAllowed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.offlineDownloadAllowed)
    }
  }

  /**
   * Reads the label object twice: first to capture __typename, then, after a rewind, in full
   * through the label fragment adapter. The resulting model holds both results.
   */
  object Label: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Label> {
    /**
     * Lists only __typename because the rest of the object is read by the fragment adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Label {
      var __typename: String? = null

      // Only __typename is matched in this pass; every other key in the object is left for the
      // second pass after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns the reader to the start of this object. This depends on Movie wrapping
      // this adapter in obj(true), which buffers the object first.
      reader.rewind()
      val label = LabelImpl_ResponseAdapter.Label.fromJson(reader, customScalarAdapters)
      // __typename is required: an object without it fails with NullPointerException, even if the
      // fragment adapter read the rest successfully.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Label(
        __typename = __typename!!,
        label = label
      )
    }

    /**
     * No new object is opened before the fragment adapter is called, so what it writes lands in
     * the same object as __typename. This mirrors fromJson reading a single object twice.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Label) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LabelImpl_ResponseAdapter.Label.toJson(writer, customScalarAdapters, value.label)
    }
  }

  /**
   * Reads its single field directly, so it neither buffers nor rewinds. hasAccess is required and
   * is forced with !!.
   */
  object Access: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Access> {
    val RESPONSE_NAMES: List<String> = listOf(
      "hasAccess"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Access {
      var hasAccess: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Access(
        hasAccess = hasAccess!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Access) {
      writer.name("hasAccess")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAccess)
    }
  }

  /**
   * Uses the same two-pass pattern as Label and passes the rewound object to the duration fragment
   * adapter.
   */
  object Duration: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Duration> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Duration {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Depends on the buffering that Movie supplies through Duration.obj(true).
      reader.rewind()
      val duration = DurationImpl_ResponseAdapter.Duration.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Duration(
        __typename = __typename!!,
        duration = duration
      )
    }

    /**
     * The duration fragment writes into the same object right after __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Duration) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DurationImpl_ResponseAdapter.Duration.toJson(writer, customScalarAdapters, value.duration)
    }
  }

  /**
   * Uses the same two-pass pattern and passes the rewound object to the movie images fragment
   * adapter.
   */
  object Images: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Images> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Images {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Depends on Images.obj(true) in Movie; the images object itself is required, so there is no
      // nullable() around it.
      reader.rewind()
      val movieImages = MovieImagesImpl_ResponseAdapter.MovieImages.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Images(
        __typename = __typename!!,
        movieImages = movieImages
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Images) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MovieImagesImpl_ResponseAdapter.MovieImages.toJson(writer, customScalarAdapters, value.movieImages)
    }
  }

  /**
   * Uses the same two-pass pattern and passes the rewound object to the synopsis fragment adapter.
   */
  object Synopsis: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Synopsis> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Synopsis {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Depends on Synopsis.obj(true) in Movie for the rewind.
      reader.rewind()
      val synopsis = SynopsisImpl_ResponseAdapter.Synopsis.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Synopsis(
        __typename = __typename!!,
        synopsis = synopsis
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Synopsis) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SynopsisImpl_ResponseAdapter.Synopsis.toJson(writer, customScalarAdapters, value.synopsis)
    }
  }

  /**
   * Reads mp4 directly and never rewinds. mp4 is optional inside the object, and Movie also wraps
   * this adapter in nullable(), so both {"mp4": null} and a null trailers value parse.
   */
  object Trailers: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Trailers> {
    val RESPONSE_NAMES: List<String> = listOf(
      "mp4"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Trailers {
      var mp4: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> mp4 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // mp4 is passed without !!, so a trailers object with no mp4 key still produces a Trailers
      // with a null mp4.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Trailers(
        mp4 = mp4
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Trailers) {
      writer.name("mp4")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mp4)
    }
  }

  /**
   * Handles a single element of productionCountries. The two-pass pattern runs once per element,
   * each time passing the rewound element to the country fragment adapter.
   */
  object ProductionCountry: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.ProductionCountry> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.ProductionCountry {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds only to the start of the current element, which list().obj(true) in Movie buffered
      // on its own.
      reader.rewind()
      val country = CountryImpl_ResponseAdapter.Country.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.ProductionCountry(
        __typename = __typename!!,
        country = country
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.ProductionCountry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CountryImpl_ResponseAdapter.Country.toJson(writer, customScalarAdapters, value.country)
    }
  }

  /**
   * Uses the same two-pass pattern and passes the rewound credits object to the movie credits
   * fragment adapter.
   */
  object Credits: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Credits> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Credits {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Depends on Credits.obj(true) in Movie; credits is required at the Movie level.
      reader.rewind()
      val movieCredits = MovieCreditsImpl_ResponseAdapter.MovieCredits.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Credits(
        __typename = __typename!!,
        movieCredits = movieCredits
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Credits) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MovieCreditsImpl_ResponseAdapter.MovieCredits.toJson(writer, customScalarAdapters, value.movieCredits)
    }
  }

  /**
   * Uses the same two-pass pattern for the optional parental rating and delegates the full object
   * to the parental rating fragment adapter.
   */
  object ParentalRating: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.ParentalRating> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.ParentalRating {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Depends on ParentalRating.obj(true) in Movie; Movie also wraps it in nullable(), so a JSON
      // null never reaches this method.
      reader.rewind()
      val parentalRating_ = ParentalRatingImpl_ResponseAdapter.ParentalRating.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.ParentalRating(
        __typename = __typename!!,
        parentalRating = parentalRating_
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.ParentalRating) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ParentalRatingImpl_ResponseAdapter.ParentalRating.toJson(writer, customScalarAdapters, value.parentalRating)
    }
  }

  /**
   * PlayableFrom and PlayableUntil both pass the rewound object to the same date-time fragment
   * adapter; only the model type they build differs.
   */
  object PlayableFrom: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.PlayableFrom> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.PlayableFrom {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Depends on PlayableFrom.obj(true) in Movie for the rewind.
      reader.rewind()
      val playableFrom = DateTimeImpl_ResponseAdapter.DateTime.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.PlayableFrom(
        __typename = __typename!!,
        dateTime = playableFrom
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.PlayableFrom) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DateTimeImpl_ResponseAdapter.DateTime.toJson(writer, customScalarAdapters, value.dateTime)
    }
  }

  /**
   * Mirrors PlayableFrom exactly, building a PlayableUntil around the same date-time fragment.
   */
  object PlayableUntil: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.PlayableUntil> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.PlayableUntil {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Depends on PlayableUntil.obj(true) in Movie for the rewind.
      reader.rewind()
      val playableUntil = DateTimeImpl_ResponseAdapter.DateTime.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.PlayableUntil(
        __typename = __typename!!,
        dateTime = playableUntil
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.PlayableUntil) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DateTimeImpl_ResponseAdapter.DateTime.toJson(writer, customScalarAdapters, value.dateTime)
    }
  }

  /**
   * Reads its three fields directly, without buffering. All three are required inside an upsell,
   * while the upsell itself is optional in Movie.
   */
  object Upsell: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Upsell> {
    val RESPONSE_NAMES: List<String> = listOf(
      "packageTierLink",
      "tierName",
      "labelText"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Upsell {
      var packageTierLink: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.PackageTierLink? = null
      var tierName: String? = null
      var labelText: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // packageTierLink is read as an unbuffered nested object because PackageTierLink never
          // rewinds.
          0 -> packageTierLink = PackageTierLink.obj().fromJson(reader, customScalarAdapters)
          1 -> tierName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> labelText = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If any of the three keys is missing, the !! throws. The nullable() wrapper in Movie only
      // handles JSON null, so a partial upsell fails the whole Movie parse rather than becoming
      // null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Upsell(
        packageTierLink = packageTierLink!!,
        tierName = tierName!!,
        labelText = labelText!!
      )
    }

    /**
     * Writes the keys in the same order as RESPONSE_NAMES, nesting packageTierLink through obj(),
     * which opens its own object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.Upsell) {
      writer.name("packageTierLink")
      PackageTierLink.obj().toJson(writer, customScalarAdapters, value.packageTierLink)
      writer.name("tierName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierName)
      writer.name("labelText")
      StringAdapter.toJson(writer, customScalarAdapters, value.labelText)
    }
  }

  /**
   * The innermost object of an upsell, with a single required tierId that is read directly without
   * rewinding.
   */
  object PackageTierLink: Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.PackageTierLink> {
    val RESPONSE_NAMES: List<String> = listOf(
      "tierId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.PackageTierLink {
      var tierId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> tierId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A packageTierLink object lacking tierId throws here, and the exception propagates up
      // through Upsell to the Movie parse.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.PackageTierLink(
        tierId = tierId!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie.PackageTierLink) {
      writer.name("tierId")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierId)
    }
  }
}
