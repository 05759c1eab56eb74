/*
 * Pairs a poll id with a list of vote options, entries nullable.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

data class VoteInput(
  val pollId: String,
  val votes: List<VoteOptionInput?>
)
