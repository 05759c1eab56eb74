/*
 * Describes a GraphQL mutation that takes no input, runs the clearSearchHistory field and reads
 * back the resulting search history in the same response. id(), document() and name() hand the
 * client the fixed operation identity from the companion. rootField() describes the expected
 * response tree, and adapter() parses the JSON into Data. Parsed results nest as Data, then
 * ClearSearchHistory, then an optional success branch holding SearchHistory, whose items come
 * through the SearchItems fragment. The class holds no state, so every instance stands for the
 * same request.
 */
package se.tv4.tv4play.gatewayapi.graphql

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.ClearSearchHistoryMutation_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SearchItems

@StabilityInferred(parameters = 0)
class ClearSearchHistoryMutation : Mutation<ClearSearchHistoryMutation.Data> {
    /**
     * Returns the same fixed identifier for every instance, which fits because the request never
     * varies.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Builds the response field tree rooted at a field named "data" of the schema's Mutation type.
     * Its selections come from ClearSearchHistoryMutationSelections and must describe the same
     * shape as OPERATION_DOCUMENT, or this tree and the parsed fields disagree.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = se.tv4.tv4play.gatewayapi.graphql.type.Mutation.type
    )
    .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.ClearSearchHistoryMutationSelections.clearSearchHistorySelections)
    .build()

    override fun name(): String = OPERATION_NAME

    /**
     * Writes nothing because the document declares no variables. The history page it asks for is
     * fixed in the text as limit 10, offset 0 and five content types, so changing any of those
     * means editing OPERATION_DOCUMENT.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    /**
     * Parses the response through the Data adapter; obj() wraps it into the ObjectAdapter this
     * interface expects.
     */
    override fun adapter(): ObjectAdapter<Data> = ClearSearchHistoryMutation_ResponseAdapter.Data.obj()

    /**
     * Compares only the runtime class, so any two instances are equal; for example,
     * ClearSearchHistoryMutation() == ClearSearchHistoryMutation() is true. hashCode below uses
     * the class hash to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == ClearSearchHistoryMutation::class
    }

    override fun hashCode(): Int = ClearSearchHistoryMutation::class.hashCode()

    /**
     * __typename names the concrete result type. onSearchHistoryMutationSuccessResponse is filled
     * only for the SearchHistoryMutationSuccessResponse inline fragment and is null for any other
     * result type, so callers must check it before reading the history.
     */
    data class ClearSearchHistory(

        val __typename: String,
        val onSearchHistoryMutationSuccessResponse: OnSearchHistoryMutationSuccessResponse?
    )

    data class OnSearchHistoryMutationSuccessResponse(

        val searchHistory: SearchHistory
    )

    /**
     * Holds at most the first ten history entries (limit 10, offset 0) of types MOVIE, SERIES,
     * CLIP, SPORT_EVENT and PAGE. searchItems carries them as Movie, Series, Clip, SportEvent or
     * PageReference fragments.
     */
    data class SearchHistory(

        val __typename: String,
        val searchItems: SearchItems
    )

    /**
     * Top-level result; clearSearchHistory is declared non-null, unlike the success branch beneath
     * it.
     */
    data class Data(val clearSearchHistory: ClearSearchHistory) : Mutation.Data

    companion object {
        private val OPERATION_ID: String = "0bac37552ed7481ef55f7775f7454e01ecd6c03b4067779cec9be9925aec8b89"

        /**
         * Full request text returned by document(), with every nested fragment written out after
         * the operation. Any edit to its selections needs matching changes to the data classes,
         * the selections object and the response adapter.
         */
        private val OPERATION_DOCUMENT: String = "mutation ClearSearchHistoryMutation { clearSearchHistory { __typename ... on SearchHistoryMutationSuccessResponse { searchHistory(input: { limit: 10 offset: 0 types: [MOVIE,SERIES,CLIP,SPORT_EVENT,PAGE] } ) { __typename ...SearchItems } } } }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment Synopsis on Synopsis { brief medium long }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Duration on Duration { readableShort seconds }  fragment Country on Country { countryCode name }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SeriesImages on SeriesImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment SeriesCredits on SeriesCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } hosts { __typename ...Credit } }  fragment Series on Series { id slug title label { __typename ...Label } editorialInfoText genres mediaClassification synopsis { __typename ...Synopsis } numberOfAvailableSeasons trailers { mp4 } images { __typename ...SeriesImages } credits { __typename ...SeriesCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled cdpPageOverride { id } upsell { packageTierLink { tierId } tierName labelText } }  fragment Clip on Clip { id title description slug images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } parent { __typename ... on ClipParentSeriesLink { id title } ... on ClipParentMovieLink { id title } } mediaClassification access { hasAccess } duration { __typename ...Duration } isLiveContent }  fragment SportEvent on SportEvent { id slug title genre league season round commentators country arena studio inStudio productionYear isLiveContentSportEvent: isLiveContent playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } synopsis { __typename ...Synopsis } images { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...ImageWithMeta } logo { __typename ...Image } brandLogo { __typename ...Image } } trailers { mp4 } access { hasAccess } upsell { packageTierLink { tierId } tierName labelText } isStartOverEnabled editorialInfoText humanCallToAction }  fragment PageImages on PageImages { image16x9 { __typename ...ImageWithMeta } logo { __typename ...Image } }  fragment PageReference on PageReference { id title images { __typename ...PageImages } }  fragment SearchItems on SearchHistoryResult { items { __typename ...Movie ...Series ...Clip ...SportEvent ...PageReference } }"

        /**
         * Public, unlike the other two constants, and equal to the operation name written in
         * OPERATION_DOCUMENT.
         */
        val OPERATION_NAME: String = "ClearSearchHistoryMutation"
    }
}
