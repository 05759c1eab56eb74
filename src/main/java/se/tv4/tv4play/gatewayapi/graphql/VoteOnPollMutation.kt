/*
 * Describes the VoteOnPoll mutation, which sends one VoteInput and receives the UserVotesResult
 * fragment with the poll id and each option's vote value. Unlike the queries, this operation has a
 * variable. serializeVariables passes this object to the generated variables adapter, which writes
 * input into the request JSON as the input variable that document() declares.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.VoteOnPollMutation_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.VoteOnPollMutation_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.UserVotesResult
import se.tv4.tv4play.gatewayapi.graphql.type.VoteInput

/**
 * As a data class, two mutations are equal exactly when their input values are equal. This
 * replaces the class-only equality that the queries without parameters use.
 */
data class VoteOnPollMutation(
  val input: VoteInput
) : Mutation<VoteOnPollMutation.Data> {
  override fun id(): String = "f15a55a136cd6e5f9e93af017ca204278a06b0e277806afc1521d55d73f3740f"

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Mutation.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.VoteOnPollMutationSelections.voteSelections)
  .build()

  override fun name(): String = "VoteOnPoll"

  override fun document(): String =
      "mutation VoteOnPoll(${'$'}input: VoteInput!) { vote(input: ${'$'}input) { __typename ...UserVotesResult } }  fragment UserVotesResult on UserVotes { pollId votes { optionId value } }"

  override fun adapter(): ObjectAdapter<Data> = VoteOnPollMutation_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    VoteOnPollMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * vote is nullable, so callers must handle a response that has no vote result.
   */
  data class Data(
    val vote: Vote?
  ) : Mutation.Data

  data class Vote(
    val __typename: String,
    val userVotesResult: UserVotesResult
  )

  companion object
}
