/*
 * Converts between JSON and the Series fragment model and its nested objects, in both directions.
 * Series.fromJson walks the response object one field at a time and hands each field to a scalar
 * adapter, the enum adapter, or one of the nested adapters here. The nested adapters that wrap
 * another fragment read __typename, rewind the reader, and let that fragment's own adapter parse
 * the same object again. Series.toJson writes the fields back in the fixed RESPONSE_NAMES order,
 * and each wrapper writes its fragment's fields right after __typename. Required fields are
 * gathered in nullable locals and forced with !!, so a missing required field fails when the model
 * is built.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.label
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.type.MediaClassification
import se.tv4.tv4play.gatewayapi.graphql.type.adapter.MediaClassification_ResponseAdapter

/**
 * Holds one Adapter object per model type. Each one keeps only its immutable RESPONSE_NAMES list,
 * so one instance can serve every parse and write.
 */
object SeriesImpl_ResponseAdapter {

  /**
   * Reads a one-field object. Series reads it through obj(false) because this adapter never
   * rewinds the reader.
   */
  object CdpPageOverride : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Series.CdpPageOverride> {
    /**
     * A name's position in this list is the index that selectName returns and that the when
     * branches below match on.
     */
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Series.CdpPageOverride {
      var id: String? = null

      // Keeps assigning fields while selectName returns a listed index; any other result falls
      // into the else branch and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException if no id was read, because the model needs a non-null id.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Series.CdpPageOverride(
        id = id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.CdpPageOverride,
    ) {
      // Writes only the name/value pair; the enclosing object's braces are left to whoever calls
      // this, such as the obj() wrapper used in Series.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Wraps the SeriesCredits fragment together with the object's __typename; both are read from the
   * same JSON object.
   */
  object Credits : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Credits> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Credits {
      var typename: String? = null

      while (true) {
        // Only __typename is picked out here; the fragment's own fields are left for the second
        // pass after the rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind so the fragment adapter reads the whole object again
      reader.rewind()
      // The rewind needs a buffered reader, which is why Series reads this adapter with obj(true)
      // and not obj(false).
      val seriesCredits = SeriesCreditsImpl_ResponseAdapter.SeriesCredits.fromJson(reader, customScalarAdapters)

      // If __typename was absent, typename!! throws even when the fragment adapter parsed
      // successfully.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Credits(
        __typename = typename!!,
        seriesCredits = seriesCredits
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Credits,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same open object after __typename, not under a
      // field name of its own. The JSON shape therefore matches what fromJson reads.
      SeriesCreditsImpl_ResponseAdapter.SeriesCredits.toJson(writer, customScalarAdapters, value.seriesCredits)
    }
  }

  /**
   * Same two-pass pattern as Credits, delegating to the SeriesImages fragment adapter.
   */
  object Images : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Images> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Images {
      var typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Any value that selectName returns other than 0 stops this first pass early; the rewind
          // below then restarts at the beginning of the object.
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind so the fragment adapter reads the whole object again
      reader.rewind()
      // Needs the buffered reader that obj(true) in Series provides, or the rewind cannot go back
      // to the start of the object.
      val seriesImages = SeriesImagesImpl_ResponseAdapter.SeriesImages.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Images(
        __typename = typename!!,
        seriesImages = seriesImages
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Images,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields follow __typename in the same object, mirroring the two reads in fromJson.
      SeriesImagesImpl_ResponseAdapter.SeriesImages.toJson(writer, customScalarAdapters, value.seriesImages)
    }
  }

  /**
   * Same two-pass pattern, delegating to LabelImpl_ResponseAdapter.Label. Series reads this
   * adapter as optional.
   */
  object Label : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Label> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Label {
      var typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind so the fragment adapter reads the whole object again
      reader.rewind()
      // Re-reads the entire object from its start, including __typename, which the Label fragment
      // adapter may read again for itself.
      val label = LabelImpl_ResponseAdapter.Label.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Label(
        __typename = typename!!,
        label = label
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Label,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Completes the object that Series opened for "label" and whose null case it handles through
      // nullable().
      LabelImpl_ResponseAdapter.Label.toJson(writer, customScalarAdapters, value.label)
    }
  }

  /**
   * Reads the link object nested inside Upsell. It never rewinds, so Upsell reads it with
   * obj(false).
   */
  object PackageTierLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Series.PackageTierLink> {
    val RESPONSE_NAMES: List<String> = listOf("tierId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Series.PackageTierLink {
      var tierId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // tierId is required. The !! below throws if the JSON object did not supply it.
          0 -> tierId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Series.PackageTierLink(
        tierId = tierId!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.PackageTierLink,
    ) {
      writer.name("tierId")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierId)
    }
  }

  /**
   * Same two-pass pattern, delegating to the ParentalRating fragment adapter. In Series, a JSON
   * null for this field becomes a null property.
   */
  object ParentalRating : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Series.ParentalRating> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Series.ParentalRating {
      var typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind so the fragment adapter reads the whole object again
      reader.rewind()
      // Works only on the buffered reader that obj(true) gives it, for the same reason as the
      // other wrappers.
      val parentalRating = ParentalRatingImpl_ResponseAdapter.ParentalRating.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Series.ParentalRating(
        __typename = typename!!,
        parentalRating = parentalRating
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.ParentalRating,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Appends the fragment's fields after __typename inside the single object that Series
      // opened.
      ParentalRatingImpl_ResponseAdapter.ParentalRating.toJson(writer, customScalarAdapters, value.parentalRating)
    }
  }

  /**
   * Top-level adapter for the Series fragment. It assembles the 16 fields from scalar, enum and
   * nested adapters.
   */
  object Series : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Series> {
    /**
     * The indices run from 0 to 15 and must line up with the when branches. For example,
     * "mediaClassification" sits at index 6, so branch 6 reads it with the enum adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "slug", "title", "label", "editorialInfoText", "genres", "mediaClassification", "synopsis", "numberOfAvailableSeasons", "trailers", "images", "credits", "parentalRating", "isPollFeatureEnabled", "cdpPageOverride", "upsell")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Series {
      // The JSON name "id" is stored in seriesId and passed back as the model's id argument.
      var seriesId: String? = null
      var slug: String? = null
      var title: String? = null
      var label: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Label? = null
      var editorialInfoText: String? = null
      var genres: List<String>? = null
      var mediaClassification: MediaClassification? = null
      var synopsis: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Synopsis? = null
      var numberOfAvailableSeasons: Int? = null
      var trailers: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Trailers? = null
      var images: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Images? = null
      var credits: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Credits? = null
      var parentalRating: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.ParentalRating? = null
      var isPollFeatureEnabled: Boolean? = null
      var cdpPageOverride: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.CdpPageOverride? = null
      var upsell: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Upsell? = null

      // A field that shows up twice is simply assigned again, so the later value wins. Fields that
      // never appear keep their null start value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> seriesId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers because Label rewinds, and nullable() turns a JSON null into a null
          // label, not a failure.
          3 -> label = Label.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> editorialInfoText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reads a list of non-null strings. genres itself is required and forced with !! below.
          5 -> genres = StringAdapter.list().fromJson(reader, customScalarAdapters)
          6 -> mediaClassification = MediaClassification_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Synopsis is buffered because its adapter rewinds, but it has no nullable() wrapper, so
          // the model requires a synopsis.
          7 -> synopsis = Synopsis.obj(true).fromJson(reader, customScalarAdapters)
          8 -> numberOfAvailableSeasons = IntAdapter.fromJson(reader, customScalarAdapters)
          // Trailers never rewinds, so no buffering is needed; nullable() allows the whole
          // trailers object to be null.
          9 -> trailers = Trailers.obj(false).nullable().fromJson(reader, customScalarAdapters)
          10 -> images = Images.obj(true).fromJson(reader, customScalarAdapters)
          // Images and Credits are both buffered and required, because each of them rewinds and
          // re-parses as a fragment.
          11 -> credits = Credits.obj(true).fromJson(reader, customScalarAdapters)
          12 -> parentalRating = ParentalRating.obj(true).nullable().fromJson(reader, customScalarAdapters)
          13 -> isPollFeatureEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // cdpPageOverride and upsell below are both unbuffered and optional; a JSON null or an
          // absent field leaves them null.
          14 -> cdpPageOverride = CdpPageOverride.obj(false).nullable().fromJson(reader, customScalarAdapters)
          15 -> upsell = Upsell.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The properties forced with !! are id, slug, title, genres, mediaClassification, synopsis,
      // numberOfAvailableSeasons, images, credits and isPollFeatureEnabled. Leaving out any of
      // them throws NullPointerException. The other six may stay null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Series(
        id = seriesId!!,
        slug = slug!!,
        title = title!!,
        label = label,
        editorialInfoText = editorialInfoText,
        genres = genres!!,
        mediaClassification = mediaClassification!!,
        synopsis = synopsis!!,
        numberOfAvailableSeasons = numberOfAvailableSeasons!!,
        trailers = trailers,
        images = images!!,
        credits = credits!!,
        parentalRating = parentalRating,
        isPollFeatureEnabled = isPollFeatureEnabled!!,
        cdpPageOverride = cdpPageOverride,
        upsell = upsell
      )
    }

    /**
     * Writes all 16 names in the same order as RESPONSE_NAMES. The nullable() wrappers write null
     * values as JSON null, so every name is always present.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Series,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("slug")
      StringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("label")
      // Uses the same obj(true).nullable() combination as fromJson, so the written shape
      // round-trips through the reader.
      Label.obj(true).nullable().toJson(writer, customScalarAdapters, value.label)
      writer.name("editorialInfoText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.editorialInfoText)
      writer.name("genres")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.genres)
      writer.name("mediaClassification")
      // The enum adapter writes mediaClassification in the form that it parses on the way in.
      MediaClassification_ResponseAdapter.toJson(writer, customScalarAdapters, value.mediaClassification)
      writer.name("synopsis")
      Synopsis.obj(true).toJson(writer, customScalarAdapters, value.synopsis)
      writer.name("numberOfAvailableSeasons")
      IntAdapter.toJson(writer, customScalarAdapters, value.numberOfAvailableSeasons)
      writer.name("trailers")
      Trailers.obj(false).nullable().toJson(writer, customScalarAdapters, value.trailers)
      writer.name("images")
      // Images and Credits are written through obj(true), mirroring the buffered reads in
      // fromJson.
      Images.obj(true).toJson(writer, customScalarAdapters, value.images)
      writer.name("credits")
      Credits.obj(true).toJson(writer, customScalarAdapters, value.credits)
      writer.name("parentalRating")
      ParentalRating.obj(true).nullable().toJson(writer, customScalarAdapters, value.parentalRating)
      writer.name("isPollFeatureEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPollFeatureEnabled)
      writer.name("cdpPageOverride")
      CdpPageOverride.obj(false).nullable().toJson(writer, customScalarAdapters, value.cdpPageOverride)
      writer.name("upsell")
      Upsell.obj(false).nullable().toJson(writer, customScalarAdapters, value.upsell)
    }
  }

  /**
   * Same two-pass pattern, delegating to SynopsisImpl_ResponseAdapter.Synopsis. Series requires
   * this value.
   */
  object Synopsis : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Synopsis> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Synopsis {
      var typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind so the fragment adapter reads the whole object again
      reader.rewind()
      // Relies on the buffering from obj(true) in Series, like the other fragment wrappers.
      val synopsis = SynopsisImpl_ResponseAdapter.Synopsis.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Synopsis(
        __typename = typename!!,
        synopsis = synopsis
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Synopsis,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SynopsisImpl_ResponseAdapter.Synopsis.toJson(writer, customScalarAdapters, value.synopsis)
    }
  }

  /**
   * Reads the trailers object. Its only field is optional, so an empty object still produces a
   * Trailers value.
   */
  object Trailers : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Trailers> {
    val RESPONSE_NAMES: List<String> = listOf("mp4")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Trailers {
      var mp4: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null. Because there is no !! below, a missing mp4
          // also leaves it null without throwing.
          0 -> mp4 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Trailers(
        mp4 = mp4
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Trailers,
    ) {
      writer.name("mp4")
      // Writes mp4 even when it is null, so the name is always present in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mp4)
    }
  }

  /**
   * Reads the upsell object: one nested link object and two required strings.
   */
  object Upsell : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Upsell> {
    /**
     * Index 0 maps to the nested object and indices 1 and 2 to the strings, matching the when
     * branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("packageTierLink", "tierName", "labelText")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Upsell {
      var packageTierLink: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.PackageTierLink? = null
      var tierName: String? = null
      var labelText: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // No nullable() wrapper is applied here, so the model expects a link object. obj(false)
          // is enough because PackageTierLink does not rewind.
          0 -> packageTierLink = PackageTierLink.obj(false).fromJson(reader, customScalarAdapters)
          1 -> tierName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> labelText = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three properties are forced with !!, so leaving out any of them makes the whole upsell
      // fail to parse.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Upsell(
        packageTierLink = packageTierLink!!,
        tierName = tierName!!,
        labelText = labelText!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.Series.Upsell,
    ) {
      writer.name("packageTierLink")
      // Writes the link with the same unbuffered obj wrapper that fromJson uses to read it.
      PackageTierLink.obj(false).toJson(writer, customScalarAdapters, value.packageTierLink)
      writer.name("tierName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierName)
      writer.name("labelText")
      StringAdapter.toJson(writer, customScalarAdapters, value.labelText)
    }
  }
}
