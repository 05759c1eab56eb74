/*
 * Converts between JSON and the SeriesWithCdpContent fragment model. The top-level adapter reads
 * the series fields itself and hands each nested object to an adapter for that type. Most of those
 * nested adapters read only `__typename`, rewind to the start of the same object and let another
 * fragment's adapter read the rest. For that reason the parent requests them with obj(true), which
 * buffers the object so rewind works. Upsell and PackageTierLink never rewind and are requested
 * with obj(false). Writing mirrors reading: each adapter writes its own fields first, then the
 * embedded fragment writes its fields into the same JSON object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SeriesWithCdpContentImpl_ResponseAdapter {
  /**
   * Builds one season link in two passes. The first pass takes only `__typename`. After a rewind,
   * SeasonLinkImpl_ResponseAdapter reads the whole object again, and both results go into one
   * AllSeasonLink.
   */
  object AllSeasonLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.AllSeasonLink> {
    /**
     * selectName returns an index into this list, so the `when` branches below depend on its
     * order.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.AllSeasonLink {
      var __typename: String? = null

      // For input such as {"__typename":"X","url":...}, the first selectName returns 0. The next
      // call returns something other than 0, so the loop breaks and the remaining fields are left
      // unread in this pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
       // Returns the reader to the start of this object, so the fragment adapter sees every field,
       // `__typename` included. This only works because the parent reads AllSeasonLink through the
       // buffered obj(true).
       reader.rewind()
      val seasonLink = SeasonLinkImpl_ResponseAdapter.SeasonLink.fromJson(reader, customScalarAdapters)
      // `__typename!!` throws a NullPointerException when the object had no `__typename`.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.AllSeasonLink(__typename!!, seasonLink)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.AllSeasonLink
    ) 
    {
      // There is no beginObject or endObject here, because the enclosing obj() adapter opens and
      // closes the object. The fragment adapter then adds its fields after `__typename`.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SeasonLinkImpl_ResponseAdapter.SeasonLink.toJson(writer, customScalarAdapters, value.seasonLink)
    }
  }

  /**
   * Same two-pass pattern as AllSeasonLink, with SeriesCdpImagesImpl_ResponseAdapter reading the
   * rewound object.
   */
  object Images : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Images> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Images {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
       reader.rewind()
      val seriesCdpImages = SeriesCdpImagesImpl_ResponseAdapter.SeriesCdpImages.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Images(__typename!!, seriesCdpImages)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Images
    ) 
    {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SeriesCdpImagesImpl_ResponseAdapter.SeriesCdpImages.toJson(writer, customScalarAdapters, value.seriesCdpImages)
    }
  }

  /**
   * Single-pass adapter with no rewind, so the parent Upsell can read it unbuffered through
   * obj(false).
   */
  object PackageTierLink : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.PackageTierLink> {
    val RESPONSE_NAMES: List<String> = listOf("tierId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.PackageTierLink {
      var tierId: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> tierId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // `tierId` is required, and a missing key throws at `!!`.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.PackageTierLink(
          tierId = tierId!!
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.PackageTierLink
    ) {
      writer.name("tierId")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierId)
    }
  }

  /**
   * Same two-pass pattern, with CdpPanelsImpl_ResponseAdapter reading the rewound object.
   */
  object Panels : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Panels> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Panels {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
       reader.rewind()
      val cdpPanels = CdpPanelsImpl_ResponseAdapter.CdpPanels.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Panels(__typename!!, cdpPanels)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Panels
    ) 
    {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CdpPanelsImpl_ResponseAdapter.CdpPanels.toJson(writer, customScalarAdapters, value.cdpPanels)
    }
  }

  /**
   * Same two-pass pattern, with MediaRecommendationsResultImpl_ResponseAdapter reading the rewound
   * object.
   */
  object Recommendations : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Recommendations> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Recommendations {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
       reader.rewind()
      val mediaRecommendationsResult =
          MediaRecommendationsResultImpl_ResponseAdapter.MediaRecommendationsResult.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Recommendations(__typename!!,
          mediaRecommendationsResult)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Recommendations
    ) 
    {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MediaRecommendationsResultImpl_ResponseAdapter.MediaRecommendationsResult.toJson(writer, customScalarAdapters,
          value.mediaRecommendationsResult)
    }
  }

  /**
   * Reads the nine own fields in one pass, then rewinds and lets the SeriesWithPersonalizedContent
   * adapter read the same object. The reader passed in must therefore support rewind.
   */
  object SeriesWithCdpContent : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent> {
    /**
     * The position in this list is the index selectName returns. For example, "hasPanels" is 6 and
     * lands in branch 6 below, so adding or reordering names means changing the `when` to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "images", "isFavorite",
        "upcomingEpisode", "allSeasonLinks", "upsell", "hasPanels", "panels", "recommendations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent {
      // Every field starts as null so the constructor call can tell an absent key from a present
      // one.
      var __typename: String? = null
      var images: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Images? = null
      var isFavorite: Boolean? = null
      var upcomingEpisode: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.UpcomingEpisode? = null
      var allSeasonLinks: List<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.AllSeasonLink>? = null
      var upsell: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Upsell? = null
      var hasPanels: Boolean? = null
      var panels: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Panels? = null
      var recommendations: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Recommendations? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Images rewinds internally, so it is read through the buffered obj(true).
          1 -> images = Images.obj(true).fromJson(reader, customScalarAdapters)
          // `isFavorite` stays null when the key is absent or holds JSON null, and it is never
          // forced with `!!`.
          2 -> isFavorite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null `upcomingEpisode` instead of passing it to
          // the object adapter.
          3 -> upcomingEpisode = UpcomingEpisode.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Each list element is buffered on its own, because every AllSeasonLink rewinds to the
          // start of its own object.
          4 -> allSeasonLinks = AllSeasonLink.obj(true).list().fromJson(reader, customScalarAdapters)
          // Upsell never rewinds, so it is read unbuffered, and nullable() allows it to be null.
          5 -> upsell = Upsell.obj(false).nullable().fromJson(reader, customScalarAdapters)
          // BooleanAdapter expects a non-null boolean, unlike the NullableBooleanAdapter used for
          // `isFavorite`.
          6 -> hasPanels = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Panels and Recommendations both rewind, so they are read through obj(true) like
          // Images.
          7 -> panels = Panels.obj(true).fromJson(reader, customScalarAdapters)
          8 -> recommendations = Recommendations.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The same object is read again for the embedded fragment's fields
       reader.rewind()
      val seriesWithPersonalizedContent =
          SeriesWithPersonalizedContentImpl_ResponseAdapter.SeriesWithPersonalizedContent.fromJson(reader,
              customScalarAdapters)
      // The arguments are positional and must follow the constructor's parameter order.
      // `__typename`, `images`, `allSeasonLinks`, `hasPanels`, `panels` and `recommendations`
      // throw NullPointerException here if missing. `isFavorite`, `upcomingEpisode` and `upsell`
      // may be null.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent(
          __typename!!, images!!, isFavorite, upcomingEpisode, allSeasonLinks!!, upsell, hasPanels!!, panels!!,
          recommendations!!, seriesWithPersonalizedContent)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent
    ) {
      // Fields are written in RESPONSE_NAMES order, each name followed by its value, using the
      // same adapter wrapping as fromJson.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("images")
      Images.obj(true).toJson(writer, customScalarAdapters, value.images)
      writer.name("isFavorite")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFavorite)
      writer.name("upcomingEpisode")
      UpcomingEpisode.obj(true).nullable().toJson(writer, customScalarAdapters, value.upcomingEpisode)
      writer.name("allSeasonLinks")
      AllSeasonLink.obj(true).list().toJson(writer, customScalarAdapters, value.allSeasonLinks)
      writer.name("upsell")
      Upsell.obj(false).nullable().toJson(writer, customScalarAdapters, value.upsell)
      writer.name("hasPanels")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPanels)
      writer.name("panels")
      Panels.obj(true).toJson(writer, customScalarAdapters,
          value.panels)
      writer.name("recommendations")
      Recommendations.obj(true).toJson(writer, customScalarAdapters,
          value.recommendations)
      // The embedded fragment gets no name of its own. Its fields go straight into this object
      // after `recommendations`, matching how fromJson read them from the same object.
      SeriesWithPersonalizedContentImpl_ResponseAdapter.SeriesWithPersonalizedContent.toJson(writer,
          customScalarAdapters, value.seriesWithPersonalizedContent)
    }
  }

  /**
   * Same two-pass pattern, with UpcomingEpisodeImpl_ResponseAdapter reading the rewound object.
   */
  object UpcomingEpisode : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.UpcomingEpisode> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.UpcomingEpisode {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
       reader.rewind()
      val upcomingEpisode = UpcomingEpisodeImpl_ResponseAdapter.UpcomingEpisode.fromJson(reader, customScalarAdapters)
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.UpcomingEpisode(__typename!!,
          upcomingEpisode)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.UpcomingEpisode
    ) 
    {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UpcomingEpisodeImpl_ResponseAdapter.UpcomingEpisode.toJson(writer, customScalarAdapters, value.upcomingEpisode)
    }
  }

  /**
   * Reads all three fields in one pass with no rewind, which is why the parent can use the
   * unbuffered obj(false).
   */
  object Upsell : Adapter<se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Upsell> {
    val RESPONSE_NAMES: List<String> = listOf("packageTierLink", "tierName", "labelText")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Upsell {
      var packageTierLink: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.PackageTierLink? = null
      var tierName: String? = null
      var labelText: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // PackageTierLink does not rewind, so it is nested unbuffered as well.
          0 -> packageTierLink = PackageTierLink.obj(false).fromJson(reader, customScalarAdapters)
          1 -> tierName = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> labelText = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // All three fields are required, and any missing key throws a NullPointerException at its
      // `!!`.
      return se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Upsell(
          packageTierLink = packageTierLink!!,
          tierName = tierName!!,
          labelText = labelText!!
        )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent.Upsell
    ) {
      // Writes the fields in the order they are listed in RESPONSE_NAMES.
      writer.name("packageTierLink")
      PackageTierLink.obj(false).toJson(writer, customScalarAdapters, value.packageTierLink)
      writer.name("tierName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tierName)
      writer.name("labelText")
      StringAdapter.toJson(writer, customScalarAdapters, value.labelText)
    }
  }
}
