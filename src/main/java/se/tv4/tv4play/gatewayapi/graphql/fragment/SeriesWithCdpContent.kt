/*
 * Holds the typed result of a GraphQL fragment as immutable Apollo Fragment.Data: five nested
 * classes pair the server's __typename with one reused fragment type, while isFavorite,
 * upcomingEpisode and upsell may be null.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
data class SeriesWithCdpContent(
    val __typename: String,
    val images: Images,
    val isFavorite: Boolean?,
    val upcomingEpisode: UpcomingEpisode?,
    val allSeasonLinks: List<AllSeasonLink>,
    val upsell: Upsell?,
    val hasPanels: Boolean,
    val panels: Panels,
    val recommendations: Recommendations,
    val seriesWithPersonalizedContent: SeriesWithPersonalizedContent,
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  data class Images(
    val __typename: String,
    val seriesCdpImages: SeriesCdpImages,
  )

  /**
   * The field type names the top-level UpcomingEpisode fragment by its full path, because this
   * nested class has the same simple name and would otherwise shadow it.
   */
  @StabilityInferred(parameters = 0)
  data class UpcomingEpisode(
    val __typename: String,
    val upcomingEpisode: se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode,
  )

  /**
   * There is one of these for each item in allSeasonLinks. That list is never null but may be
   * empty.
   */
  @StabilityInferred(parameters = 0)
  data class AllSeasonLink(
    val __typename: String,
    val seasonLink: SeasonLink,
  )

  /**
   * Unlike the wrapper classes, this class has no __typename and holds plain fields.
   */
  @StabilityInferred(parameters = 0)
  data class Upsell(
    val packageTierLink: PackageTierLink,
    val tierName: String,
    val labelText: String,
  )

  @StabilityInferred(parameters = 0)
  data class PackageTierLink(
    val tierId: String,
  )

  @StabilityInferred(parameters = 0)
  data class Panels(
    val __typename: String,
    val cdpPanels: CdpPanels,
  )

  @StabilityInferred(parameters = 0)
  data class Recommendations(
    val __typename: String,
    val mediaRecommendationsResult: MediaRecommendationsResult,
  )
}
