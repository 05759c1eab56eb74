/*
 * Holds a series' type name, a non-null recommendations wrapper around a
 * MediaRecommendationsResult, and the series fragment data.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class SeriesWithRecommendations(
  val __typename: String,
  val recommendations: Recommendations,
  val series: Series,
) : Fragment.Data {
  data class Recommendations(
    val __typename: String,
    val mediaRecommendationsResult: MediaRecommendationsResult,
  )
}
