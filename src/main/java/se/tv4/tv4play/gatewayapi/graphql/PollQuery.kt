/*
 * Describes one Apollo Kotlin GraphQL query that fetches the poll configuration's maxAge plus the
 * polls whose id equals a given string. serializeVariables sends the id as the only variable. The
 * server runs OPERATION_DOCUMENT, and adapter() turns the JSON reply into Data. In Data, each item
 * carries either an EliminationPoll or a SurveyPoll fragment. Queries with the same id are equal,
 * so Apollo treats repeated requests for one poll as the same operation.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj


import se.tv4.tv4play.gatewayapi.graphql.adapter.PollQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.PollQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll
import se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll

/**
 * id is sent as the non-null $id variable and matched against the id field of the polls filter.
 */
public class PollQuery(
  public val id: String,
) : Query<PollQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Builds the root selection under the data key from PollQuerySelections, which Apollo uses when
   * reading or writing results in a normalized cache.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.PollQuerySelections.__root)
  .build()

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated adapter writes the id field, whose name has to match the $id variable declared
    // in OPERATION_DOCUMENT.
    PollQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The response is parsed unbuffered, so fields are read in the order they arrive.
   */
  public override fun adapter(): ObjectAdapter<Data> = PollQuery_ResponseAdapter.Data.obj(false)

  /**
   * Equality and hashCode both rely only on id, which keeps them consistent: two queries for "a"
   * are equal and hash alike.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PollQuery) return false
    return id == other.id
  }

  public override fun hashCode(): Int = id.hashCode()

  public override fun toString(): String = "PollQuery(id=$id)"

  public data class Data(
    public val pollsConfiguration: PollsConfiguration,
    public val polls: Polls
  ) : Query.Data

  public data class PollsConfiguration(
    public val maxAge: Int
  )

  public data class Polls(
    public val items: List<Item>
  )

  /**
   * __typename shows which inline fragment applied. Because EliminationPoll and SurveyPoll are
   * distinct types, at most one of the two is non-null, and both are null for any other poll type.
   */
  public data class Item(
    public val __typename: String,
    public val onEliminationPoll: OnEliminationPoll?,
    public val onSurveyPoll: OnSurveyPoll?
  )

  public data class OnEliminationPoll(
    public val __typename: String,
    public val eliminationPoll: EliminationPoll
  )

  public data class OnSurveyPoll(
    public val __typename: String,
    public val surveyPoll: SurveyPoll
  )

  public companion object {
    /**
     * Fixed identifier returned by id(); Apollo can send it in place of the document text, so it
     * must stay paired with OPERATION_DOCUMENT.
     */
    public const val OPERATION_ID: String =
        "903ce3485f38a6bc1016a4bfa5bed84ea14a6b86385af49c21edaa247c64847d"

    /**
     * polls always asks for limit 20 from offset 0, so at most 20 items come back even when more
     * match. subtitle is aliased per fragment to keep the two poll types' fields apart.
     */
    public const val OPERATION_DOCUMENT: String =
        "query PollQuery(${'$'}id: String!) { pollsConfiguration { maxAge } polls(input: { filter: { id: ${'$'}id }  limit: 20 offset: 0 } ) { items { __typename ... on EliminationPoll { __typename ...EliminationPoll } ... on SurveyPoll { __typename ...SurveyPoll } } } }  fragment Image on Image { id source }  fragment ContestantAction on ContestantAction { headline text image { action1x1 { __typename ...Image } } }  fragment Contestant on Contestant { name shortName avatar { avatar1x1 { __typename ...Image } } confirmation { __typename ...ContestantAction } thankYou { __typename ...ContestantAction } }  fragment EliminationPoll on EliminationPoll { id status liveTriggerTimestamps title eliminationPollSubtitle: subtitle options { id name shortName avatar { avatar1x1 { __typename ...Image } } confirmation { __typename ...ContestantAction } thankYou { __typename ...ContestantAction } } rules { maxVotesPerOption } backgroundColor accentColor eliminatedContestants { __typename ...Contestant } }  fragment SurveyPollOption on SurveyPollOption { id text image { option1x1 { __typename ...Image } } }  fragment SurveyResultConfiguration on SurveyResultConfiguration { isResultPublic isResultStatic }  fragment SurveyPoll on SurveyPoll { id status liveTriggerTimestamps vodTriggerTimes title surveyPollSubtitle: subtitle inactiveTitle inactiveSubtitle resultTitle resultSubtitle buttonText color endTime image { main4x3 { __typename ...Image } } options { __typename id ...SurveyPollOption } resultConfiguration { __typename ...SurveyResultConfiguration } }"

    public const val OPERATION_NAME: String = "PollQuery"
  }
}
