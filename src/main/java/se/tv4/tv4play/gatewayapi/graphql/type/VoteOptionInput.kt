/*
 * Pairs one option id with an integer value for a vote.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

data class VoteOptionInput(
  val optionId: String,
  val value: Int
)
