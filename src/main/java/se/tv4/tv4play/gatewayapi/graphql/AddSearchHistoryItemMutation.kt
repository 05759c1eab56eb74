/*
 * Describes a GraphQL mutation that adds an entry to the user's search history and, in the same
 * request, reads back the history as it stands afterwards. Both input and limit go out as
 * variables. limit is used only inside the document, where it caps the searchHistory list read
 * after the add. The reply parses into Data. Data's addSearchHistoryItem carries a __typename and
 * holds OnSearchHistoryMutationSuccessResponse only when the server returned that type. From
 * there, SearchHistory wraps the SearchItems fragment, whose items can be movies, series, clips,
 * sport events or page references.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.AddSearchHistoryItemMutation_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.AddSearchHistoryItemMutation_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SearchItems
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryMutationInput

/**
 * Add item to user's search history
 */
data class AddSearchHistoryItemMutation(
  val input: SearchHistoryMutationInput,
  val limit: Int
) : Mutation<AddSearchHistoryItemMutation.Data> {
  /**
   * Parses the reply into Data without buffering the reader first. The success branch is filled
   * only when __typename matches SearchHistoryMutationSuccessResponse.
   */
  override fun adapter(): ObjectAdapter<Data> = AddSearchHistoryItemMutation_ResponseAdapter.Data.obj(false)

  /**
   * Writes both input and limit as variables. limit must be sent because the document declares
   * $limit as a non-null Int.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddSearchHistoryItemMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Any change to the fields read by the adapters or data classes has to be made in this text as
   * well.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Mirrors the selection tree under "data" of the Mutation type as a CompiledField, for code that
   * walks the response field by field.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Mutation.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.AddSearchHistoryItemMutationSelections.addSearchHistoryItemSelections)
  .build()

  override fun name(): String = OPERATION_NAME

  /**
   * Apollo can send this identifier instead of the document text when persisted queries are in
   * use.
   */
  override fun id(): String = OPERATION_ID

  companion object {
    const val OPERATION_ID: String =
        "d5fdc4ab4910fdb1ece63bec919b871e72fcd15fbddbe554682f4592de8dae3f"

    /**
     * The history read after the add always starts at offset 0 and takes at most $limit items. It
     * covers five types: MOVIE, SERIES, CLIP, SPORT_EVENT and PAGE. For example, limit 10 yields
     * up to the first ten items of those types. In SportEvent, isLiveContent is aliased to
     * isLiveContentSportEvent, giving it its own response key. Without the alias it would share
     * the key isLiveContent with Movie and Clip in the same items selection.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation AddSearchHistoryItemMutation(\$input: SearchHistoryMutationInput!, \$limit: Int!) { addSearchHistoryItem(input: \$input) { __typename ... on SearchHistoryMutationSuccessResponse { searchHistory(input: { limit: \$limit offset: 0 types: [MOVIE,SERIES,CLIP,SPORT_EVENT,PAGE] } ) { __typename ...SearchItems } } } }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment Synopsis on Synopsis { brief medium long }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Duration on Duration { readableShort seconds }  fragment Country on Country { countryCode name }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SeriesImages on SeriesImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment SeriesCredits on SeriesCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } hosts { __typename ...Credit } }  fragment Series on Series { id slug title label { __typename ...Label } editorialInfoText genres mediaClassification synopsis { __typename ...Synopsis } numberOfAvailableSeasons trailers { mp4 } images { __typename ...SeriesImages } credits { __typename ...SeriesCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled cdpPageOverride { id } upsell { packageTierLink { tierId } tierName labelText } }  fragment Clip on Clip { id title description slug images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } parent { __typename ... on ClipParentSeriesLink { id title } ... on ClipParentMovieLink { id title } } mediaClassification access { hasAccess } duration { __typename ...Duration } isLiveContent }  fragment SportEvent on SportEvent { id slug title genre league season round commentators country arena studio inStudio productionYear isLiveContentSportEvent: isLiveContent playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } synopsis { __typename ...Synopsis } images { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...ImageWithMeta } logo { __typename ...Image } brandLogo { __typename ...Image } } trailers { mp4 } access { hasAccess } upsell { packageTierLink { tierId } tierName labelText } isStartOverEnabled editorialInfoText humanCallToAction }  fragment PageImages on PageImages { image16x9 { __typename ...ImageWithMeta } logo { __typename ...Image } }  fragment PageReference on PageReference { id title images { __typename ...PageImages } }  fragment SearchItems on SearchHistoryResult { items { __typename ...Movie ...Series ...Clip ...SportEvent ...PageReference } }"

    /**
     * Must equal the operation name written after the mutation keyword in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "AddSearchHistoryItemMutation"
  }

  /**
   * addSearchHistoryItem is non-null, so a null there in the reply fails parsing rather than
   * yielding an empty Data.
   */
  data class Data(
    val addSearchHistoryItem: AddSearchHistoryItem
  ) : Mutation.Data

  /**
   * Any response type other than the success type leaves onSearchHistoryMutationSuccessResponse
   * null. Only __typename then shows what came back.
   */
  data class AddSearchHistoryItem(
    val __typename: String,
    val onSearchHistoryMutationSuccessResponse: OnSearchHistoryMutationSuccessResponse?
  )

  /**
   * searchHistory is non-null once the success branch is present; how many items it holds is
   * bounded by the limit variable.
   */
  data class OnSearchHistoryMutationSuccessResponse(
    val searchHistory: SearchHistory
  )

  /**
   * searchItems holds the items list from the SearchItems fragment. Each item is told apart by its
   * own __typename as a movie, series, clip, sport event or page reference.
   */
  data class SearchHistory(
    val __typename: String,
    val searchItems: SearchItems
  )
}
