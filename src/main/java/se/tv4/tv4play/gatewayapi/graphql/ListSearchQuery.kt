/*
 * Defines one GraphQL search for the Apollo client that returns a page of mixed results (movies,
 * series, clips, sport events and page references) for one ListSearchInput. The input is written
 * as the operation's variables by serializeVariables, the client sends document() or id(), and
 * adapter() decodes the reply into Data, Result, PageInfo and Item. Each Item carries its
 * __typename and one nullable field per fragment, and the fragment that matches the item's type is
 * the one that holds data. rootField() gives the cache the same selection tree, and name() labels
 * the operation. The instance holds no state beyond its immutable input.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.and
import com.apollographql.apollo3.api.not
import com.apollographql.apollo3.api.or
import com.apollographql.apollo3.api.label
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import se.tv4.tv4play.gatewayapi.graphql.adapter.ListSearchQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.ListSearchQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.Clip
import se.tv4.tv4play.gatewayapi.graphql.fragment.ListSearchPageInfo
import se.tv4.tv4play.gatewayapi.graphql.fragment.Movie
import se.tv4.tv4play.gatewayapi.graphql.fragment.PageReference
import se.tv4.tv4play.gatewayapi.graphql.fragment.Series
import se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchInput

/**
 * Holds the required $input variable; data-class equality means queries with equal inputs are
 * interchangeable.
 */
@StabilityInferred(parameters = 0)
data class ListSearchQuery(
  val input: ListSearchInput,
) : Query<ListSearchQuery.Data> {
  /**
   * The field is called result because document() aliases listSearch to result, so the reply's
   * JSON key is "result".
   */
  @StabilityInferred(parameters = 0)
  data class Data(
    val result: Result,
  ) : Query.Data

  /**
   * One page of mixed search hits; items keeps the server's order, and an empty search yields an
   * empty list.
   */
  @StabilityInferred(parameters = 0)
  data class Result(
    val pageInfo: PageInfo,
    val items: List<Item>,
  )

  /**
   * Wraps ListSearchPageInfo, whose totalCountAll gives separate counts for clips, movies, pages,
   * series and sportEvents rather than one total.
   */
  @StabilityInferred(parameters = 0)
  data class PageInfo(
    val __typename: String,
    val listSearchPageInfo: ListSearchPageInfo,
  )

  /**
   * Each fragment field is nullable because a fragment only applies when the item's runtime type
   * matches its type condition; for example, an item whose __typename is Series fills series and
   * leaves movie, clip, sportEvent and pageReference null, so callers should branch on whichever
   * is non-null.
   */
  @StabilityInferred(parameters = 0)
  data class Item(
    val __typename: String,
    val movie: Movie?,
    val series: Series?,
    val clip: Clip?,
    val sportEvent: SportEvent?,
    val pageReference: PageReference?,
  )

  /**
   * Delegates to the variables adapter, which writes input as the single variable and passes
   * customScalarAdapters through for any custom scalars in ListSearchInput.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) = ListSearchQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

  /**
   * obj(false) decodes Data directly from the JSON stream with no intermediate buffering of the
   * object.
   */
  override fun adapter(): ObjectAdapter<Data> = ListSearchQuery_ResponseAdapter.Data.obj(false)

  /**
   * ${'$'} yields a literal dollar sign inside the raw string. In the SportEvent fragment,
   * isLiveContent is requested under the alias isLiveContentSportEvent, so the sport event's flag
   * arrives under its own JSON key, separate from the isLiveContent fields that the Movie and Clip
   * fragments also select on items. Every fragment spread, directly or through nested fragments,
   * is defined in this one string.
   */
  override fun document(): String =
      """query ListSearchQuery(${'$'}input: ListSearchInput!) { result: listSearch(input: ${'$'}input) { pageInfo { __typename ...ListSearchPageInfo } items { __typename ...Movie ...Series ...Clip ...SportEvent ...PageReference } } }  fragment ListSearchPageInfo on ListSearchPageInfo { hasNextPage nextPageOffset totalCountAll { clips movies pages series sportEvents } }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment Synopsis on Synopsis { brief medium long }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Duration on Duration { readableShort seconds }  fragment Country on Country { countryCode name }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SeriesImages on SeriesImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment SeriesCredits on SeriesCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } hosts { __typename ...Credit } }  fragment Series on Series { id slug title label { __typename ...Label } editorialInfoText genres mediaClassification synopsis { __typename ...Synopsis } numberOfAvailableSeasons trailers { mp4 } images { __typename ...SeriesImages } credits { __typename ...SeriesCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled cdpPageOverride { id } upsell { packageTierLink { tierId } tierName labelText } }  fragment Clip on Clip { id title description slug images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } parent { __typename ... on ClipParentSeriesLink { id title } ... on ClipParentMovieLink { id title } } mediaClassification access { hasAccess } duration { __typename ...Duration } isLiveContent }  fragment SportEvent on SportEvent { id slug title genre league season round commentators country arena studio inStudio productionYear isLiveContentSportEvent: isLiveContent playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } synopsis { __typename ...Synopsis } images { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...ImageWithMeta } logo { __typename ...Image } brandLogo { __typename ...Image } } trailers { mp4 } access { hasAccess } upsell { packageTierLink { tierId } tierName labelText } isStartOverEnabled editorialInfoText humanCallToAction }  fragment PageImages on PageImages { image16x9 { __typename ...ImageWithMeta } logo { __typename ...Image } }  fragment PageReference on PageReference { id title images { __typename ...PageImages } }"""

  /**
   * Fixed identifier that Apollo can send instead of the full document for persisted queries, so
   * it must stay paired with the exact text of document().
   */
  override fun id(): String = "4ed0b6c34c70dba76f75ca25271fd02a60f4509d0fcd227ecce6cbe1b35040ee"

  /**
   * Builds the compiled field tree rooted at "data" of the Query type from the listSearch
   * selections, which the normalized cache walks to store and read this operation's results.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.ListSearchQuerySelections.listSearchSelections)
  .build()

  /**
   * Operation name, identical to the name declared in document().
   */
  override fun name(): String = "ListSearchQuery"

  /**
   * Left empty so that extension members can be declared on ListSearchQuery.Companion.
   */
  companion object
}
