package se.tv4.tv4play.gatewayapi.graphql

import androidx.compose.runtime.internal.StabilityInferred

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import se.tv4.tv4play.gatewayapi.graphql.adapter.AlphabeticalProgramsPageQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.AlphabeticalProgramsPageQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.MediaIndexPageInfo

/**
 * limit and offset are non-null Int values because the document declares both as Int!. Both are
 * sent as-is, and no range check happens here.
 */
@StabilityInferred(parameters = 0)
public data class AlphabeticalProgramsPageQuery(
  public val limit: Int,
  public val offset: Int,
) : Query<AlphabeticalProgramsPageQuery.Data> {
  /**
   * The operation id is a fixed hash string paired with OPERATION_DOCUMENT, so editing the
   * document without changing this id leaves the two out of step.
   */
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.AlphabeticalProgramsPageQuerySelections.mediaIndexSelections)
  .build()

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes the limit and offset fields of this instance into the JSON
    // variables for the query.
    AlphabeticalProgramsPageQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The response adapter builds Data from the JSON reply. obj(false) passes false for buffering.
   */
  public override fun adapter(): ObjectAdapter<Data> = AlphabeticalProgramsPageQuery_ResponseAdapter.Data.obj(false)

  /**
   * mediaIndex is non-null here, but its contentList can be null, so a missing list shows up one
   * level down.
   */
  @StabilityInferred(parameters = 0)
  public data class Data(
    public val mediaIndex: MediaIndex,
  ) : Query.Data

  @StabilityInferred(parameters = 0)
  public data class MediaIndex(
    public val contentList: ContentList?,
  )

  /**
   * items and pageInfo are both non-null. An empty page comes back as an empty items list, not as
   * null.
   */
  @StabilityInferred(parameters = 0)
  public data class ContentList(
    public val items: List<Item>,
    public val pageInfo: PageInfo,
  )

  /**
   * Each item carries at most one of the two inline-fragment branches, chosen by __typename. When
   * __typename matches neither MediaIndexSeriesItem nor MediaIndexMovieItem, both fields are null.
   */
  @StabilityInferred(parameters = 0)
  public data class Item(
    public val __typename: String,
    /**
     * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Series]
     */
    public val onMediaIndexSeriesItem: OnMediaIndexSeriesItem?,
    /**
     * @see [se.tv4.tv4play.gatewayapi.graphql.fragment.Movie]
     */
    public val onMediaIndexMovieItem: OnMediaIndexMovieItem?,
  )

  /**
   * letter comes from the item and is always present. series can be null even when the item is a
   * series item.
   */
  @StabilityInferred(parameters = 0)
  public data class OnMediaIndexSeriesItem(
    public val letter: String,
    public val series: Series?,
  )

  /**
   * The nested type shares its name with the Series fragment, which is why the fragment type is
   * written with its full package name.
   */
  @StabilityInferred(parameters = 0)
  public data class Series(
    public val __typename: String,
    public val series: se.tv4.tv4play.gatewayapi.graphql.fragment.Series,
  )

  /**
   * letter is always present, but movie can be null, the same as series in the series branch.
   */
  @StabilityInferred(parameters = 0)
  public data class OnMediaIndexMovieItem(
    public val letter: String,
    public val movie: Movie?,
  )

  /**
   * The nested type shares its name with the Movie fragment, so the fragment type is written with
   * its full package name.
   */
  @StabilityInferred(parameters = 0)
  public data class Movie(
    public val __typename: String,
    public val movie: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie,
  )

  /**
   * This wraps the MediaIndexPageInfo fragment. nextPageOffset and hasNextPage from that fragment
   * are the values meant to feed the offset of the following request.
   */
  @StabilityInferred(parameters = 0)
  public data class PageInfo(
    public val __typename: String,
    public val mediaIndexPageInfo: MediaIndexPageInfo,
  )

  /**
   * The document sends empty lists for genres and letterFilters, so only limit and offset change
   * between calls.
   */
  public companion object {
    /**
     * This hash has to be kept in step with OPERATION_DOCUMENT below.
     */
    public const val OPERATION_ID: String =
        "c13614928c15976f641dd7f980ca1330589faf184bb21059a8f4d6132646c57d"

    /**
     * The minimized GraphQL document sent to the server.
     * The un-minimized version is:
     *
     * ```
     * query AlphabeticalProgramsPageQuery($limit: Int!, $offset: Int!) {
     *   mediaIndex(genres: []) {
     *     contentList(input: {letterFilters: [], limit: $limit, offset: $offset}) {
     *       items {
     *         __typename
     *         ... on MediaIndexSeriesItem {
     *           letter
     *           series {
     *             __typename
     *             ...Series
     *           }
     *         }
     *         ... on MediaIndexMovieItem {
     *           letter
     *           movie {
     *             __typename
     *             ...Movie
     *           }
     *         }
     *       }
     *       pageInfo {
     *         __typename
     *         ...MediaIndexPageInfo
     *       }
     *     }
     *   }
     * }
     * fragment Label on Label {
     *   id
     *   airtime
     *   announcement
     *   recurringBroadcast
     * }
     * fragment Synopsis on Synopsis {
     *   brief
     *   medium
     *   long
     * }
     * fragment Image on Image {
     *   id
     *   source
     * }
     * fragment Color on Color {
     *   hex
     * }
     * fragment ImageMeta on ImageMeta {
     *   muteBgColor {
     *     __typename
     *     ...Color
     *   }
     *   blurHash
     * }
     * fragment ImageWithMeta on Image {
     *   __typename
     *   ...Image
     *   meta {
     *     __typename
     *     ...ImageMeta
     *   }
     * }
     * fragment SeriesImages on SeriesImages {
     *   main16x9 {
     *     __typename
     *     ...ImageWithMeta
     *   }
     *   main16x9Annotated {
     *     __typename
     *     ...Image
     *   }
     *   cover2x3 {
     *     __typename
     *     ...Image
     *   }
     *   poster2x3 {
     *     __typename
     *     ...Image
     *   }
     *   brandLogo {
     *     __typename
     *     ...Image
     *   }
     *   logo {
     *     __typename
     *     ...Image
     *   }
     * }
     * fragment ActorCredit on Actor {
     *   characterName
     *   name
     *   type
     * }
     * fragment Credit on Credit {
     *   name
     *   type
     * }
     * fragment SeriesCredits on SeriesCredits {
     *   actors {
     *     __typename
     *     ...ActorCredit
     *   }
     *   directors {
     *     __typename
     *     ...Credit
     *   }
     *   hosts {
     *     __typename
     *     ...Credit
     *   }
     * }
     * fragment ParentalRating on ParentalRating {
     *   sweden {
     *     ageRecommendation
     *     suitableForChildren
     *   }
     *   finland {
     *     ageRestriction
     *     reason
     *   }
     * }
     * fragment Series on Series {
     *   id
     *   slug
     *   title
     *   label {
     *     __typename
     *     ...Label
     *   }
     *   editorialInfoText
     *   genres
     *   mediaClassification
     *   synopsis {
     *     __typename
     *     ...Synopsis
     *   }
     *   numberOfAvailableSeasons
     *   trailers {
     *     mp4
     *   }
     *   images {
     *     __typename
     *     ...SeriesImages
     *   }
     *   credits {
     *     __typename
     *     ...SeriesCredits
     *   }
     *   parentalRating {
     *     __typename
     *     ...ParentalRating
     *   }
     *   isPollFeatureEnabled
     *   cdpPageOverride {
     *     id
     *   }
     *   upsell {
     *     packageTierLink {
     *       tierId
     *     }
     *     tierName
     *     labelText
     *   }
     * }
     * fragment MovieImages on MovieImages {
     *   main16x9 {
     *     __typename
     *     ...ImageWithMeta
     *   }
     *   main16x9Annotated {
     *     __typename
     *     ...Image
     *   }
     *   cover2x3 {
     *     __typename
     *     ...Image
     *   }
     *   poster2x3 {
     *     __typename
     *     ...Image
     *   }
     *   brandLogo {
     *     __typename
     *     ...Image
     *   }
     *   logo {
     *     __typename
     *     ...Image
     *   }
     * }
     * fragment DateTime on DateTime {
     *   readableDateTime
     *   readableDate
     *   readableDateLong
     *   readableDistance
     *   isoString
     * }
     * fragment Duration on Duration {
     *   readableShort
     *   seconds
     * }
     * fragment Country on Country {
     *   countryCode
     *   name
     * }
     * fragment MovieCredits on MovieCredits {
     *   actors {
     *     __typename
     *     ...ActorCredit
     *   }
     *   directors {
     *     __typename
     *     ...Credit
     *   }
     * }
     * fragment Movie on Movie {
     *   id
     *   slug
     *   title
     *   humanCallToAction
     *   label {
     *     __typename
     *     ...Label
     *   }
     *   editorialInfoText
     *   genres
     *   synopsis {
     *     __typename
     *     ...Synopsis
     *   }
     *   images {
     *     __typename
     *     ...MovieImages
     *   }
     *   playableFrom {
     *     __typename
     *     ...DateTime
     *   }
     *   playableUntil {
     *     __typename
     *     ...DateTime
     *   }
     *   isLiveContent
     *   access {
     *     hasAccess
     *   }
     *   duration {
     *     __typename
     *     ...Duration
     *   }
     *   trailers {
     *     mp4
     *   }
     *   productionCountries {
     *     __typename
     *     ...Country
     *   }
     *   productionYear
     *   credits {
     *     __typename
     *     ...MovieCredits
     *   }
     *   parentalRating {
     *     __typename
     *     ...ParentalRating
     *   }
     *   isPollFeatureEnabled
     *   mediaClassification
     *   upsell {
     *     packageTierLink {
     *       tierId
     *     }
     *     tierName
     *     labelText
     *   }
     *   offlineDownloadAllowed
     * }
     * fragment MediaIndexPageInfo on MediaIndexResultsPageInfo {
     *   hasMoreForLastLetter
     *   hasNextPage
     *   nextPageOffset
     *   totalCount
     * }
     * ```
     */
    public val OPERATION_DOCUMENT: String =
        "query AlphabeticalProgramsPageQuery(${'$'}limit: Int!, ${'$'}offset: Int!) { mediaIndex(genres: []) { contentList(input: { letterFilters: [] limit: ${'$'}limit offset: ${'$'}offset } ) { items { __typename ... on MediaIndexSeriesItem { letter series { __typename ...Series } } ... on MediaIndexMovieItem { letter movie { __typename ...Movie } } } pageInfo { __typename ...MediaIndexPageInfo } } } }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment Synopsis on Synopsis { brief medium long }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment SeriesImages on SeriesImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment SeriesCredits on SeriesCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } hosts { __typename ...Credit } }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Series on Series { id slug title label { __typename ...Label } editorialInfoText genres mediaClassification synopsis { __typename ...Synopsis } numberOfAvailableSeasons trailers { mp4 } images { __typename ...SeriesImages } credits { __typename ...SeriesCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled cdpPageOverride { id } upsell { packageTierLink { tierId } tierName labelText } }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Duration on Duration { readableShort seconds }  fragment Country on Country { countryCode name }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment MediaIndexPageInfo on MediaIndexResultsPageInfo { hasMoreForLastLetter hasNextPage nextPageOffset totalCount }"

    /**
     * This name must match the query name declared in OPERATION_DOCUMENT.
     */
    public val OPERATION_NAME: String = "AlphabeticalProgramsPageQuery"
  }
}
