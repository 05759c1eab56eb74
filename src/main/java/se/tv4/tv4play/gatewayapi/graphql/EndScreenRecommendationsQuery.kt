/*
 * Defines a GraphQL query that loads end-screen data for one media id: what plays next, and a list
 * of recommended series, movies and sport events. The query supplies the query text, the adapter
 * that writes its two variables and the adapter that parses the JSON response into the nested Data
 * classes. The Apollo client calls these methods; the caller only builds an instance and reads the
 * returned Data. Response classes mirror the selection tree. Each interface or union position
 * carries a __typename plus one nullable field per inline fragment, and each fragment is held as
 * its own fragment class.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import se.tv4.tv4play.gatewayapi.graphql.adapter.EndScreenRecommendationsQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.EndScreenRecommendationsQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.Episode
import se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithPersonalizedContent
import se.tv4.tv4play.gatewayapi.graphql.fragment.UpcomingEpisode

class EndScreenRecommendationsQuery(val mediaId: String, val skipProgress: Optional<Boolean?> = Optional.Absent) : Query<EndScreenRecommendationsQuery.Data> {

    /**
     * Returns the object adapter that reads a response into Data and writes Data back to JSON.
     */
    override fun adapter(): ObjectAdapter<Data> {
        return EndScreenRecommendationsQuery_ResponseAdapter.Data.obj(false)
    }

    /**
     * Every fragment spread anywhere in the selection, including fragments spread only inside
     * other fragments such as Image or Duration, must be defined in this text, or the server
     * rejects the query. The aliases isLiveContentEpisode and isLiveContentSportEvent rename
     * isLiveContent in those fragments, so the response keys differ from the plain isLiveContent
     * key selected beside them.
     */
    override fun document(): String {
        return "query EndScreenRecommendationsQuery(\$mediaId: ID!, \$skipProgress: Boolean = true ) { endScreen(id: \$mediaId) { nextContent { __typename ... on Episode { __typename ...Episode } ... on UpcomingEpisode { __typename ...UpcomingEpisode } } recommendations { items { __typename ... on EndScreenRecommendedSeries { series { __typename ...SeriesWithPersonalizedContent } } ... on EndScreenRecommendedMovie { movie { __typename ...Movie } } ... on EndScreenRecommendedSportEvent { sportEvent { __typename ...SportEvent } } } } } }  fragment Synopsis on Synopsis { brief medium long }  fragment SeasonLink on SeasonLink { id title seasonId numberOfEpisodes }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Image on Image { id source }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment Duration on Duration { readableShort seconds }  fragment Episode on Episode { id slug title extendedTitle synopsis { __typename ...Synopsis } seasonId series { id title genres allSeasonLinks { __typename ...SeasonLink } parentalRating { __typename ...ParentalRating } images { logo { __typename ...Image } main16x9 { __typename ...Image } } } episodeNumber playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } isLiveContentEpisode: isLiveContent parentalRating { __typename ...ParentalRating } images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled progress @skip(if: \$skipProgress) { percent timeLeft } isLiveContent access { hasAccess } duration { __typename ...Duration } parentalRating { __typename ...ParentalRating } mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment UpcomingEpisode on UpcomingEpisode { id title seasonId seasonTitle playableFrom { __typename ...DateTime } upsell { packageTierLink { tierId } tierName labelText } seriesImages { logo { __typename ...Image } main16x9 { __typename ...Image } main16x9Annotated { __typename ...Image } } }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment SeriesImages on SeriesImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment SeriesCredits on SeriesCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } hosts { __typename ...Credit } }  fragment Series on Series { id slug title label { __typename ...Label } editorialInfoText genres mediaClassification synopsis { __typename ...Synopsis } numberOfAvailableSeasons trailers { mp4 } images { __typename ...SeriesImages } credits { __typename ...SeriesCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled cdpPageOverride { id } upsell { packageTierLink { tierId } tierName labelText } }  fragment SuggestedEpisode on SuggestedEpisode { id humanCallToAction episode { __typename ...Episode isStartOverEnabled } }  fragment SeriesWithPersonalizedContent on Series { __typename ...Series suggestedEpisode { __typename ...SuggestedEpisode } }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment Country on Country { countryCode name }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SportEvent on SportEvent { id slug title genre league season round commentators country arena studio inStudio productionYear isLiveContentSportEvent: isLiveContent playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } synopsis { __typename ...Synopsis } images { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...ImageWithMeta } logo { __typename ...Image } brandLogo { __typename ...Image } } trailers { mp4 } access { hasAccess } upsell { packageTierLink { tierId } tierName labelText } isStartOverEnabled editorialInfoText humanCallToAction }"
    }

    /**
     * Delegates to the variables adapter, which writes the variables of this instance, mediaId and
     * skipProgress, as JSON.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        EndScreenRecommendationsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Returns a fixed identifier string for this operation, which Apollo can send in place of the
     * full document text. It must stay paired with the exact text returned by document().
     */
    override fun id(): String {
        return "ae5f9fe360480df9f83cca98a16cde9dd9fe11b9b14bb169cd24201b395f8e81"
    }

    /**
     * Builds the field tree from the root "data" field of the schema's Query type down through
     * endScreen, so the client can walk the selections without parsing the document text.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
    )
    .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.EndScreenRecommendationsQuerySelections.endScreenSelections)
    .build()

    /**
     * Returns the operation name, which matches the name declared in the query text.
     */
    override fun name(): String {
        return "EndScreenRecommendationsQuery"
    }

    /**
     * Two queries are equal only when both variables match. Optional.Absent and
     * Optional.Present(true) count as different even though the server then uses the same value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EndScreenRecommendationsQuery) return false
        return mediaId == other.mediaId && skipProgress == other.skipProgress
    }

    /**
     * Combines the two variable hashes as skipProgress.hashCode() + 31 * mediaId.hashCode(),
     * consistent with equals. For example, hashes 7 and 2 give 7 + 62 = 69.
     */
    override fun hashCode(): Int {
        return skipProgress.hashCode() + mediaId.hashCode() * 31
    }

    override fun toString(): String {
        return "EndScreenRecommendationsQuery(mediaId=" + mediaId + ", skipProgress=" + skipProgress + ")"
    }

    companion object

    /**
     * endScreen is null when the server returns null for the given id.
     */
    data class Data(
        val endScreen: EndScreenRecommendationsQuery.EndScreen?
    ) : Query.Data

    /**
     * nextContent may be null when there is nothing to play next. recommendations is always
     * present, though its items list can be empty.
     */
    data class EndScreen(
        val nextContent: EndScreenRecommendationsQuery.NextContent?,
        val recommendations: EndScreenRecommendationsQuery.Recommendations
    )

    /**
     * __typename tells which inline fragment matched. onEpisode is filled only for an Episode and
     * onUpcomingEpisode only for an UpcomingEpisode, so a maintainer should check both for null.
     */
    data class NextContent(
        val __typename: String,
        val onEpisode: EndScreenRecommendationsQuery.OnEpisode?,
        val onUpcomingEpisode: EndScreenRecommendationsQuery.OnUpcomingEpisode?
    )

    data class OnEpisode(
        val __typename: String,
        val episode: Episode
    )

    data class OnUpcomingEpisode(
        val __typename: String,
        val upcomingEpisode: UpcomingEpisode
    )

    /**
     * items is a non-null list of non-null entries.
     */
    data class Recommendations(
        val items: List<Item>
    )

    /**
     * Each item fills at most the one branch whose type condition equals its __typename. A type
     * not covered by the three inline fragments leaves all three null, with only __typename set.
     */
    data class Item(
        val __typename: String,
        val onEndScreenRecommendedSeries: EndScreenRecommendationsQuery.OnEndScreenRecommendedSeries?,
        val onEndScreenRecommendedMovie: EndScreenRecommendationsQuery.OnEndScreenRecommendedMovie?,
        val onEndScreenRecommendedSportEvent: EndScreenRecommendationsQuery.OnEndScreenRecommendedSportEvent?
    )

    data class OnEndScreenRecommendedSeries(
        val series: EndScreenRecommendationsQuery.Series
    )

    /**
     * Wraps the series object so its __typename sits beside the SeriesWithPersonalizedContent
     * fragment data.
     */
    data class Series(
        val __typename: String,
        val seriesWithPersonalizedContent: SeriesWithPersonalizedContent
    )

    data class OnEndScreenRecommendedMovie(
        val movie: EndScreenRecommendationsQuery.Movie
    )

    /**
     * The fragment type is written fully qualified because this nested class named Movie would
     * otherwise shadow it.
     */
    data class Movie(
        val __typename: String,
        val movie: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie
    )

    data class OnEndScreenRecommendedSportEvent(
        val sportEvent: EndScreenRecommendationsQuery.SportEvent
    )

    /**
     * The fully qualified name is needed for the same reason, since this nested class shares the
     * SportEvent fragment's simple name.
     */
    data class SportEvent(
        val __typename: String,
        val sportEvent: se.tv4.tv4play.gatewayapi.graphql.fragment.SportEvent
    )
}
