/*
 * Describes an Apollo Kotlin GraphQL query for the poll configuration's maxAge and the polls tied
 * to one program asset, selected through the metadataId filter. serializeVariables writes
 * programAssetId by hand, with null allowed. The server runs OPERATION_DOCUMENT, and adapter()
 * parses the reply into Data, whose items hold either an EliminationPoll or a SurveyPoll fragment.
 * The result shape matches the single-poll query; only the variable and the filter field differ.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj


import se.tv4.tv4play.gatewayapi.graphql.adapter.PollsQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.EliminationPoll
import se.tv4.tv4play.gatewayapi.graphql.fragment.SurveyPoll

/**
 * programAssetId may be null; it is still sent, as a JSON null, because the document declares
 * $programAssetId as a nullable String.
 */
public class PollsQuery(
  public val programAssetId: String?
) : Query<PollsQuery.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Builds the root selection under data from PollsQuerySelections, which Apollo uses for
   * normalized cache reads and writes.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.PollsQuerySelections.pollsQueryFields)
  .build()

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The name must match $programAssetId in OPERATION_DOCUMENT, and it has to be written before
    // its value, which NullableStringAdapter then writes.
    writer.name("programAssetId")

    NullableStringAdapter.toJson(writer, customScalarAdapters, programAssetId)
  }

  public override fun adapter(): ObjectAdapter<Data> = PollsQuery_ResponseAdapter.Data.obj(false)

  /**
   * A null programAssetId equals another null one, and both hash to 0, so equals and hashCode
   * agree even for queries without an asset.
   */
  public override fun equals(other: Any?): Boolean = other is PollsQuery && programAssetId == other.programAssetId

  public override fun hashCode(): Int = programAssetId?.hashCode() ?: 0

  public override fun toString(): String = "PollsQuery(programAssetId=$programAssetId)"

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
   * At most one of onEliminationPoll and onSurveyPoll is non-null, as chosen by __typename; an
   * item of another type has both null.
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
     * Fixed identifier returned by id() that Apollo can send instead of the document, so it must
     * stay paired with OPERATION_DOCUMENT.
     */
    public const val OPERATION_ID: String =
        "89b57f68f86f3aec943acf04716052c61e0fe9c1ffdbfcf4649b1673320f3d36"

    public const val OPERATION_DOCUMENT: String =
        "query PollsQuery(${'$'}programAssetId: String) { pollsConfiguration { maxAge } polls(input: { filter: { metadataId: ${'$'}programAssetId }  limit: 20 offset: 0 } ) { items { __typename ... on EliminationPoll { __typename ...EliminationPoll } ... on SurveyPoll { __typename ...SurveyPoll } } } }  fragment Image on Image { id source }  fragment ContestantAction on ContestantAction { headline text image { action1x1 { __typename ...Image } } }  fragment Contestant on Contestant { name shortName avatar { avatar1x1 { __typename ...Image } } confirmation { __typename ...ContestantAction } thankYou { __typename ...ContestantAction } }  fragment EliminationPoll on EliminationPoll { id status liveTriggerTimestamps title eliminationPollSubtitle: subtitle options { id name shortName avatar { avatar1x1 { __typename ...Image } } confirmation { __typename ...ContestantAction } thankYou { __typename ...ContestantAction } } rules { maxVotesPerOption } backgroundColor accentColor eliminatedContestants { __typename ...Contestant } }  fragment SurveyPollOption on SurveyPollOption { id text image { option1x1 { __typename ...Image } } }  fragment SurveyResultConfiguration on SurveyResultConfiguration { isResultPublic isResultStatic }  fragment SurveyPoll on SurveyPoll { id status liveTriggerTimestamps vodTriggerTimes title surveyPollSubtitle: subtitle inactiveTitle inactiveSubtitle resultTitle resultSubtitle buttonText color endTime image { main4x3 { __typename ...Image } } options { __typename id ...SurveyPollOption } resultConfiguration { __typename ...SurveyResultConfiguration } }"

    public const val OPERATION_NAME: String = "PollsQuery"
  }
}
