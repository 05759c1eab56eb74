/*
 * Declares the GraphQL union EpgMediaReference, whose members are the movie, episode and
 * sport-event EPG reference object types.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters = 0)
class EpgMediaReference {
  companion object {
    /**
     * Reading each member's type initializes that class's companion first, so those objects must
     * exist.
     */
    public val type: UnionType = UnionType("EpgMediaReference", EpgItemMovieReference.type, EpgItemEpisodeReference.type, EpgItemSportEventReference.type)
  }
}
