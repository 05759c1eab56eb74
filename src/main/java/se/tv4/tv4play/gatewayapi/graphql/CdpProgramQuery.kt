/*
 * Defines one Apollo GraphQL query that fetches a single media item by ID and returns it as a
 * Movie, Series or SportEvent. Each type comes with its detail-page content, such as clip panels,
 * recommendations, images, credits and progress. Callers supply the asset ID and the per-panel
 * item limit, and every other variable is fixed on the instance. Apollo takes the operation text,
 * name and id from this class and writes the variables through the generated variables adapter. It
 * then parses the JSON reply through the response adapter into the nested Data classes below.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.CdpProgramQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.CdpProgramQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.MovieWithCdpContent
import se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithCdpContent
import se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventWithCdpContent

/**
 * Only programAssetId and panelItemLimit vary between instances. The other variables are constants
 * that travel with every request, so two queries for the same asset with the same item limit send
 * identical variables.
 */
class CdpProgramQuery(val programAssetId: String, val panelItemLimit: Int) : Query<CdpProgramQuery.Data> {
    /**
     * Caps how many panels are requested for a movie or series, always starting from offset 0.
     */
    val panelLimit: Int = 20

    /**
     * Starting offset for the clips inside each clips panel. Paired with panelItemLimit, a value
     * of 0 and a limit of 10 asks for the first ten clips of every panel.
     */
    val panelItemOffset: Int = 0

    /**
     * Caps the recommendations list, which the document filters to MOVIE for movies and SERIES for
     * series.
     */
    val recommendationsLimit: Int = 20

    val skipProgress: Optional<Boolean?> = Optional.Absent

    /**
     * Describes the root of the response as a field named data of the schema's Query type,
     * carrying the generated selection tree for this operation so Apollo can walk the result
     * against it.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
    )
    .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.CdpProgramQuerySelections.mediaQuerySelections)
    .build()

    /**
     * Operation name, which must match the name after the query keyword in document().
     */
    override fun name(): String = "CdpProgramQuery"

    /**
     * Full operation text: the media(id:) root with one inline fragment per supported type,
     * followed by every fragment those reach. Each ${'$'} yields a literal dollar sign for a
     * GraphQL variable. panelLimit and recommendationsLimit cap panels and recommendations, while
     * panelItemOffset and panelItemLimit page the clips inside each ClipsPanel. Fields renamed
     * with aliases such as isLiveContentEpisode and isLiveContentSportEvent reach the parsed
     * models under those alias names.
     */
    override fun document(): String =
            "query CdpProgramQuery(${'$'}programAssetId: ID!, ${'$'}panelLimit: Int!, ${'$'}panelItemLimit: Int!, ${'$'}panelItemOffset: Int!, ${'$'}recommendationsLimit: Int!, ${'$'}skipProgress: Boolean = false ) { media(id: ${'$'}programAssetId) { __typename ... on Movie { __typename ...MovieWithCdpContent } ... on Series { __typename ...SeriesWithCdpContent } ... on SportEvent { __typename ...SportEventWithCdpContent } } } "+" fragment Label on Label { id airtime announcement recurringBroadcast } "+" fragment Synopsis on Synopsis { brief medium long } "+" fragment Image on Image { id source } "+" fragment Color on Color { hex } "+" fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash } "+" fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } } "+" fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } } "+" fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString } "+" fragment Duration on Duration { readableShort seconds } "+" fragment Country on Country { countryCode name } "+" fragment ActorCredit on Actor { characterName name type } "+" fragment Credit on Credit { name type } "+" fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } } "+" fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } } "+" fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed } "+" fragment MovieCdpImages on MovieImages { poster2x3 { __typename ...ImageWithMeta } logo { __typename ...Image } brandLogo { __typename ...Image } } "+" fragment PageInfo on PageInfo { hasNextPage nextPageOffset totalCount } "+" fragment Clip on Clip { id title description slug images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } parent { __typename ... on ClipParentSeriesLink { id title } ... on ClipParentMovieLink { id title } } mediaClassification access { hasAccess } duration { __typename ...Duration } isLiveContent } "+" fragment ClipsPanel on ClipsPanel { id title content(input: { offset: ${'$'}panelItemOffset limit: ${'$'}panelItemLimit } ) { pageInfo { __typename ...PageInfo } items { __typename ... on ClipsPanelItem { clip { __typename ...Clip } } } } } "+" fragment CdpPanels on CdpPanels { items { __typename ... on ClipsPanel { __typename ...ClipsPanel } } } "+" fragment SeriesImages on SeriesImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } } "+" fragment SeriesCredits on SeriesCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } hosts { __typename ...Credit } } "+" fragment Series on Series { id slug title label { __typename ...Label } editorialInfoText genres mediaClassification synopsis { __typename ...Synopsis } numberOfAvailableSeasons trailers { mp4 } images { __typename ...SeriesImages } credits { __typename ...SeriesCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled cdpPageOverride { id } upsell { packageTierLink { tierId } tierName labelText } } "+" fragment MediaRecommendationsResult on MediaRecommendationsResult { items { __typename ... on RecommendedMovie { movie { __typename ...Movie } } ... on RecommendedSeries { series { __typename ...Series } } ... on RecommendedClip { clip { __typename ...Clip } } } } "+" fragment MovieWithCdpContent on Movie { __typename ...Movie images { __typename ...MovieCdpImages } isFavorite hasPanels panels(input: { limit: ${'$'}panelLimit offset: 0 } ) { __typename ...CdpPanels } recommendations(input: { limit: ${'$'}recommendationsLimit offset: 0 types: MOVIE } ) { __typename ...MediaRecommendationsResult } progress { percent timeLeft } isStartOverEnabled offlineDownloadAllowed } "+" fragment SeasonLink on SeasonLink { id title seasonId numberOfEpisodes } "+" fragment Episode on Episode { id slug title extendedTitle synopsis { __typename ...Synopsis } seasonId series { id title genres allSeasonLinks { __typename ...SeasonLink } parentalRating { __typename ...ParentalRating } images { logo { __typename ...Image } main16x9 { __typename ...Image } } } episodeNumber playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } isLiveContentEpisode: isLiveContent parentalRating { __typename ...ParentalRating } images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled progress @skip(if: ${'$'}skipProgress) { percent timeLeft } isLiveContent access { hasAccess } duration { __typename ...Duration } parentalRating { __typename ...ParentalRating } mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed } "+" fragment SuggestedEpisode on SuggestedEpisode { id humanCallToAction episode { __typename ...Episode isStartOverEnabled } } "+" fragment SeriesWithPersonalizedContent on Series { __typename ...Series suggestedEpisode { __typename ...SuggestedEpisode } } "+" fragment SeriesCdpImages on SeriesImages { poster2x3 { __typename ...ImageWithMeta } logo { __typename ...Image } brandLogo { __typename ...Image } } "+" fragment UpcomingEpisode on UpcomingEpisode { id title seasonId seasonTitle playableFrom { __typename ...DateTime } upsell { packageTierLink { tierId } tierName labelText } seriesImages { logo { __typename ...Image } main16x9 { __typename ...Image } main16x9Annotated { __typename ...Image } } } "+" fragment SeriesWithCdpContent on Series { __typename ...SeriesWithPersonalizedContent images { __typename ...SeriesCdpImages } isFavorite upcomingEpisode { __typename ...UpcomingEpisode } allSeasonLinks { __typename ...SeasonLink } upsell { packageTierLink { tierId } tierName labelText } hasPanels panels(input: { limit: ${'$'}panelLimit offset: 0 } ) { __typename ...CdpPanels } recommendations(input: { limit: ${'$'}recommendationsLimit offset: 0 types: SERIES } ) { __typename ...MediaRecommendationsResult } } "+" fragment SportEvent on SportEvent { id slug title genre league season round commentators country arena studio inStudio productionYear isLiveContentSportEvent: isLiveContent playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } synopsis { __typename ...Synopsis } images { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...ImageWithMeta } logo { __typename ...Image } brandLogo { __typename ...Image } } trailers { mp4 } access { hasAccess } upsell { packageTierLink { tierId } tierName labelText } isStartOverEnabled editorialInfoText humanCallToAction } "+" fragment SportEventWithCdpContent on SportEvent { __typename ...SportEvent progress { percent timeLeft } }"

    /**
     * Fixed operation identifier that Apollo hands out alongside the document text.
     */
    override fun id(): String = "1c50f1a015f12fd0c59f5a42da8afedc6e880f47dda05dedf18a83bd2592ae05"

    /**
     * Wraps the generated Data response adapter as an object adapter, passing false for its
     * buffering flag, so the reply is read straight from the JSON reader into Data.
     */
    override fun adapter(): ObjectAdapter<Data> = CdpProgramQuery_ResponseAdapter.Data.obj(
	 false)

    /**
     * Delegates to the generated variables adapter, handing it this instance so it reads the
     * variable values from these properties.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
        Unit = CdpProgramQuery_VariablesAdapter.toJson(writer,
	 customScalarAdapters, this)

    /**
     * Compares only the variables that can differ between instances. The fixed limits and offset
     * are equal for every instance, so leaving them out changes no result. For example, two
     * queries for the same asset with panelItemLimit 10 are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CdpProgramQuery) return false
        return programAssetId == other.programAssetId &&
            panelItemLimit == other.panelItemLimit &&
            skipProgress == other.skipProgress
    }

    // Hashes every variable, including the fixed ones, in declaration order.
    override fun hashCode(): Int {
        var result = programAssetId.hashCode()
        // panelLimit, panelItemOffset and recommendationsLimit hold the same values in every
        // instance. These steps therefore shift all hashes alike and never tell two queries apart,
        // which keeps hashing consistent with equals.
        result = 31 * result + panelLimit
        result = 31 * result + panelItemLimit
        result = 31 * result + panelItemOffset
        result = 31 * result + recommendationsLimit
        result = 31 * result + skipProgress.hashCode()
        return result
    }

    /**
     * Lists every variable, fixed ones included, which helps when logging or comparing requests.
     */
    override fun toString(): String =
        "CdpProgramQuery(programAssetId=$programAssetId, panelLimit=$panelLimit, panelItemLimit=$panelItemLimit, " +
            "panelItemOffset=$panelItemOffset, recommendationsLimit=$recommendationsLimit, skipProgress=$skipProgress)"

    /**
     * Empty companion object, so extensions can be declared on CdpProgramQuery.Companion.
     */
    companion object

    /**
     * Root of the parsed reply. media is nullable because the schema field is nullable, and it
     * stays null when the server returns no item for the ID.
     */
    data class Data(
        val media: Media?
    ) : Query.Data

    /**
     * Polymorphic result keyed by __typename. Each on-field is filled only when the returned type
     * matches its inline fragment in the document. A type outside Movie, Series and SportEvent
     * leaves all three null, and only __typename is populated.
     */
    data class Media(
        val __typename: String,
        val onMovie: OnMovie?,
        val onSeries: OnSeries?,
        val onSportEvent: OnSportEvent?
    )

    /**
     * Movie branch, whose content is parsed into the MovieWithCdpContent fragment model.
     */
    data class OnMovie(
        val __typename: String,
        val movieWithCdpContent: MovieWithCdpContent
    )

    /**
     * Series branch, whose content is parsed into the SeriesWithCdpContent fragment model,
     * including the suggested episode and season links.
     */
    data class OnSeries(
        val __typename: String,
        val seriesWithCdpContent: SeriesWithCdpContent
    )

    /**
     * SportEvent branch, whose content is parsed into the SportEventWithCdpContent fragment model,
     * which adds progress on top of the event fields.
     */
    data class OnSportEvent(
        val __typename: String,
        val sportEventWithCdpContent: SportEventWithCdpContent
    )
}
