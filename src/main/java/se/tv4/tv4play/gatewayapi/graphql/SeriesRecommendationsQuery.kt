/*
 * Describes one GraphQL read of a single media item by mediaId, kept only when that item is a
 * Series, along with the series details and up to recommendationsLimit recommendations. The
 * runtime sends document() or id(), writes mediaId and recommendationsLimit through
 * SeriesRecommendationsQuery_VariablesAdapter, and parses the reply with
 * SeriesRecommendationsQuery_ResponseAdapter. The result nests Data, then Media, then OnSeries,
 * and OnSeries holds the SeriesWithRecommendations fragment. Two queries with the same two
 * variables are equal and hash alike.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import se.tv4.tv4play.gatewayapi.graphql.adapter.SeriesRecommendationsQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.SeriesRecommendationsQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithRecommendations

@Suppress("unused", "UNUSED_VARIABLE", "ImplicitInvokeCall")
class SeriesRecommendationsQuery(
    val mediaId: String,
    val recommendationsLimit: Int
) : Query<SeriesRecommendationsQuery.Data> {

    override fun adapter(): ObjectAdapter<Data> = SeriesRecommendationsQuery_ResponseAdapter.Data.obj()

    /**
     * Fixed operation id that stands for document() when Apollo sends the id instead of the text,
     * so the two must change together.
     */
    override fun id() = "7823c41b157a87731495f976b3ec5c1214f602bda8b2ce19c1a623d68c915647"

    /**
     * Compiled selection tree for the response, typed as the schema's Query and taken from
     * SeriesRecommendationsQuerySelections.mediaFields.
     */
    override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
      name = "data",
      type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
    )
    .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.SeriesRecommendationsQuerySelections.mediaFields)
    .build()

    override fun name() = "SeriesRecommendationsQuery"

    /**
     * Only the limit of the recommendations is a variable; offset is fixed at 0 and types at
     * [SERIES,MOVIE]. With recommendationsLimit = 12 the input is { limit: 12 offset: 0 types:
     * [SERIES,MOVIE] }. MediaRecommendationsResult also selects RecommendedClip, but this input
     * never asks for clips.
     */
    override fun document(): String = """
    query SeriesRecommendationsQuery(${'$'}mediaId: ID!, ${'$'}recommendationsLimit: Int!) { media(id: ${'$'}mediaId) { __typename ... on Series { __typename ...SeriesWithRecommendations } } }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment Synopsis on Synopsis { brief medium long }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment SeriesImages on SeriesImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment SeriesCredits on SeriesCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } hosts { __typename ...Credit } }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Series on Series { id slug title label { __typename ...Label } editorialInfoText genres mediaClassification synopsis { __typename ...Synopsis } numberOfAvailableSeasons trailers { mp4 } images { __typename ...SeriesImages } credits { __typename ...SeriesCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled cdpPageOverride { id } upsell { packageTierLink { tierId } tierName labelText } }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Duration on Duration { readableShort seconds }  fragment Country on Country { countryCode name }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment Clip on Clip { id title description slug images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } parent { __typename ... on ClipParentSeriesLink { id title } ... on ClipParentMovieLink { id title } } mediaClassification access { hasAccess } duration { __typename ...Duration } isLiveContent }  fragment MediaRecommendationsResult on MediaRecommendationsResult { items { __typename ... on RecommendedMovie { movie { __typename ...Movie } } ... on RecommendedSeries { series { __typename ...Series } } ... on RecommendedClip { clip { __typename ...Clip } } } }  fragment SeriesWithRecommendations on Series { __typename ...Series recommendations(input: { limit: ${'$'}recommendationsLimit offset: 0 types: [SERIES,MOVIE] } ) { __typename ...MediaRecommendationsResult } }
""".trimIndent()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        SeriesRecommendationsQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

    /**
     * Compares both variables, so a change to either one gives a distinct query.
     */
    override fun equals(other: Any?) = other is SeriesRecommendationsQuery &&
        mediaId == other.mediaId && recommendationsLimit == other.recommendationsLimit

    /**
     * Combines the two variables with the multiplier 31: for mediaId "a", whose hashCode is 97,
     * and a limit of 5, the result is 31 * 97 + 5 = 3012.
     */
    override fun hashCode(): Int = 31 * mediaId.hashCode() + recommendationsLimit

    override fun toString() = "SeriesRecommendationsQuery(mediaId=$mediaId, recommendationsLimit=$recommendationsLimit)"

    companion object

    /**
     * media is null when no item exists for the id.
     */
    data class Data(
        val media: Media?
    ) : Query.Data

    /**
     * onSeries is filled only when the returned item is a Series; for any other type it is null
     * and no recommendations come back.
     */
    data class Media(
        val __typename: String,
        val onSeries: OnSeries?
    )

    /**
     * Wraps the fragment so callers reach both the series fields and its recommendations through
     * one object.
     */
    data class OnSeries(
        val __typename: String,
        val seriesWithRecommendations: SeriesWithRecommendations
    )
}
