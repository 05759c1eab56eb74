/*
 * Describes one Apollo GraphQL query that loads a content page by id with a window of its panels,
 * plus a window of items inside each of those panels. Apollo serializes the variables through
 * serializeVariables, sends the document or its id, and parses the reply with adapter() into Data,
 * whose page is null when no page matches. Three variables are Optional, and when left Absent they
 * are not sent, so the document defaults apply: panelItemOffset 0, includeOnlyClips false and
 * skipProgress true. PagePanelQuery spreads most of the same panel fragments for one panel at a
 * time.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import se.tv4.tv4play.gatewayapi.graphql.adapter.PageQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.PageQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.PageWithPanels

/**
 * Fetches one content page with a window of its panels; panelLimit/panelOffset page through the
 * panels and panelItemLimit/panelItemOffset through the items of each panel.
 */
public data class PageQuery(
  public val pageId: String,
  public val panelLimit: Int,
  public val panelOffset: Int,
  public val panelItemLimit: Int,
  public val panelItemOffset: Optional<Int> = Optional.Absent,
  public val includeOnlyClips: Optional<Boolean?> = Optional.Absent,
  public val skipProgress: Optional<Boolean?> = Optional.Absent,
) : Query<PageQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID. It is a literal and is not computed from OPERATION_DOCUMENT,
   * so the two do not change together by themselves.
   */
  public override fun id(): String = OPERATION_ID

  /**
   * Returns the full query text, including the PageWithPanels fragment and every fragment it
   * spreads.
   */
  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Builds the compiled root field named data, of the schema's Query type, with the selections
   * from PageQuerySelections. Apollo uses it to read and write this query's results in its
   * normalized cache. A fresh CompiledField is built on each call.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.PageQuerySelections.__root)
  .build()

  /**
   * Returns OPERATION_NAME, which matches the name after query in the document.
   */
  public override fun name(): String = OPERATION_NAME

  /**
   * Writes the variables as one JSON object. Each Absent Optional is left out, so the server uses
   * that variable's document default. For example, a page id with panelLimit 5, panelOffset 0 and
   * panelItemLimit 10, and every Optional Absent, writes only those four values. The server then
   * treats panelItemOffset as 0, includeOnlyClips as false and skipProgress as true.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the variables adapter, which reads all seven properties of this instance.
    PageQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Returns the adapter that turns the data object of the reply into Data, wrapped by obj(false)
   * with buffering off.
   */
  public override fun adapter(): ObjectAdapter<Data> = PageQuery_ResponseAdapter.Data.obj(false)

  /**
   * page is null when no page has the given id.
   */
  public data class Data(
    public val page: Page?,
  ) : Query.Data

  /**
   * pageWithPanels is non-null because the PageWithPanels fragment is declared on Page, so it
   * applies to every page returned. __typename still holds the concrete type name the server sent.
   */
  public data class Page(
    public val __typename: String,
    public val pageWithPanels: PageWithPanels,
  )

  /**
   * Holds the operation constants returned by id(), document() and name(). OPERATION_DOCUMENT is a
   * getter that returns the same literal on every read.
   */
  public companion object {
    /**
     * Fixed identifier literal returned by id(). Nothing here keeps it in step with
     * OPERATION_DOCUMENT.
     */
    public const val OPERATION_ID: String = "4c2b2c49a538129ead2bcd92135779e4eb08fac84437191337fe658b569fd088"

    /**
     * Full query text, where \$ keeps Kotlin from reading the GraphQL variables as templates.
     * panelLimit and panelOffset page through the panels, with their own PageInfo. panelItemLimit
     * and panelItemOffset (declared Int! = 0) are shared by every panel, so a window of 5 panels
     * with limit 10 asks each panel for up to 10 items. When includeOnlyClips is true, every
     * spread except ClipsPanel is skipped, so a media panel then comes back with only __typename.
     * ContinueWatchingPanelLink requests only id and title, so continue-watching items are not
     * loaded here.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query PageQuery(\$pageId: ID!, \$panelLimit: Int!, \$panelOffset: Int!, \$panelItemLimit: Int!, \$panelItemOffset: Int! = 0, \$includeOnlyClips: Boolean = false, \$skipProgress: Boolean = true ) { page(id: \$pageId) { __typename ...PageWithPanels } }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment PageImages on PageImages { image16x9 { __typename ...ImageWithMeta } logo { __typename ...Image } }  fragment Page on Page { id title type images { __typename ...PageImages } }  fragment PageInfo on PageInfo { hasNextPage nextPageOffset totalCount }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment Synopsis on Synopsis { brief medium long }  fragment SeriesImages on SeriesImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment SeriesCredits on SeriesCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } hosts { __typename ...Credit } }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Series on Series { id slug title label { __typename ...Label } editorialInfoText genres mediaClassification synopsis { __typename ...Synopsis } numberOfAvailableSeasons trailers { mp4 } images { __typename ...SeriesImages } credits { __typename ...SeriesCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled cdpPageOverride { id } upsell { packageTierLink { tierId } tierName labelText } }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Duration on Duration { readableShort seconds }  fragment Country on Country { countryCode name }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SeasonLink on SeasonLink { id title seasonId numberOfEpisodes }  fragment Episode on Episode { id slug title extendedTitle synopsis { __typename ...Synopsis } seasonId series { id title genres allSeasonLinks { __typename ...SeasonLink } parentalRating { __typename ...ParentalRating } images { logo { __typename ...Image } main16x9 { __typename ...Image } } } episodeNumber playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } isLiveContentEpisode: isLiveContent parentalRating { __typename ...ParentalRating } images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled progress @skip(if: \$skipProgress) { percent timeLeft } isLiveContent access { hasAccess } duration { __typename ...Duration } parentalRating { __typename ...ParentalRating } mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SinglePanelEpisode on Episode { __typename ...Episode series { images { brandLogo { __typename ...Image } } } }  fragment Clip on Clip { id title description slug images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } parent { __typename ... on ClipParentSeriesLink { id title } ... on ClipParentMovieLink { id title } } mediaClassification access { hasAccess } duration { __typename ...Duration } isLiveContent }  fragment SportEvent on SportEvent { id slug title genre league season round commentators country arena studio inStudio productionYear isLiveContentSportEvent: isLiveContent playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } synopsis { __typename ...Synopsis } images { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...ImageWithMeta } logo { __typename ...Image } brandLogo { __typename ...Image } } trailers { mp4 } access { hasAccess } upsell { packageTierLink { tierId } tierName labelText } isStartOverEnabled editorialInfoText humanCallToAction }  fragment EpgSynopsis on EpgSynopsis { brief medium long short extended }  fragment EpgItem on EpgItem { title synopsis { __typename ...EpgSynopsis } start end type images { main16x9 { __typename ...Image } } media { __typename ... on EpgItemEpisodeReference { episode { __typename ...Episode } } ... on EpgItemMovieReference { movie { __typename ...Movie } } ... on EpgItemSportEventReference { sportEvent { __typename ...SportEvent } } } }  fragment Channel on Channel { id title tagline description access { hasAccess } upsell { tierName tierId labelText } type images { main16x9 { __typename ...ImageWithMeta } logo { __typename ...Image } } epg { __typename ...EpgItem } }  fragment SinglePanel on SinglePanel { id title images { image16x9 { __typename ...ImageWithMeta } image2x3 { __typename ...ImageWithMeta } } pitch shortPitch linkTextSinglePanel: linkText link { __typename ... on SinglePanelSeriesLink { series { __typename ...Series } } ... on SinglePanelMovieLink { movie { __typename ...Movie } } ... on SinglePanelEpisodeLink { episode { __typename ...SinglePanelEpisode } } ... on SinglePanelClipLink { clip { __typename ...Clip } } ... on SinglePanelPageLink { page { __typename ...Page } } ... on SinglePanelSportEventLink { sportEvent { __typename ...SportEvent } } ... on SinglePanelChannelLink { channel { __typename ...Channel } } } trailers { mp4 } }  fragment MultiSinglePanel on MultiSinglePanel { id singlePanels { __typename ...SinglePanel } }  fragment MediaPanel on MediaPanel { id title displayHint { mediaPanelImageRatio } content(input: { offset: \$panelItemOffset limit: \$panelItemLimit } ) { pageInfo { __typename ...PageInfo } items { __typename ... on MediaPanelSeriesItem { series { __typename ...Series } } ... on MediaPanelMovieItem { movie { __typename ...Movie } } } } hideLabels }  fragment ClipsPanel on ClipsPanel { id title content(input: { offset: \$panelItemOffset limit: \$panelItemLimit } ) { pageInfo { __typename ...PageInfo } items { __typename ... on ClipsPanelItem { clip { __typename ...Clip } } } } }  fragment EpisodesPanel on EpisodesPanel { id title content(input: { offset: \$panelItemOffset limit: \$panelItemLimit } ) { pageInfo { __typename ...PageInfo } items { __typename ... on EpisodesPanelItem { episode { __typename ...Episode } } } } }  fragment LivePanel on LivePanel { id title content(input: { offset: \$panelItemOffset limit: \$panelItemLimit } ) { items { __typename ... on LivePanelEpisodeItem { episode { __typename ...Episode } } ... on LivePanelMovieItem { movie { __typename ...Movie } } ... on LivePanelChannelItem { channel { __typename ...Channel } } ... on LivePanelSportEventItem { sportEvent { __typename ...SportEvent } } } pageInfo { __typename ...PageInfo } } }  fragment ThemePanel on ThemePanel { id title subtitle pitch showMetadataForLink hexColor images { image16x9 { __typename ...ImageWithMeta } } linkTextThemePanel: linkText link { __typename ... on ThemePanelMovieLink { movie { __typename ...Movie } } ... on ThemePanelSeriesLink { series { __typename ...Series } } ... on ThemePanelSportEventLink { sportEvent { __typename ...SportEvent } } ... on ThemePanelEpisodeLink { episode { __typename ...Episode } } ... on ThemePanelClipLink { clip { __typename ...Clip } } ... on ThemePanelPageLink { page { __typename ...Page } } ... on ThemePanelUrlsLink { appUrl webUrl } } trailers { mp4 } tierName disclaimer bullets campaignDetails { campaignLabelImage { source } } }  fragment ChannelPanel on ChannelPanel { id title type content(input: { limit: \$panelItemLimit offset: \$panelItemOffset } ) { pageInfo { __typename ...PageInfo } items { channel { __typename ...Channel } } } }  fragment SportEventPanel on SportEventPanel { id title content(input: { limit: \$panelItemLimit offset: \$panelItemOffset } ) { pageInfo { __typename ...PageInfo } items { __typename ... on SportEventPanelItem { sportEvent { __typename ...SportEvent } } } } }  fragment PageReference on PageReference { id title images { __typename ...PageImages } }  fragment PagePanel on PagePanel { id title content(input: { offset: \$panelItemOffset limit: \$panelItemLimit } ) { pageInfo { __typename ...PageInfo } items { __typename ... on PagePanelPageItem { linkText page { __typename ...PageReference } } } } isCompact }  fragment ContinueWatchingPanelLink on ContinueWatchingPanel { id title }  fragment PageWithPanels on Page { __typename ...Page content(input: { limit: \$panelLimit offset: \$panelOffset } ) { pageInfo { __typename ...PageInfo } panels { __typename ...MultiSinglePanel @skip(if: \$includeOnlyClips) ...MediaPanel @skip(if: \$includeOnlyClips) ...ClipsPanel ...EpisodesPanel @skip(if: \$includeOnlyClips) ...LivePanel @skip(if: \$includeOnlyClips) ...SinglePanel @skip(if: \$includeOnlyClips) ...ThemePanel @skip(if: \$includeOnlyClips) ...ChannelPanel @skip(if: \$includeOnlyClips) ...SportEventPanel @skip(if: \$includeOnlyClips) ...PagePanel @skip(if: \$includeOnlyClips) ...ContinueWatchingPanelLink @skip(if: \$includeOnlyClips) } } }"

    /**
     * Must equal the name after query in OPERATION_DOCUMENT; name() returns it.
     */
    public const val OPERATION_NAME: String = "PageQuery"
  }
}
