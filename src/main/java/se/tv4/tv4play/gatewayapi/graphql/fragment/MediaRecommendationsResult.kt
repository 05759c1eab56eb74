/*
 * Holds the recommended items of an Apollo GraphQL fragment as immutable data, each wrapping a
 * movie, series or clip that refers to the shared fragment type of the same name.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
data class MediaRecommendationsResult(
    val items: List<Item>,
) : Fragment.Data {
    /**
     * All three branch fields are nullable, so readers must check which one is set.
     */
    @StabilityInferred(parameters = 0)
    data class Item(
        val __typename: String,
        val onRecommendedMovie: OnRecommendedMovie?,
        val onRecommendedSeries: OnRecommendedSeries?,
        val onRecommendedClip: OnRecommendedClip?,
    )

    @StabilityInferred(parameters = 0)
    data class OnRecommendedMovie(
        val movie: Movie,
    )

    /**
     * The inner field is fully qualified because this nested Movie shadows the top-level fragment
     * type; Series and Clip do the same.
     */
    @StabilityInferred(parameters = 0)
    data class Movie(
    val __typename: String,
        val movie: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie,
    )

    @StabilityInferred(parameters = 0)
    data class OnRecommendedSeries(
        val series: Series,
    )

    @StabilityInferred(parameters = 0)
    data class Series(val __typename: String,
        val series: se.tv4.tv4play.gatewayapi.graphql.fragment.Series,
    )

    @StabilityInferred(parameters = 0)
    data class OnRecommendedClip(
        val clip: Clip,
    )

    @StabilityInferred(parameters = 0)
    data class Clip(val __typename: String,
        val clip: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip,
    )
}
