/*
 * Holds a parsed Favorite fragment: its __typename plus three optional wrappers, each holding an
 * object that pairs its own __typename with a shared Movie, Series or Clip fragment.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Any of the three wrappers may be null, so callers must check each one before use.
 */
data class Favorite(
  val __typename: String,
  val onFavoriteMovieItem: OnFavoriteMovieItem?,
  val onFavoriteSeriesItem: OnFavoriteSeriesItem?,
  val onFavoriteClipItem: OnFavoriteClipItem?
) : Fragment.Data {
  data class OnFavoriteMovieItem(
    val movie: Movie
  )

  data class Movie(
    val __typename: String,
    val movie: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie
  )

  data class OnFavoriteSeriesItem(
    val series: Series
  )

  data class Series(
    val __typename: String,
    val series: se.tv4.tv4play.gatewayapi.graphql.fragment.Series
  )

  data class OnFavoriteClipItem(
    val clip: Clip
  )

  data class Clip(
    val __typename: String,
    val clip: se.tv4.tv4play.gatewayapi.graphql.fragment.Clip
  )
}
