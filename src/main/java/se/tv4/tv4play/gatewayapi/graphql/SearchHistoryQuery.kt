/*
 * Describes the GraphQL query that fetches a page of search-history results. serializeVariables
 * writes input as the $input variable, and adapter() reads the reply into Data. The document
 * aliases searchHistory to result, so Data exposes result rather than searchHistory. Result
 * combines a PageInfo wrapper, holding hasNextPage, nextPageOffset and totalCount, with the
 * SearchItems fragment that lists the entries. The fields each entry carries depend on which of
 * the Movie, Series, Clip, SportEvent or PageReference fragments matches its __typename.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.SearchHistoryQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.SearchHistoryQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SearchItems
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryInput

data class SearchHistoryQuery(
        val input: SearchHistoryInput
) : Query<SearchHistoryQuery.Data> {
    override fun adapter(): ObjectAdapter<Data> = SearchHistoryQuery_ResponseAdapter.Data.obj()

    override fun document(): String = OPERATION_DOCUMENT

    override fun id(): String = OPERATION_ID

    /**
     * Builds the response root as a field named data of the schema's Query type, with
     * searchHistoryFields as its child selections.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
    )
    .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.SearchHistoryQuerySelections.searchHistoryFields)
    .build()

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SearchHistoryQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The property is named result because of the alias in the document; renaming the alias there
     * would no longer match this property.
     */
    data class Data(
            val result: Result
    ) : Query.Data

    /**
     * pageInfo comes from a selection written directly in the query. searchItems is the spread of
     * the SearchItems fragment on SearchHistoryResult, so it holds the items list with one
     * polymorphic value per history entry.
     */
    data class Result(
            val __typename: String,
            val pageInfo: PageInfo,
            val searchItems: SearchItems
    )

    /**
     * This class shares its name with the PageInfo fragment class, so the fragment type is written
     * with its full package path. As a result, the paging values sit one level down, at
     * result.pageInfo.pageInfo.
     */
    data class PageInfo(
            val __typename: String,
            val pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo
    )

    companion object {
        const val OPERATION_ID: String = "0d99a39de279b8232ba9bef0af42c9d5183ed333bcb6a358d490cf1a73e1a0da"
        /**
         * The document defines every fragment reachable from SearchItems, whether spread directly
         * or through nesting, such as ImageWithMeta spreading Image and ImageMeta, and ImageMeta
         * spreading Color. In SportEvent, isLiveContent is aliased to isLiveContentSportEvent,
         * which gives it a response key distinct from the isLiveContent that Movie and Clip select
         * within the same items selection. Clip.parent uses inline fragments on
         * ClipParentSeriesLink and ClipParentMovieLink, and both select id and title.
         */
        val OPERATION_DOCUMENT: String = "query SearchHistoryQuery(${'$'}input: SearchHistoryInput!) { result: searchHistory(input: ${'$'}input) { __typename pageInfo { __typename ...PageInfo } ...SearchItems } }  fragment PageInfo on PageInfo { hasNextPage nextPageOffset totalCount }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment Synopsis on Synopsis { brief medium long }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Duration on Duration { readableShort seconds }  fragment Country on Country { countryCode name }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SeriesImages on SeriesImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment SeriesCredits on SeriesCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } hosts { __typename ...Credit } }  fragment Series on Series { id slug title label { __typename ...Label } editorialInfoText genres mediaClassification synopsis { __typename ...Synopsis } numberOfAvailableSeasons trailers { mp4 } images { __typename ...SeriesImages } credits { __typename ...SeriesCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled cdpPageOverride { id } upsell { packageTierLink { tierId } tierName labelText } }  fragment Clip on Clip { id title description slug images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } parent { __typename ... on ClipParentSeriesLink { id title } ... on ClipParentMovieLink { id title } } mediaClassification access { hasAccess } duration { __typename ...Duration } isLiveContent }  fragment SportEvent on SportEvent { id slug title genre league season round commentators country arena studio inStudio productionYear isLiveContentSportEvent: isLiveContent playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } synopsis { __typename ...Synopsis } images { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...ImageWithMeta } logo { __typename ...Image } brandLogo { __typename ...Image } } trailers { mp4 } access { hasAccess } upsell { packageTierLink { tierId } tierName labelText } isStartOverEnabled editorialInfoText humanCallToAction }  fragment PageImages on PageImages { image16x9 { __typename ...ImageWithMeta } logo { __typename ...Image } }  fragment PageReference on PageReference { id title images { __typename ...PageImages } }  fragment SearchItems on SearchHistoryResult { items { __typename ...Movie ...Series ...Clip ...SportEvent ...PageReference } }"
        val OPERATION_NAME: String = "SearchHistoryQuery"
    }
}
