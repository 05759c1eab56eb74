/*
 * Converts the ThemePanel GraphQL fragment between JSON and its Kotlin model, with one Apollo
 * Adapter object for the panel and one for each nested type it selects. Reading starts at
 * ThemePanel.fromJson, which passes each nested field to the matching adapter, wrapped in obj() to
 * open and close that JSON object and in nullable() to let JSON null through as a Kotlin null.
 * Link picks one of seven inline-fragment shapes from __typename, and Page, SportEvent, Episode,
 * Movie, Clip, Series and Image16x9 hand their object to shared fragment adapters. Both kinds read
 * __typename first and then rewind the reader, so every call site wraps them with obj(true). Each
 * toJson mirrors its fromJson, writing keys in RESPONSE_NAMES order.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Groups the adapters. Inside this object a simple name such as Images resolves to the nested
 * adapter, not to the model class, which is why every model type in signatures and constructors is
 * written fully qualified.
 */
public object ThemePanelImpl_ResponseAdapter {
  /**
   * Handles only the field entries of the panel: neither fromJson nor toJson calls beginObject or
   * endObject, so a caller must position the reader inside the object, or wrap this adapter with
   * obj(), before using it.
   */
  public object ThemePanel : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel> {
    /**
     * The position of each name is the index that selectName returns and that the when branches
     * below match on. For example "hexColor" is at index 5 and is handled by branch 5. A new field
     * needs its name appended here, a branch with the same index, a constructor argument and a
     * toJson entry, or the branches shift onto the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "title",
        "subtitle",
        "pitch",
        "showMetadataForLink",
        "hexColor",
        "images",
        "linkTextThemePanel",
        "link",
        "trailers",
        "tierName",
        "disclaimer",
        "bullets",
        "campaignDetails"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel {
      // Every slot starts as null, so a key that is absent from the JSON leaves its field null.
      // Required fields are checked only when the model is built after the loop.
      var _id: String? = null
      var _title: String? = null
      var _subtitle: String? = null
      var _pitch: String? = null
      var _showMetadataForLink: Boolean? = null
      var _hexColor: String? = null
      var _images: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Images? = null
      var _linkTextThemePanel: String? = null
      var _link: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Link? = null
      var _trailers: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Trailers? = null
      var _tierName: String? = null
      var _disclaimer: String? = null
      var _bullets: List<String>? = null
      var _campaignDetails: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.CampaignDetails? = null
      // Keys may arrive in any order. For {"title":"A","id":"1"}, selectName returns 1 and then 0,
      // filling _title and then _id. A key that appears twice overwrites the earlier value, so the
      // last one wins.
      while (true) {
        // Any return value that is not one of the listed indices ends the loop, and the values
        // collected so far are used as they are.
        when (reader.selectName(RESPONSE_NAMES)) {
          // id, title and linkTextThemePanel use the non-null StringAdapter. The other scalar
          // fields use NullableStringAdapter or NullableBooleanAdapter, which accept JSON null.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _pitch = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _showMetadataForLink = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _hexColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Images is wrapped with plain obj(), without buffering, because Images.fromJson never
          // rewinds the reader. nullable() turns a JSON null into a null field without entering
          // the object.
          6 -> _images = Images.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _linkTextThemePanel = StringAdapter.fromJson(reader, customScalarAdapters)
          // Link needs obj(true). Link.fromJson reads __typename and then calls reader.rewind(),
          // which needs the object held in the buffered form that obj(true) supplies rather than
          // read from the stream once.
          8 -> _link = Link.obj(true).nullable().fromJson(reader, customScalarAdapters)
          9 -> _trailers = Trailers.obj().nullable().fromJson(reader, customScalarAdapters)
          10 -> _tierName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _disclaimer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Reads a JSON array through list(), with each element read by the non-null
          // StringAdapter. A JSON null for the whole field gives a null list rather than an empty
          // one.
          12 -> _bullets = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // campaignDetails is another unbuffered nested object; its adapter reads one key and
          // never rewinds.
          13 -> _campaignDetails = CampaignDetails.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! on id, title and linkTextThemePanel throws NullPointerException when the key never
      // appeared in the object. The remaining eleven fields pass through as they were read, null
      // included.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel(
        id = _id!!,
        title = _title!!,
        subtitle = _subtitle,
        pitch = _pitch,
        showMetadataForLink = _showMetadataForLink,
        hexColor = _hexColor,
        images = _images,
        linkTextThemePanel = _linkTextThemePanel!!,
        link = _link,
        trailers = _trailers,
        tierName = _tierName,
        disclaimer = _disclaimer,
        bullets = _bullets,
        campaignDetails = _campaignDetails
      )
    }

    /**
     * Writes all fourteen names on every call. The nullable adapters emit an explicit JSON null
     * for a null value, so the output always contains every key, in the same order as
     * RESPONSE_NAMES. As in fromJson, the enclosing braces are left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("subtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)

      writer.name("pitch")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pitch)

      writer.name("showMetadataForLink")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showMetadataForLink)

      writer.name("hexColor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.hexColor)

      // obj() adds the braces around the nested image object, and nullable() writes null in place
      // of the object when images is null.
      writer.name("images")
      Images.obj().nullable().toJson(writer, customScalarAdapters, value.images)

      writer.name("linkTextThemePanel")
      StringAdapter.toJson(writer, customScalarAdapters, value.linkTextThemePanel)

      // Writing uses the same obj(true).nullable() chain as reading, so the adapter stack stays
      // symmetric.
      writer.name("link")
      Link.obj(true).nullable().toJson(writer, customScalarAdapters, value.link)

      writer.name("trailers")
      Trailers.obj().nullable().toJson(writer, customScalarAdapters, value.trailers)

      writer.name("tierName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tierName)

      writer.name("disclaimer")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.disclaimer)

      writer.name("bullets")
      // A null list is written as JSON null; otherwise each element is written as a string inside
      // a JSON array.
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.bullets)

      writer.name("campaignDetails")
      CampaignDetails.obj().nullable().toJson(writer, customScalarAdapters, value.campaignDetails)
    }
  }

  /**
   * Holds only the 16:9 image reference. Its own reading never rewinds, but the child it delegates
   * to does.
   */
  public object Images : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Images> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "image16x9"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Images {
      var _image16x9: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Image16x9? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Image16x9.fromJson rewinds after reading __typename, so this child gets the buffered
          // obj(true) wrapper, while Images itself is reached through plain obj().
          0 -> _image16x9 = Image16x9.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If image16x9 is absent or null, the result is an Images instance holding null rather than
      // a null Images.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Images(
        image16x9 = _image16x9
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Images) {
      writer.name("image16x9")
      Image16x9.obj(true).nullable().toJson(writer, customScalarAdapters, value.image16x9)
    }
  }

  /**
   * A single-field wrapper. An empty object {} yields CampaignDetails(campaignLabelImage = null).
   */
  public object CampaignDetails : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.CampaignDetails> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "campaignLabelImage"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.CampaignDetails {
      var _campaignLabelImage: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.CampaignLabelImage? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The label image adapter reads one required scalar and never rewinds, so plain obj() is
          // enough here.
          0 -> _campaignLabelImage = CampaignLabelImage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.CampaignDetails(
        campaignLabelImage = _campaignLabelImage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.CampaignDetails) {
      writer.name("campaignLabelImage")
      CampaignLabelImage.obj().nullable().toJson(writer, customScalarAdapters, value.campaignLabelImage)
    }
  }

  /**
   * Reads the label image, whose only field, source, is required.
   */
  public object CampaignLabelImage : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.CampaignLabelImage> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "source"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.CampaignLabelImage {
      var _source: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _source = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws NullPointerException when the object has no source key, and that failure propagates
      // out through CampaignDetails and ThemePanel.fromJson.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.CampaignLabelImage(
        source = _source!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.CampaignLabelImage) {
      writer.name("source")
      StringAdapter.toJson(writer, customScalarAdapters, value.source)
    }
  }

  /**
   * mp4 is nullable, so {} or {"mp4":null} both produce Trailers(mp4 = null).
   */
  public object Trailers : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Trailers> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "mp4"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Trailers {
      var _mp4: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _mp4 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Trailers(
        mp4 = _mp4
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Trailers) {
      writer.name("mp4")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mp4)
    }
  }

  /**
   * Decodes the polymorphic link. The JSON is one flat object whose __typename decides which
   * inline-fragment adapter reads the rest. The matching adapter's result is stored in one of
   * seven slots, and the unmatched slots stay null.
   */
  public object Link : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Link> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Link {
      // Kept as a separate nullable local so the check below can fail with a message instead of a
      // bare NullPointerException.
      var __typename: String? = null
      // One slot per concrete link type; each stays null unless its type condition matches.
      var onThemePanelMovieLink: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelMovieLink? = null
      var onThemePanelSeriesLink: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelSeriesLink? = null
      var onThemePanelSportEventLink: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelSportEventLink? = null
      var onThemePanelEpisodeLink: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelEpisodeLink? = null
      var onThemePanelClipLink: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelClipLink? = null
      var onThemePanelPageLink: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelPageLink? = null
      var onThemePanelUrlsLink: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelUrlsLink? = null
      // The loop looks only for __typename, wherever it sits among the object's keys.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException with this message when the object carries no __typename,
      // because every type condition below compares against it.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each condition lists exactly one type name, and evaluate is true when __typename equals
      // it. Because the seven names differ, at most one branch runs. For "ThemePanelPageLink" only
      // the page branch runs; an unrecognised name leaves all seven slots null, but a Link is
      // still returned.
      val condition_onThemePanelMovieLink = possibleTypes("ThemePanelMovieLink")
      if (condition_onThemePanelMovieLink.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Returns the reader to the start of the object. The loop above may already have passed
        // keys the fragment adapter needs, for example when "movie" comes before "__typename".
        reader.rewind()
        onThemePanelMovieLink = OnThemePanelMovieLink.fromJson(reader, customScalarAdapters)
      }

      // Same pattern as the movie branch: match the single type name, rewind, and let the fragment
      // adapter read the whole object.
      val condition_onThemePanelSeriesLink = possibleTypes("ThemePanelSeriesLink")
      if (condition_onThemePanelSeriesLink.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onThemePanelSeriesLink = OnThemePanelSeriesLink.fromJson(reader, customScalarAdapters)
      }

      val condition_onThemePanelSportEventLink = possibleTypes("ThemePanelSportEventLink")
      if (condition_onThemePanelSportEventLink.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onThemePanelSportEventLink = OnThemePanelSportEventLink.fromJson(reader, customScalarAdapters)
      }

      val condition_onThemePanelEpisodeLink = possibleTypes("ThemePanelEpisodeLink")
      if (condition_onThemePanelEpisodeLink.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onThemePanelEpisodeLink = OnThemePanelEpisodeLink.fromJson(reader, customScalarAdapters)
      }

      val condition_onThemePanelClipLink = possibleTypes("ThemePanelClipLink")
      if (condition_onThemePanelClipLink.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onThemePanelClipLink = OnThemePanelClipLink.fromJson(reader, customScalarAdapters)
      }

      val condition_onThemePanelPageLink = possibleTypes("ThemePanelPageLink")
      if (condition_onThemePanelPageLink.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onThemePanelPageLink = OnThemePanelPageLink.fromJson(reader, customScalarAdapters)
      }

      // For a URL link, the rewind lets OnThemePanelUrlsLink find appUrl and webUrl even if they
      // came before __typename.
      val condition_onThemePanelUrlsLink = possibleTypes("ThemePanelUrlsLink")
      if (condition_onThemePanelUrlsLink.evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onThemePanelUrlsLink = OnThemePanelUrlsLink.fromJson(reader, customScalarAdapters)
      }

      // __typename is known to be non-null after the check, so it is passed without !!.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Link(
        __typename = __typename,
        onThemePanelMovieLink = onThemePanelMovieLink,
        onThemePanelSeriesLink = onThemePanelSeriesLink,
        onThemePanelSportEventLink = onThemePanelSportEventLink,
        onThemePanelEpisodeLink = onThemePanelEpisodeLink,
        onThemePanelClipLink = onThemePanelClipLink,
        onThemePanelPageLink = onThemePanelPageLink,
        onThemePanelUrlsLink = onThemePanelUrlsLink
      )
    }

    /**
     * Writes __typename and then lets each non-null fragment write its own keys directly into the
     * same object, with no key of its own. This rebuilds the flat shape that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Link) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // After a fromJson round trip only one of these seven calls writes anything, because only
      // one slot can be set.
      value.onThemePanelMovieLink?.let { OnThemePanelMovieLink.toJson(writer, customScalarAdapters, it) }
      value.onThemePanelSeriesLink?.let { OnThemePanelSeriesLink.toJson(writer, customScalarAdapters, it) }
      value.onThemePanelSportEventLink?.let { OnThemePanelSportEventLink.toJson(writer, customScalarAdapters, it) }
      value.onThemePanelEpisodeLink?.let { OnThemePanelEpisodeLink.toJson(writer, customScalarAdapters, it) }
      value.onThemePanelClipLink?.let { OnThemePanelClipLink.toJson(writer, customScalarAdapters, it) }
      value.onThemePanelPageLink?.let { OnThemePanelPageLink.toJson(writer, customScalarAdapters, it) }
      value.onThemePanelUrlsLink?.let { OnThemePanelUrlsLink.toJson(writer, customScalarAdapters, it) }
    }
  }

  /**
   * Reads __typename and then hands the whole object to PageImpl_ResponseAdapter.Page, so the
   * page's own fields are parsed by that shared adapter. SportEvent, Episode, Movie, Clip, Series
   * and Image16x9 below follow the same two-step pattern with their own shared adapters.
   */
  public object Page : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Page> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Page {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding is needed because the loop may have consumed keys that come before __typename.
      // The delegate must see the object from its first key. This step is why callers use
      // Page.obj(true).
      reader.rewind()
      // The delegate runs before __typename is checked, so its own failures surface first.
      val _page = PageImpl_ResponseAdapter.Page.fromJson(reader, customScalarAdapters)

      // Throws NullPointerException if __typename was absent, but only after the delegate has
      // already read the object.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Page(
        __typename = __typename!!,
        page = _page
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Page) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The delegate writes its fields into the same JSON object, directly after __typename, with
      // no extra nesting.
      PageImpl_ResponseAdapter.Page.toJson(writer, customScalarAdapters, value.page)
    }
  }

  /**
   * Used for the sportEvent field of a sport event link. The type name is read, the reader is
   * rewound, and the object is decoded by SportEventImpl_ResponseAdapter.
   */
  public object SportEvent : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.SportEvent> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.SportEvent {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // The shared sport event adapter reads the object from its start, __typename included,
      // because of the rewind above.
      val _sportEvent = SportEventImpl_ResponseAdapter.SportEvent.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.SportEvent(
        __typename = __typename!!,
        sportEvent = _sportEvent
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.SportEvent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SportEventImpl_ResponseAdapter.SportEvent.toJson(writer, customScalarAdapters, value.sportEvent)
    }
  }

  /**
   * Used for the episode field of an episode link. After the rewind, EpisodeImpl_ResponseAdapter
   * decodes the whole object.
   */
  public object Episode : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Episode> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Episode {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _episode = EpisodeImpl_ResponseAdapter.Episode.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Episode(
        __typename = __typename!!,
        episode = _episode
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Episode) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      EpisodeImpl_ResponseAdapter.Episode.toJson(writer, customScalarAdapters, value.episode)
    }
  }

  /**
   * Used for the movie field of a movie link. The decoded fragment is stored next to the raw type
   * name.
   */
  public object Movie : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Movie> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Movie {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _movie = MovieImpl_ResponseAdapter.Movie.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Movie(
        __typename = __typename!!,
        movie = _movie
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Movie) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      MovieImpl_ResponseAdapter.Movie.toJson(writer, customScalarAdapters, value.movie)
    }
  }

  /**
   * Used for the clip field of a clip link. It follows the same read-rewind-delegate order, which
   * ClipImpl_ResponseAdapter depends on.
   */
  public object Clip : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Clip> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Clip {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _clip = ClipImpl_ResponseAdapter.Clip.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Clip(
        __typename = __typename!!,
        clip = _clip
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Clip) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ClipImpl_ResponseAdapter.Clip.toJson(writer, customScalarAdapters, value.clip)
    }
  }

  /**
   * Used for the series field of a series link. SeriesImpl_ResponseAdapter receives the rewound,
   * buffered object.
   */
  public object Series : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Series> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Series {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _series = SeriesImpl_ResponseAdapter.Series.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Series(
        __typename = __typename!!,
        series = _series
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Series) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SeriesImpl_ResponseAdapter.Series.toJson(writer, customScalarAdapters, value.series)
    }
  }

  /**
   * Used for the image16x9 field of Images. It decodes through ImageWithMetaImpl_ResponseAdapter
   * after reading __typename and rewinding.
   */
  public object Image16x9 : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Image16x9> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Image16x9 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val _imageWithMeta = ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.fromJson(reader, customScalarAdapters)

      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Image16x9(
        __typename = __typename!!,
        imageWithMeta = _imageWithMeta
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Image16x9) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The image fields follow __typename inside the same object, matching what ImageWithMeta
      // reads back.
      ImageWithMetaImpl_ResponseAdapter.ImageWithMeta.toJson(writer, customScalarAdapters, value.imageWithMeta)
    }
  }

  /**
   * Reads the fields selected when the link's type is ThemePanelMovieLink. Link.fromJson calls it
   * on the rewound link object.
   */
  public object OnThemePanelMovieLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelMovieLink> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "movie"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelMovieLink {
      var _movie: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Movie? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // No nullable() is applied, so the field is treated as non-null. obj(true) is required
          // because Movie.fromJson rewinds.
          0 -> _movie = Movie.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws NullPointerException when the link object matched this type but has no movie key.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelMovieLink(
        movie = _movie!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelMovieLink) {
      writer.name("movie")
      Movie.obj(true).toJson(writer, customScalarAdapters, value.movie)
    }
  }

  /**
   * Reads the series link's fields. Its one required key is decoded through the buffered Series
   * adapter.
   */
  public object OnThemePanelSeriesLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelSeriesLink> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "series"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelSeriesLink {
      var _series: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Series? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _series = Series.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A series link without a series key fails here with NullPointerException.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelSeriesLink(
        series = _series!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelSeriesLink) {
      writer.name("series")
      Series.obj(true).toJson(writer, customScalarAdapters, value.series)
    }
  }

  /**
   * Reads the sport event link's fields, with the same required-object rule as the other media
   * links.
   */
  public object OnThemePanelSportEventLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelSportEventLink> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "sportEvent"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelSportEventLink {
      var _sportEvent: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.SportEvent? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sportEvent = SportEvent.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelSportEventLink(
        sportEvent = _sportEvent!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelSportEventLink) {
      writer.name("sportEvent")
      SportEvent.obj(true).toJson(writer, customScalarAdapters, value.sportEvent)
    }
  }

  /**
   * Reads the episode link's fields. The episode object must be present, because it is read
   * without nullable() and checked with !!.
   */
  public object OnThemePanelEpisodeLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelEpisodeLink> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "episode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelEpisodeLink {
      var _episode: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Episode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _episode = Episode.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelEpisodeLink(
        episode = _episode!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelEpisodeLink) {
      writer.name("episode")
      Episode.obj(true).toJson(writer, customScalarAdapters, value.episode)
    }
  }

  /**
   * Reads the clip link's fields, wrapping Clip with obj(true) for its rewind.
   */
  public object OnThemePanelClipLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelClipLink> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "clip"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelClipLink {
      var _clip: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Clip? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _clip = Clip.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelClipLink(
        clip = _clip!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelClipLink) {
      writer.name("clip")
      Clip.obj(true).toJson(writer, customScalarAdapters, value.clip)
    }
  }

  /**
   * Reads the page link's fields. The page object is mandatory and goes through the buffered Page
   * adapter.
   */
  public object OnThemePanelPageLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelPageLink> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "page"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelPageLink {
      var _page: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.Page? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _page = Page.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A page link without a page key throws NullPointerException here.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelPageLink(
        page = _page!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelPageLink) {
      writer.name("page")
      Page.obj(true).toJson(writer, customScalarAdapters, value.page)
    }
  }

  /**
   * The only link shape with plain scalar fields. Both URLs are optional, so {} yields appUrl =
   * null and webUrl = null.
   */
  public object OnThemePanelUrlsLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelUrlsLink> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "appUrl",
        "webUrl"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelUrlsLink {
      var _appUrl: String? = null
      var _webUrl: String? = null
      while (true) {
        // Index 0 is appUrl and index 1 is webUrl, following RESPONSE_NAMES; a repeated key keeps
        // its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _appUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _webUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelUrlsLink(
        appUrl = _appUrl,
        webUrl = _webUrl
      )
    }

    /**
     * Both keys are always written, with JSON null for a missing URL. They land in the link's
     * shared object next to __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: se.tv4.tv4play.gatewayapi.graphql.fragment.ThemePanel.OnThemePanelUrlsLink) {
      writer.name("appUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.appUrl)

      writer.name("webUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.webUrl)
    }
  }
}
