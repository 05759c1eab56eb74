/*
 * Holds the SeriesWithPersonalizedContent fragment data: a typename, an optional suggested episode
 * wrapping the SuggestedEpisode fragment, and a required series.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class SeriesWithPersonalizedContent(
  val __typename: String,
  val suggestedEpisode: SuggestedEpisode?,
  val series: Series,
) : Fragment.Data {
  data class SuggestedEpisode(
    val __typename: String,
    val suggestedEpisode: se.tv4.tv4play.gatewayapi.graphql.fragment.SuggestedEpisode,
  )
}
