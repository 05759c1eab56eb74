/*
 * Converts a sport event response object, and the objects nested in it, between JSON and the
 * SportEvent model classes in both directions. The SportEvent adapter walks the top-level object
 * field by field and hands each nested object to the adapter object of the same name declared
 * below. It then builds the model, and toJson writes the same fields back in a fixed order.
 * Wrappers that embed a shared fragment read their __typename, rewind the reader, and let a
 * fragment adapter from a sibling file read the same object again. Those wrappers must be reached
 * through obj(true), which buffers the object so that the rewind has a start to return to.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Groups one adapter per model class. Adapters refer to each other by simple name, so SportEvent
 * below resolves to the adapter object here, while the model classes are always written with their
 * full package path.
 */
public object SportEventImpl_ResponseAdapter {
  /**
   * Top-level adapter. Its toJson writes only name/value pairs, so the caller must already have a
   * JSON object open before calling it.
   */
  public object SportEvent : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent> {
    /**
     * The position of each name is the number matched in the when of fromJson. For example,
     * "studio" sits at index 10, so branch 10 reads it with BooleanAdapter. Reordering or
     * inserting a name without renumbering the branches would put values into the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "slug", "title", "genre",
        "league", "season", "round", "commentators", "country", "arena", "studio", "inStudio",
        "productionYear", "isLiveContentSportEvent", "playableFrom", "playableUntil", "liveEventEnd",
        "synopsis", "images", "trailers", "access", "upsell", "isStartOverEnabled",
        "editorialInfoText", "humanCallToAction")

    /**
     * Fields may arrive in any order, since each one is matched by name rather than by position.
     * Every local starts as null, so after the loop a field that never appeared can be told apart
     * from one that was read.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent {
      var id: String? = null
      var slug: String? = null
      var title: String? = null
      var genre: String? = null
      var league: String? = null
      var season: String? = null
      var round: String? = null
      var commentators: String? = null
      var country: String? = null
      var arena: String? = null
      // Nullable only while parsing; the constructor call below requires a value for it.
      var studio: Boolean? = null
      var inStudio: String? = null
      var productionYear: String? = null
      var isLiveContentSportEvent: Boolean? = null
      var playableFrom: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.PlayableFrom? = null
      var playableUntil: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.PlayableUntil? = null
      var liveEventEnd: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.LiveEventEnd? = null
      var synopsis: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Synopsis? = null
      var images: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Images? = null
      var trailers: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Trailers? = null
      var access: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Access? = null
      var upsell: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Upsell? = null
      var isStartOverEnabled: Boolean? = null
      var editorialInfoText: String? = null
      var humanCallToAction: String? = null

      // Runs once per recognised field and stops when selectName yields anything outside the
      // matched indexes.
      while (true) {
        // Returns the index in RESPONSE_NAMES of the next field name, positioning the reader on
        // that field's value.
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter expects a non-null string, so id, slug and title must be present and not
          // JSON null.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter also accepts JSON null and yields Kotlin null. The same holds
          // for every optional text field below.
          3 -> genre = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> league = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> season = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> round = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> commentators = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> arena = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // BooleanAdapter has no null case, so a JSON null for studio fails here rather than at
          // construction.
          10 -> studio = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> inStudio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> productionYear = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> isLiveContentSportEvent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object because PlayableFrom.fromJson rewinds it.
          // nullable() turns a JSON null into Kotlin null without calling PlayableFrom at all.
          14 -> playableFrom =
              PlayableFrom.obj(true).nullable().fromJson(reader, customScalarAdapters)
          15 -> playableUntil =
              PlayableUntil.obj(true).nullable().fromJson(reader, customScalarAdapters)
          16 -> liveEventEnd =
              LiveEventEnd.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Buffered for the rewind in Synopsis.fromJson. Without nullable(), a JSON null for
          // synopsis fails here.
          17 -> synopsis =
              Synopsis.obj(true).fromJson(reader, customScalarAdapters)
          // Images itself does not rewind, so it is read unbuffered. Each of its image wrappers is
          // buffered separately inside Images.fromJson.
          18 -> images =
              Images.obj(false).fromJson(reader, customScalarAdapters)
          // Trailers, Access and Upsell never rewind, so obj(false) streams them. Only trailers
          // and upsell also accept JSON null.
          19 -> trailers =
              Trailers.obj(false).nullable().fromJson(reader, customScalarAdapters)
          20 -> access =
              Access.obj(false).fromJson(reader, customScalarAdapters)
          21 -> upsell =
              Upsell.obj(false).nullable().fromJson(reader, customScalarAdapters)
          22 -> isStartOverEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          23 -> editorialInfoText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          24 -> humanCallToAction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! on a required field throws NullPointerException when that field was missing from
      // the response. For example, a response with no "access" key leaves access null, access!!
      // throws, and no SportEvent is returned. Optional fields simply stay null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent(
        id = id!!,
        slug = slug!!,
        title = title!!,
        genre = genre,
        league = league,
        season = season,
        round = round,
        commentators = commentators,
        country = country,
        arena = arena,
        studio = studio!!,
        inStudio = inStudio,
        productionYear = productionYear,
        isLiveContentSportEvent = isLiveContentSportEvent!!,
        playableFrom = playableFrom,
        playableUntil = playableUntil,
        liveEventEnd = liveEventEnd,
        synopsis = synopsis!!,
        images = images!!,
        trailers = trailers,
        access = access!!,
        upsell = upsell,
        isStartOverEnabled = isStartOverEnabled!!,
        editorialInfoText = editorialInfoText,
        humanCallToAction = humanCallToAction
      )
    }

    /**
     * Writes the fields in the same order as RESPONSE_NAMES. Each writer.name must be directly
     * followed by exactly one value, or the writer's name/value pairing breaks.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent,
    ) {
      // Every field is written, including nulls. A later fromJson of this output therefore sees
      // every key, and the required ones carry values.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("slug")
      StringAdapter.toJson(writer, customScalarAdapters, value.slug)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("genre")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.genre)

      writer.name("league")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.league)

      writer.name("season")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.season)

      writer.name("round")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.round)

      writer.name("commentators")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.commentators)

      writer.name("country")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)

      writer.name("arena")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.arena)

      writer.name("studio")
      // value.studio is non-null in the model, so BooleanAdapter needs no null handling here.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.studio)

      writer.name("inStudio")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.inStudio)

      writer.name("productionYear")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productionYear)

      writer.name("isLiveContentSportEvent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isLiveContentSportEvent)

      writer.name("playableFrom")
      // nullable() writes a JSON null when value.playableFrom is null. Otherwise obj(true) opens
      // an object and PlayableFrom.toJson fills it.
      PlayableFrom.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.playableFrom)

      writer.name("playableUntil")
      PlayableUntil.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.playableUntil)

      writer.name("liveEventEnd")
      LiveEventEnd.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.liveEventEnd)

      writer.name("synopsis")
      // No nullable() here: synopsis is required, matching the read side.
      Synopsis.obj(true).toJson(writer, customScalarAdapters,
          value.synopsis)

      writer.name("images")
      // obj(false) still opens and closes a JSON object around Images.toJson. Buffering affects
      // only reading.
      Images.obj(false).toJson(writer, customScalarAdapters, value.images)

      writer.name("trailers")
      Trailers.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.trailers)

      writer.name("access")
      Access.obj(false).toJson(writer, customScalarAdapters, value.access)

      writer.name("upsell")
      // Upsell.toJson writes its nested packageTierLink as its own object.
      Upsell.obj(false).nullable().toJson(writer, customScalarAdapters,
          value.upsell)

      writer.name("isStartOverEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isStartOverEnabled)

      writer.name("editorialInfoText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.editorialInfoText)

      writer.name("humanCallToAction")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.humanCallToAction)
    }
  }

  /**
   * Wrapper for a date value. It keeps the __typename itself and takes everything else from the
   * DateTime fragment adapter.
   */
  public object PlayableFrom : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.PlayableFrom> {
    /**
     * Only __typename is listed; all other keys are skipped here and read after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.PlayableFrom {
      var __typename: String? = null

      // Captures __typename from the buffered object; any other key is passed over.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves the reader back to the start of the buffered object so DateTime sees its fields,
      // which the loop above skipped. This only works because the caller wrapped this adapter with
      // obj(true).
      reader.rewind()
      val dateTime_Value = DateTimeImpl_ResponseAdapter.DateTime.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the object had no __typename, even when the DateTime fragment
      // parsed successfully.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.PlayableFrom(
        __typename = __typename!!,
        dateTime = dateTime_Value
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.PlayableFrom,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's fields into the same open object, right after __typename, so the
      // output reads back through the rewind path above.
      DateTimeImpl_ResponseAdapter.DateTime.toJson(writer, customScalarAdapters,
          value.dateTime)
    }
  }

  /**
   * Same two-pass read as PlayableFrom: __typename first, then a rewind and the DateTime fragment.
   */
  public object PlayableUntil : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.PlayableUntil> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.PlayableUntil {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Requires the obj(true) buffering set up by the SportEvent adapter for playableUntil.
      reader.rewind()
      val dateTime_Value = DateTimeImpl_ResponseAdapter.DateTime.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.PlayableUntil(
        __typename = __typename!!,
        dateTime = dateTime_Value
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.PlayableUntil,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields share the object that already holds __typename.
      DateTimeImpl_ResponseAdapter.DateTime.toJson(writer, customScalarAdapters,
          value.dateTime)
    }
  }

  /**
   * Same two-pass read as PlayableFrom, used for liveEventEnd.
   */
  public object LiveEventEnd : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.LiveEventEnd> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.LiveEventEnd {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds the buffered object so the DateTime fragment adapter can read it from its first
      // field.
      reader.rewind()
      val dateTime_Value = DateTimeImpl_ResponseAdapter.DateTime.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.LiveEventEnd(
        __typename = __typename!!,
        dateTime = dateTime_Value
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.LiveEventEnd,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      DateTimeImpl_ResponseAdapter.DateTime.toJson(writer, customScalarAdapters,
          value.dateTime)
    }
  }

  /**
   * Single required field with no rewind, so Upsell reaches it through obj(false).
   */
  public object PackageTierLink :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.PackageTierLink> {
    public val RESPONSE_NAMES: List<String> = listOf("tierId")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.PackageTierLink {
      var tierId: String? = null

      // Unlisted keys are skipped, and the loop ends after the last key.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> tierId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // tierId!! throws when the object lacks a tierId.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.PackageTierLink(
        tierId = tierId!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.PackageTierLink,
    ) {
      writer.name("tierId")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierId)
    }
  }

  /**
   * All three fields are required here. A missing upsell as a whole is handled by the nullable()
   * wrapper in the SportEvent adapter, not by this adapter.
   */
  public object Upsell : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Upsell> {
    public val RESPONSE_NAMES: List<String> = listOf("packageTierLink", "tierName", "labelText")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Upsell {
      var packageTierLink: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.PackageTierLink? = null
      var tierName: String? = null
      var labelText: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Streamed rather than buffered, since PackageTierLink.fromJson does not rewind.
          0 -> packageTierLink =
              PackageTierLink.obj(false).fromJson(reader, customScalarAdapters)
          1 -> tierName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> labelText = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A present upsell object missing any one of the three keys throws on its !!, while an
      // absent or null upsell never reaches this code.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Upsell(
        packageTierLink = packageTierLink!!,
        tierName = tierName!!,
        labelText = labelText!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Upsell,
    ) {
      // Written as its own nested object through obj(false), which opens and closes the braces.
      writer.name("packageTierLink")
      PackageTierLink.obj(false).toJson(writer, customScalarAdapters,
          value.packageTierLink)

      writer.name("tierName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierName)

      writer.name("labelText")
      StringAdapter.toJson(writer, customScalarAdapters, value.labelText)
    }
  }

  /**
   * Holds four required image wrappers and two optional ones: logo and brandLogo.
   */
  public object Images : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Images> {
    public val RESPONSE_NAMES: List<String> = listOf("main16x9", "main16x9Annotated", "cover2x3",
        "poster2x3", "logo", "brandLogo")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Images {
      var main16x9: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Main16x9? = null
      var main16x9Annotated: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Main16x9Annotated? = null
      var cover2x3: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Cover2x3? = null
      var poster2x3: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Poster2x3? = null
      var logo: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Logo? = null
      var brandLogo: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.BrandLogo? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each wrapper rewinds its object, so each wrapper needs its own obj(true) buffer.
          0 -> main16x9 =
              Main16x9.obj(true).fromJson(reader, customScalarAdapters)
          1 -> main16x9Annotated =
              Main16x9Annotated.obj(true).fromJson(reader, customScalarAdapters)
          2 -> cover2x3 =
              Cover2x3.obj(true).fromJson(reader, customScalarAdapters)
          3 -> poster2x3 =
              Poster2x3.obj(true).fromJson(reader, customScalarAdapters)
          // Both logo fields accept JSON null through nullable() and stay null when absent.
          4 -> logo = Logo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> brandLogo =
              BrandLogo.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Missing main16x9, main16x9Annotated, cover2x3 or poster2x3 throws here, while logo and
      // brandLogo pass through as null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Images(
        main16x9 = main16x9!!,
        main16x9Annotated = main16x9Annotated!!,
        cover2x3 = cover2x3!!,
        poster2x3 = poster2x3!!,
        logo = logo,
        brandLogo = brandLogo
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Images,
    ) {
      writer.name("main16x9")
      // Buffering is irrelevant when writing, but the same obj(true) adapter shape is kept as on
      // the read side.
      Main16x9.obj(true).toJson(writer, customScalarAdapters,
          value.main16x9)

      writer.name("main16x9Annotated")
      Main16x9Annotated.obj(true).toJson(writer, customScalarAdapters,
          value.main16x9Annotated)

      writer.name("cover2x3")
      Cover2x3.obj(true).toJson(writer, customScalarAdapters, value.cover2x3)

      writer.name("poster2x3")
      Poster2x3.obj(true).toJson(writer, customScalarAdapters,
          value.poster2x3)

      writer.name("logo")
      // nullable() writes JSON null for an absent logo instead of an empty object.
      Logo.obj(true).nullable().toJson(writer, customScalarAdapters, value.logo)

      writer.name("brandLogo")
      BrandLogo.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.brandLogo)
    }
  }

  /**
   * Wraps the ImageWithMeta fragment, unlike Main16x9Annotated, which wraps the plain Image
   * fragment.
   */
  public object Main16x9 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Main16x9> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Main16x9 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the object buffered by Images so the ImageWithMeta adapter reads
      // every field.
      reader.rewind()
      val imageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Main16x9(
        __typename = __typename!!,
        imageWithMeta = imageWithMeta
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Main16x9,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields land in the same object after __typename.
      ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.toJson(writer, customScalarAdapters,
          value.imageWithMeta)
    }
  }

  /**
   * Wraps the plain Image fragment with the same two-pass read.
   */
  public object Main16x9Annotated :
      Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Main16x9Annotated> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Main16x9Annotated {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Requires the obj(true) buffer created for main16x9Annotated in Images.fromJson.
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Main16x9Annotated(
        __typename = __typename!!,
        image = image
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Main16x9Annotated,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Two-pass read into the Image fragment.
   */
  public object Cover2x3 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Cover2x3> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Cover2x3 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so the Image adapter sees the fields skipped by the loop above.
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Cover2x3(
        __typename = __typename!!,
        image = image
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Cover2x3,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Wraps ImageWithMeta, like Main16x9.
   */
  public object Poster2x3 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Poster2x3> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Poster2x3 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Depends on the obj(true) buffer set up for poster2x3 in Images.fromJson.
      reader.rewind()
      val imageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Poster2x3(
        __typename = __typename!!,
        imageWithMeta = imageWithMeta
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Poster2x3,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.toJson(writer, customScalarAdapters,
          value.imageWithMeta)
    }
  }

  /**
   * Two-pass read into the Image fragment. The caller also allows the whole logo to be null.
   */
  public object Logo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Logo> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Logo {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds only within the logo object, not the enclosing Images object.
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Logo(
        __typename = __typename!!,
        image = image
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Logo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Same shape as Logo, used for brandLogo.
   */
  public object BrandLogo : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.BrandLogo> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.BrandLogo {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so the Image fragment can read the brandLogo object from its first field.
      reader.rewind()
      val image = ImageImpl_ResponseAdapter.Image.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.BrandLogo(
        __typename = __typename!!,
        image = image
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.BrandLogo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageImpl_ResponseAdapter.Image.toJson(writer, customScalarAdapters, value.image)
    }
  }

  /**
   * Plain object with one optional field and no rewind, so it is read through obj(false).
   */
  public object Trailers : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Trailers> {
    public val RESPONSE_NAMES: List<String> = listOf("mp4")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Trailers {
      var mp4: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or a missing mp4 both leave mp4 as null.
          0 -> mp4 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Never throws for missing fields, because mp4 is the only field and it is optional.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Trailers(
        mp4 = mp4
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Trailers,
    ) {
      writer.name("mp4")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mp4)
    }
  }

  /**
   * Wraps the fragment read by SynopsisImpl_ResponseAdapter, using the same __typename-then-rewind
   * pattern as the image wrappers.
   */
  public object Synopsis : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Synopsis> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Synopsis {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Requires the obj(true) buffering used for synopsis in the SportEvent adapter.
      reader.rewind()
      val synopsis = SynopsisImpl_ResponseAdapter.Synopsis.fromJson(reader, customScalarAdapters)
      // __typename!! throws when the synopsis object carries no __typename.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Synopsis(
        __typename = __typename!!,
        synopsis = synopsis
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Synopsis,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's fields after __typename in the same object.
      SynopsisImpl_ResponseAdapter.Synopsis.toJson(writer, customScalarAdapters,
          value.synopsis)
    }
  }

  /**
   * Single required boolean, streamed through obj(false).
   */
  public object Access : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Access> {
    public val RESPONSE_NAMES: List<String> = listOf("hasAccess")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Access {
      var hasAccess: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // hasAccess!! throws when the key is absent. A JSON null would already have failed in
      // BooleanAdapter.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Access(
        hasAccess = hasAccess!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent.Access,
    ) {
      // Written with BooleanAdapter, so the output always holds a true or false value.
      writer.name("hasAccess")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAccess)
    }
  }
}
