/*
 * Describes, as Apollo compiled selections, the response of a surveyPollResult query for the
 * pollId variable. The nullable SurveyPollResult carries the poll id, per-option vote figures and
 * a total vote count. The option fields sit inside the options field, which in turn sits inside
 * the result's fields.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import androidx.compose.runtime.internal.StabilityInferred

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import app.graphql.selection.RuntimeHelpers

import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.SurveyPollOptionResult
import se.tv4.tv4play.gatewayapi.graphql.type.SurveyPollResult

@StabilityInferred(parameters = 0)
object SurveyPollVotesQuerySelections {
  /**
   * Per-option fields. votes is a nullable Int, while hasVotes and percentage are non-null, so an
   * option can report hasVotes and a percentage even where votes is null.
   */
  val optionSelections: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "optionId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "votes",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "hasVotes",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "percentage",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * The type of options comes from RuntimeHelpers.buildNonNullListType applied to
   * SurveyPollOptionResult, and each option is read with optionSelections. totalVotes is built by
   * RuntimeHelpers.buildScalarField rather than by a builder.
   */
  val surveyPollFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "pollId",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "options",
      type = RuntimeHelpers.buildNonNullListType(SurveyPollOptionResult.type)
    ).selections(
      selections = optionSelections
    ).build(),
    RuntimeHelpers.buildScalarField("totalVotes", GraphQLInt.type)
  )

  /**
   * The pollId argument and its variable share the name pollId. surveyPollResult is nullable, so a
   * poll without results fits this shape.
   */
  val surveyPollResultFields: List<CompiledSelection> =
      RuntimeHelpers.buildFieldWithArgument(CompiledArgument.Builder(
      name = "pollId",
      value = CompiledVariable("pollId")
    ),
    CompiledField.Builder(
      name = "surveyPollResult",
      type = SurveyPollResult.type
    ),
    surveyPollFields)
}
