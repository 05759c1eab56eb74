/*
 * Defines a GraphQL query that fetches one media item by id and returns the playback data for
 * whichever concrete type it turns out to be: movie, clip, episode, channel or sport event. The
 * Query overrides hand the Apollo client everything it needs to run the operation: its id, name
 * and document text, the root selection tree, a response adapter and a variable writer. The client
 * calls serializeVariables to put mediaId and skipProgress into the request. It then parses the
 * JSON reply through adapter() into Data, whose Media holds one nullable wrapper per type
 * condition in the document.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import se.tv4.tv4play.gatewayapi.graphql.adapter.PlayableMediaQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.PlayableMediaQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.Channel
import se.tv4.tv4play.gatewayapi.graphql.fragment.ClipPlayback
import se.tv4.tv4play.gatewayapi.graphql.fragment.EpisodePlayback
import se.tv4.tv4play.gatewayapi.graphql.fragment.MoviePlayback
import se.tv4.tv4play.gatewayapi.graphql.fragment.SportEventPlayback

data class PlayableMediaQuery(
    val mediaId: String,
    val skipProgress: Optional<Boolean?> = Optional.Absent,
) : Query<PlayableMediaQuery.Data> {
    /**
     * Apollo can use this id to name the operation without the full document, for example as a
     * persisted query. The id therefore has to stay paired with OPERATION_DOCUMENT.
     */
    override fun id(): String = OPERATION_ID

    /**
     * Builds the root field "data" with the schema's Query type and this operation's selection
     * tree. Apollo walks this tree when it reads or writes the result by field rather than by
     * parsing raw JSON, such as in a normalized cache.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
    )
    .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.PlayableMediaQuerySelections.__root)
    .build()

    /**
     * Returns "PlayableMediaQuery", the same name that follows `query` in OPERATION_DOCUMENT.
     */
    override fun name(): String = OPERATION_NAME

    /**
     * Wraps the generated Data adapter as an object adapter. The false argument makes it read
     * fields straight from the JSON stream instead of buffering the whole object first.
     */
    override fun adapter(): ObjectAdapter<Data> = PlayableMediaQuery_ResponseAdapter.Data.obj(
            false)

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Writes this instance's variables into the request's variables object through the variables
     * adapter. The custom scalar adapters are passed through for any scalar that needs conversion.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) = PlayableMediaQuery_VariablesAdapter.write(writer, customScalarAdapters, this)

    /**
     * Mirrors the `media` selection, which asks for `__typename` and one inline fragment per
     * concrete type. Each on* field corresponds to one `... on Type` branch, so callers pick the
     * non-null wrapper or switch on __typename to decide how to play the item.
     */
    data class Media(
        val __typename: String,
        val onMovie: OnMovie?,
        val onClip: OnClip?,
        val onEpisode: OnEpisode?,
        val onChannel: OnChannel?,
        val onSportEvent: OnSportEvent?,
    )

    /**
     * Top-level result of the query. media is nullable, so a reply whose media field is null
     * parses without error, and callers must handle that case before reading a type wrapper.
     */
    data class Data(
        val media: Media?,
    ) : Query.Data

    /**
     * Filled from the `... on Movie` branch. moviePlayback holds the Movie fragment plus progress
     * position and endScreenLoadThreshold.
     */
    data class OnMovie(
        val __typename: String,
        val moviePlayback: MoviePlayback,
    )

    /**
     * Filled from the `... on Clip` branch. Unlike the movie, episode and sport-event playback
     * fragments, ClipPlayback requests no progress, only endScreenLoadThreshold.
     */
    data class OnClip(
        val __typename: String,
        val clipPlayback: ClipPlayback,
    )

    /**
     * Filled from the `... on Episode` branch. episodePlayback is the only playback fragment that
     * skipProgress can affect.
     */
    data class OnEpisode(
        val __typename: String,
        val episodePlayback: EpisodePlayback,
    )

    /**
     * Filled from the `... on Channel` branch. It carries the Channel fragment itself rather than
     * a playback fragment, and that fragment includes the channel's EPG items.
     */
    data class OnChannel(
        val __typename: String,
        val channel: Channel,
    )

    /**
     * Filled from the `... on SportEvent` branch. sportEventPlayback adds progress position and
     * endScreenLoadThreshold to the SportEvent fragment.
     */
    data class OnSportEvent(
        val __typename: String,
        val sportEventPlayback: SportEventPlayback,
    )

    companion object {
        /**
         * Opaque identifier returned by id(). It stays fixed unless regenerated together with the
         * document text, so editing one without the other can leave a server that looks operations
         * up by id out of step with what this class parses.
         */
        const val OPERATION_ID: String =
                "128dd8694f1790c9121fc82928b803ed5d37eee4007ae426cb29a41578688b48"

        /**
         * The GraphQL document of this query followed by the fragments it uses.
         */
        const val OPERATION_DOCUMENT: String =
                "query PlayableMediaQuery(${'$'}mediaId: ID!, ${'$'}skipProgress: Boolean = false ) { media(id: ${'$'}mediaId) { __typename ... on Movie { __typename ...MoviePlayback } ... on Clip { __typename ...ClipPlayback } ... on Episode { __typename ...EpisodePlayback } ... on Channel { __typename ...Channel } ... on SportEvent { __typename ...SportEventPlayback } } }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment Synopsis on Synopsis { brief medium long }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Duration on Duration { readableShort seconds }  fragment Country on Country { countryCode name }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment MoviePlayback on Movie { __typename ...Movie progress { position } endScreenLoadThreshold }  fragment Clip on Clip { id title description slug images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } parent { __typename ... on ClipParentSeriesLink { id title } ... on ClipParentMovieLink { id title } } mediaClassification access { hasAccess } duration { __typename ...Duration } isLiveContent }  fragment ClipPlayback on Clip { __typename ...Clip endScreenLoadThreshold }  fragment SeasonLink on SeasonLink { id title seasonId numberOfEpisodes }  fragment Episode on Episode { id slug title extendedTitle synopsis { __typename ...Synopsis } seasonId series { id title genres allSeasonLinks { __typename ...SeasonLink } parentalRating { __typename ...ParentalRating } images { logo { __typename ...Image } main16x9 { __typename ...Image } } } episodeNumber playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } isLiveContentEpisode: isLiveContent parentalRating { __typename ...ParentalRating } images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled progress @skip(if: ${'$'}skipProgress) { percent timeLeft } isLiveContent access { hasAccess } duration { __typename ...Duration } parentalRating { __typename ...ParentalRating } mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment EpisodePlayback on Episode { __typename ...Episode progress { position } endScreenLoadThreshold }  fragment EpgSynopsis on EpgSynopsis { brief medium long short extended }  fragment SportEvent on SportEvent { id slug title genre league season round commentators country arena studio inStudio productionYear isLiveContentSportEvent: isLiveContent playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } synopsis { __typename ...Synopsis } images { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...ImageWithMeta } logo { __typename ...Image } brandLogo { __typename ...Image } } trailers { mp4 } access { hasAccess } upsell { packageTierLink { tierId } tierName labelText } isStartOverEnabled editorialInfoText humanCallToAction }  fragment EpgItem on EpgItem { title synopsis { __typename ...EpgSynopsis } start end type images { main16x9 { __typename ...Image } } media { __typename ... on EpgItemEpisodeReference { episode { __typename ...Episode } } ... on EpgItemMovieReference { movie { __typename ...Movie } } ... on EpgItemSportEventReference { sportEvent { __typename ...SportEvent } } } }  fragment Channel on Channel { id title tagline description access { hasAccess } upsell { tierName tierId labelText } type images { main16x9 { __typename ...ImageWithMeta } logo { __typename ...Image } } epg { __typename ...EpgItem } }  fragment SportEventPlayback on SportEvent { __typename ...SportEvent progress { position } endScreenLoadThreshold }"
        /**
         * Must match the operation name in the document so that a server can select the operation
         * by name.
         */
        const val OPERATION_NAME: String = "PlayableMediaQuery"
    }
}
