/*
 * Describes one GraphQL read of a season and a single page of its episodes, keyed by seasonId and
 * paged by episodesOffset and episodesLimit. The Apollo runtime takes the query text from
 * document() or the id from id(), writes the variables through SeasonQuery_VariablesAdapter, and
 * parses the reply with SeasonQuery_ResponseAdapter into Data. Data holds an optional Season,
 * which wraps the SeasonWithEpisodes fragment. equals and hashCode cover all five variables, so
 * two queries with the same values compare equal.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import se.tv4.tv4play.gatewayapi.graphql.adapter.SeasonQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.SeasonQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SeasonWithEpisodes
import se.tv4.tv4play.gatewayapi.graphql.type.SortOrder

@Suppress("unused", "UNUSED_VARIABLE", "ImplicitInvokeCall")
class SeasonQuery(
    val seasonId: String,
    val episodesOffset: Int,
    val episodesLimit: Int,
    val sortOrder: SortOrder?
) : Query<SeasonQuery.Data> {
    val skipProgress: Optional<Boolean?> = Optional.Absent

    override fun adapter(): ObjectAdapter<Data> = SeasonQuery_ResponseAdapter.Data.obj()

    /**
     * Fixed operation id that Apollo can send in place of the full text, so it must stay in step
     * with document().
     */
    override fun id() = "0afa5be17f1ee60c4ee8f3edff16559fe988d5e7a300af0dd8e010a69e8bf0f3"

    /**
     * Root of the compiled selection tree, typed as the schema's Query and filled from
     * SeasonQuerySelections.seasonFields; the runtime walks this tree instead of parsing the
     * document text.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
    )
    .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.SeasonQuerySelections.seasonFields)
    .build()

    override fun name() = "SeasonQuery"

    /**
     * The episodes input is built from three variables: with episodesOffset = 20, episodesLimit =
     * 10 and a null sortOrder it becomes { offset: 20 limit: 10 sortOrder: null }. sortOrder is
     * the only nullable variable, and progress is dropped only when skipProgress is true.
     */
    override fun document(): String = """
    query SeasonQuery(${'$'}seasonId: ID!, ${'$'}episodesOffset: Int!, ${'$'}episodesLimit: Int!, ${'$'}sortOrder: SortOrder, ${'$'}skipProgress: Boolean = false ) { season(id: ${'$'}seasonId) { __typename ...SeasonWithEpisodes } }  fragment PageInfo on PageInfo { hasNextPage nextPageOffset totalCount }  fragment Synopsis on Synopsis { brief medium long }  fragment SeasonLink on SeasonLink { id title seasonId numberOfEpisodes }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Image on Image { id source }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment Duration on Duration { readableShort seconds }  fragment Episode on Episode { id slug title extendedTitle synopsis { __typename ...Synopsis } seasonId series { id title genres allSeasonLinks { __typename ...SeasonLink } parentalRating { __typename ...ParentalRating } images { logo { __typename ...Image } main16x9 { __typename ...Image } } } episodeNumber playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } isLiveContentEpisode: isLiveContent parentalRating { __typename ...ParentalRating } images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled progress @skip(if: ${'$'}skipProgress) { percent timeLeft } isLiveContent access { hasAccess } duration { __typename ...Duration } parentalRating { __typename ...ParentalRating } mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SeasonWithEpisodes on Season { id title numberOfEpisodes slug episodes(input: { offset: ${'$'}episodesOffset limit: ${'$'}episodesLimit sortOrder: ${'$'}sortOrder } ) { initialSortOrder pageInfo { __typename ...PageInfo } items { __typename ...Episode } } }
""".trimIndent()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        SeasonQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

    override fun equals(other: Any?) = other is SeasonQuery && seasonId == other.seasonId && episodesOffset == other.episodesOffset && episodesLimit == other.episodesLimit && sortOrder == other.sortOrder && skipProgress == other.skipProgress

    /**
     * Folds the fields in the same order as equals with the multiplier 31, using 0 for a null
     * sortOrder; Int overflow simply wraps, so equal queries still hash equally.
     */
    override fun hashCode(): Int {
        var result = seasonId.hashCode()
        result = result * 31 + episodesOffset
        result = result * 31 + episodesLimit
        result = result * 31 + (sortOrder?.hashCode() ?: 0)
        return result * 31 + skipProgress.hashCode()
    }

    override fun toString() = "SeasonQuery(seasonId=$seasonId, episodesOffset=$episodesOffset, episodesLimit=$episodesLimit, sortOrder=$sortOrder, skipProgress=$skipProgress)"

    companion object

    /**
     * season is null when the server returns no season for the given id.
     */
    data class Data(
        val season: Season?
    ) : Query.Data

    /**
     * __typename is kept beside the fragment data so the response adapter can read and write the
     * fragment fields on the same object.
     */
    data class Season(
        val __typename: String,
        val seasonWithEpisodes: SeasonWithEpisodes
    )
}
