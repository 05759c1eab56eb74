/*
 * Describes a GraphQL query that fetches the vote tally for one survey poll. Apollo calls
 * serializeVariables to write pollId through the variables adapter, sends the operation identified
 * by id() and name(), and parses the reply with adapter() into Data, whose SurveyPollResult holds
 * one Option per answer.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj


import se.tv4.tv4play.gatewayapi.graphql.adapter.SurveyPollVotesQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.SurveyPollVotesQuery_VariablesAdapter

/**
 * Because this is a data class, two instances are equal exactly when their pollId values match.
 * pollId is bound to the non-null ID! variable of the document.
 */
data class SurveyPollVotesQuery(val pollId: String) :
  Query<SurveyPollVotesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.SurveyPollVotesQuerySelections.surveyPollResultFields)
  .build()

  override fun name(): String = OPERATION_NAME

  override fun adapter(): ObjectAdapter<Data> = SurveyPollVotesQuery_ResponseAdapter.Data.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SurveyPollVotesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Null when the server returns no result for the requested poll.
   */
  data class Data(val surveyPollResult: SurveyPollResult?) : Query.Data

  data class SurveyPollResult(
    val pollId: String,
    val options: List<Option>,
    val totalVotes: Int?
  )

  /**
   * votes may be null, and so may the poll's totalVotes, while hasVotes and percentage are always
   * present as non-null fields.
   */
  data class Option(
    val optionId: String,
    val votes: Int?,
    val hasVotes: Boolean,
    val percentage: Int
  )

  companion object {
    const val OPERATION_ID: String =
        "2a425de76505ff7b30eb816c6114f396a3e6fed74def6ccf804c2a9ffbf88c25"

    const val QUERY_DOCUMENT: String = "query SurveyPollVotesQuery(\$pollId: ID!) { surveyPollResult(pollId: \$pollId) { pollId options { optionId votes hasVotes percentage } totalVotes } }"

    const val OPERATION_NAME: String = "SurveyPollVotesQuery"
  }
}
