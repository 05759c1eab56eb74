/*
 * Defines one GraphQL read for the Apollo client that fetches a page of favorites and pageInfo for
 * one FavoritesInput. The client writes that input through serializeVariables and sends either
 * document() or id() to the server. The JSON reply is decoded by adapter() into the nested Data,
 * Favorites, PageInfo and Item classes, whose fragment fields carry the shared shapes from the
 * fragment package. rootField() describes the same selection tree for the client's cache, and
 * name() labels the operation. The only state is the immutable input, so one instance can be
 * executed any number of times.
 */
package se.tv4.tv4play.gatewayapi.graphql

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
import se.tv4.tv4play.gatewayapi.graphql.adapter.FavoritesQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.FavoritesQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite
import se.tv4.tv4play.gatewayapi.graphql.type.FavoritesInput

/**
 * Holds the required $input variable; as a data class, two queries with equal inputs are equal, so
 * they compare as the same operation.
 */
@StabilityInferred(parameters = 0)
data class FavoritesQuery(
  val input: FavoritesInput,
) : Query<FavoritesQuery.Data> {
  /**
   * Root of the decoded reply, matching the single top-level favorites field in document().
   */
  @StabilityInferred(parameters = 0)
  data class Data(
    val favorites: Favorites,
  ) : Query.Data

  /**
   * One page of results: pageInfo for paging and the items on this page; an empty page is an empty
   * list rather than null.
   */
  @StabilityInferred(parameters = 0)
  data class Favorites(
    val pageInfo: PageInfo,
    val items: List<Item>,
  )

  /**
   * Wraps the PageInfo fragment (hasNextPage, nextPageOffset, totalCount) together with the
   * __typename the query asks for beside it; the fragment type is written fully qualified because
   * this nested class has the same simple name.
   */
  @StabilityInferred(parameters = 0)
  data class PageInfo(
    val __typename: String,
    val pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo,
  )

  /**
   * Each item keeps its own __typename; the Favorite fragment decides by type among
   * FavoriteMovieItem, FavoriteSeriesItem and FavoriteClipItem, so only the matching sub-selection
   * is present.
   */
  @StabilityInferred(parameters = 0)
  data class Item(
    val __typename: String,
    val favorite: Favorite,
  )

  /**
   * Delegates to the variables adapter, which writes input as the single variable;
   * customScalarAdapters is passed through for any custom scalars inside FavoritesInput.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) = FavoritesQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

  /**
   * obj(false) reads the Data object straight from the JSON stream without first buffering it into
   * a map.
   */
  override fun adapter(): ObjectAdapter<Data> = FavoritesQuery_ResponseAdapter.Data.obj(false)

  /**
   * ${'$'} puts a literal dollar sign into the raw string, since a bare $input would be taken as a
   * Kotlin string template; every fragment reached from Favorite and PageInfo is defined here,
   * because the server needs each spread fragment to be declared in the same document.
   */
  override fun document(): String =
      """query FavoritesQuery(${'$'}input: FavoritesInput!) { favorites(input: ${'$'}input) { pageInfo { __typename ...PageInfo } items { __typename ...Favorite } } }  fragment PageInfo on PageInfo { hasNextPage nextPageOffset totalCount }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment Synopsis on Synopsis { brief medium long }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Duration on Duration { readableShort seconds }  fragment Country on Country { countryCode name }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SeriesImages on SeriesImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment SeriesCredits on SeriesCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } hosts { __typename ...Credit } }  fragment Series on Series { id slug title label { __typename ...Label } editorialInfoText genres mediaClassification synopsis { __typename ...Synopsis } numberOfAvailableSeasons trailers { mp4 } images { __typename ...SeriesImages } credits { __typename ...SeriesCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled cdpPageOverride { id } upsell { packageTierLink { tierId } tierName labelText } }  fragment Clip on Clip { id title description slug images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } parent { __typename ... on ClipParentSeriesLink { id title } ... on ClipParentMovieLink { id title } } mediaClassification access { hasAccess } duration { __typename ...Duration } isLiveContent }  fragment Favorite on Favorite { __typename ... on FavoriteMovieItem { movie { __typename ...Movie } } ... on FavoriteSeriesItem { series { __typename ...Series } } ... on FavoriteClipItem { clip { __typename ...Clip } } }"""

  /**
   * Fixed identifier that Apollo can send in place of the full document when persisted queries are
   * used, so it has to stay paired with the exact text of document().
   */
  override fun id(): String = "e50f85df043450291488db6a8c84bc812a1ff92f951f8d561b9bd3b0b2238e81"

  /**
   * Builds the compiled field tree rooted at "data" of the Query type, with the favorites
   * selections, which the normalized cache walks when it stores or reads this operation.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.FavoritesQuerySelections.favoritesSelections)
  .build()

  override fun name(): String = "FavoritesQuery"

  /**
   * Left empty so that extension members can be declared on FavoritesQuery.Companion.
   */
  companion object
}
