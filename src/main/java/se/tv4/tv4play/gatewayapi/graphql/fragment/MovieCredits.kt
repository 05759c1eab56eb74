/*
 * Holds a movie's credits as two required lists, actors and directors, each entry pairing its
 * __typename with ActorCredit or Credit fragment data.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
data class MovieCredits(
  val actors: List<Actor>,
  val directors: List<Director>,
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  data class Actor(
    val __typename: String,
    val actorCredit: ActorCredit,
  )

  @StabilityInferred(parameters = 0)
  data class Director(
    val __typename: String,
    val credit: Credit,
  )
}
