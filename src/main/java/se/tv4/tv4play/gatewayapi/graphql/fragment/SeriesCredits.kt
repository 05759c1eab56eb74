/*
 * Holds a fragment's three credit lists, in which each actor, director and host entry pairs its
 * __typename with a nested credit fragment object.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class SeriesCredits(
  val actors: List<Actor>,
  val directors: List<Director>,
  val hosts: List<Host>,
) : Fragment.Data {
  data class Actor(
    val __typename: String,
    val actorCredit: ActorCredit,
  )

  data class Director(
    val __typename: String,
    val credit: Credit,
  )

  data class Host(
    val __typename: String,
    val credit: Credit,
  )
}
