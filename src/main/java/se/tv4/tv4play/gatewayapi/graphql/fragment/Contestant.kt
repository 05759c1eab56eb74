/*
 * Holds a contestant's names plus nested wrappers that carry its avatar image and its confirmation
 * and thank-you actions, each reusing the Image or ContestantAction fragment alongside a GraphQL
 * type name.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Used to describe a contestant
 */
data class Contestant(
  val name: String,
  val shortName: String,
  val avatar: Avatar,
  val confirmation: Confirmation,
  val thankYou: ThankYou,
) : Fragment.Data {
  data class Avatar(
    val avatar1x1: Avatar1x1,
  )

  data class Avatar1x1(
    val __typename: String,
    val image: Image,
  )

  data class Confirmation(
    val __typename: String,
    val contestantAction: ContestantAction,
  )

  data class ThankYou(
    val __typename: String,
    val contestantAction: ContestantAction,
  )
}
