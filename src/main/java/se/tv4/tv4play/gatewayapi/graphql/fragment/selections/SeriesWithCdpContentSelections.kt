/*
 * Describes, as Apollo compiled selections, the fields read for a series: the base Series fields
 * come in through SeriesWithPersonalizedContentSelections.seriesSelections, and this object adds
 * images, isFavorite, upcomingEpisode, allSeasonLinks, upsell, hasPanels, panels and
 * recommendations on top. Each nested object gets a small list that pairs a non-null __typename
 * with a type-conditioned fragment spread, and the top-level seriesSelections references those
 * lists, so the tree is built bottom-up. The panels and recommendations fields take their limits
 * from the operation variables panelLimit and recommendationsLimit, which any operation using this
 * selection must therefore declare.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.CdpPanels
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.MediaRecommendationsResult
import se.tv4.tv4play.gatewayapi.graphql.type.PackageTierLink
import se.tv4.tv4play.gatewayapi.graphql.type.SeasonLink
import se.tv4.tv4play.gatewayapi.graphql.type.SeriesImages
import se.tv4.tv4play.gatewayapi.graphql.type.SeriesUpsell
import se.tv4.tv4play.gatewayapi.graphql.type.UpcomingEpisode

/**
 * Holds only immutable lists, and Kotlin initialises its properties top to bottom on first access,
 * so every list that seriesSelections references is declared above it.
 */
public object SeriesWithCdpContentSelections {
  /**
   * Selection set for the images object: __typename is requested so a reader can check it against
   * possibleTypes before applying the SeriesImages fragment, whose fields come from
   * SeriesCdpImagesSelections.cdpImageFields; with a single possible type, the fragment applies
   * whenever the object really is SeriesImages.
   */
  public val imagesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
        .notNull()
        ).build(),
          CompiledFragment.Builder(
            typeCondition = "SeriesImages",
            possibleTypes = listOf(
              "SeriesImages"
            )
            ).selections(selections = SeriesCdpImagesSelections.cdpImageFields
              ).build())

  /**
   * Same __typename-plus-fragment shape for upcomingEpisode; the field that uses it is nullable,
   * so a series with no upcoming episode yields null and none of
   * UpcomingEpisodeSelections.upcomingEpisodeFields are read.
   */
  public val upcomingEpisodeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
        .notNull()
        ).build(),
          CompiledFragment.Builder(
            typeCondition = "UpcomingEpisode",
            possibleTypes = listOf(
              "UpcomingEpisode"
            )
            ).selections(selections = UpcomingEpisodeSelections.upcomingEpisodeFields
              ).build())

  /**
   * Applied to each element of allSeasonLinks, whose type is a non-null list of nullable
   * SeasonLink items, so the list itself is declared present but may be empty, and single entries
   * may be null.
   */
  public val allSeasonLinksSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
        .notNull()
        ).build(),
          CompiledFragment.Builder(
            typeCondition = "SeasonLink",
            possibleTypes = listOf(
              "SeasonLink"
            )
            ).selections(selections = SeasonLinkSelections.seasonLinkFields
              ).build())

  /**
   * Inner selection for packageTierLink: only tierId, a non-null string, is read from the link.
   */
  public val __upsell_tierIdSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "tierId",
      type = GraphQLString.type
        .notNull()
        ).build())

  /**
   * Fields of the upsell object, selected directly without __typename or a fragment; all three are
   * non-null, so when upsell is present its packageTierLink.tierId, tierName and labelText must
   * all be present, while upsell itself stays nullable in seriesSelections.
   */
  public val upsellSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "packageTierLink",
      type = PackageTierLink.type
        .notNull()
        ).selections(selections = __upsell_tierIdSelections
          ).build(),
          CompiledField.Builder(
            name = "tierName",
            type = GraphQLString.type
              .notNull()
              ).build(),
                CompiledField.Builder(
                  name = "labelText",
                  type = GraphQLString.type
                    .notNull()
                    ).build())

  /**
   * Combines __typename with a CdpPanels fragment that draws its fields from
   * CdpPanelsSelections.itemsFields; it is used under the panels field, which carries the paging
   * arguments.
   */
  public val panelsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
        .notNull()
        ).build(),
          CompiledFragment.Builder(
            typeCondition = "CdpPanels",
            possibleTypes = listOf(
              "CdpPanels"
            )
            ).selections(selections = CdpPanelsSelections.itemsFields
              ).build())

  /**
   * Shape for the recommendations result, reusing MediaRecommendationsResultSelections.itemsField,
   * the same list SeriesWithRecommendationsSelections uses; only the arguments on the field differ
   * between the two.
   */
  public val recommendationsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
        .notNull()
        ).build(),
          CompiledFragment.Builder(
            typeCondition = "MediaRecommendationsResult",
            possibleTypes = listOf(
              "MediaRecommendationsResult"
            )
            ).selections(selections = MediaRecommendationsResultSelections.itemsField
              ).build())

  /**
   * Top-level selection: the Series fragment spread brings in the personalized series fields, and
   * the fields after it are read on the same object. The nullable fields here (isFavorite,
   * upcomingEpisode, upsell) may be absent, while images, allSeasonLinks, hasPanels, panels and
   * recommendations are declared non-null. Both paged fields start at offset 0, so only the first
   * page is requested: with panelLimit = 5, panels asks for entries 0 to 4, and with
   * recommendationsLimit = 10, recommendations asks for the first 10 items, restricted to the type
   * SERIES.
   */
  public val seriesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type
        .notNull()
        ).build(),
          CompiledFragment.Builder(
            typeCondition = "Series",
            possibleTypes = listOf(
              "Series"
            )
            ).selections(selections = SeriesWithPersonalizedContentSelections.seriesSelections
              ).build(),
          CompiledField.Builder(
            name = "images",
            type = SeriesImages.type
              .notNull()
              ).selections(selections = imagesSelections
                ).build(),
                  CompiledField.Builder(
                    name = "isFavorite",
                    type = GraphQLBoolean.type
                      ).build(),
                        CompiledField.Builder(
                          name = "upcomingEpisode",
                          type = UpcomingEpisode.type
                            ).selections(selections = upcomingEpisodeSelections
                              ).build(),
                                CompiledField.Builder(
                                  name = "allSeasonLinks",
                                  type = SeasonLink.type.list().notNull()
                                    ).selections(selections = allSeasonLinksSelections
                                      ).build(),
                                        CompiledField.Builder(
                                          name = "upsell",
                                          type = SeriesUpsell.type
                                            ).selections(selections = upsellSelections
                                              ).build(),
                                                CompiledField.Builder(
                                                  name = "hasPanels",
                                                  type = GraphQLBoolean.type
                                                    .notNull()
                                                    ).build(),
                                                        CompiledField.Builder(
                                                          name = "panels",
                                                          type = CdpPanels.type
                                                            .notNull()
                                                            ).selections(selections = panelsSelections
                                                              ).arguments(
                                                                listOf(
                                                                  CompiledArgument.Builder(name =
                                                                      "input",
                                                                      value =
                                                                      mapOf(
                                                                          "limit" to CompiledVariable("panelLimit"),
                                                                          "offset" to 0
                                                                      )
                                                                      ).build())
                                                                    ).build(),
                                                                        CompiledField.Builder(
                                                                          name = "recommendations",
                                                                          type = MediaRecommendationsResult.type.notNull()
                                                                            ).selections(selections = recommendationsSelections
                                                                              ).arguments(
                                                                                listOf(
                                                                                  CompiledArgument.Builder(name =
                                                                                      "input",
                                                                                      value =
                                                                                      mapOf(
                                                                                          "limit" to CompiledVariable("recommendationsLimit"),
                                                                                          "offset" to 0,
                                                                                          "types" to "SERIES"
                                                                                      )
                                                                                      ).build())
                                                                                    ).build())
}
