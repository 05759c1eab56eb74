/*
 * Declares the GraphQL union Favorite, whose members are the movie, series, clip and episode
 * favorite item object types.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters = 0)
class Favorite {
  companion object {
    public val type: UnionType = UnionType("Favorite", FavoriteMovieItem.type, FavoriteSeriesItem.type, FavoriteClipItem.type, FavoriteEpisodeItem.type)
  }
}
