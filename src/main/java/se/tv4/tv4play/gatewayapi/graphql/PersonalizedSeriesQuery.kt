/*
 * Queries one media item by id and, when it is a series, returns its details with a suggested
 * episode. Apollo reads the document, name, id and root selections from this query object.
 * serializeVariables writes mediaId and the optional skipProgress flag through the variables
 * adapter. adapter() supplies the parser that fills Data → Media → OnSeries, where the
 * SeriesWithPersonalizedContent fragment holds all series and episode fields. The skipProgress
 * variable decides whether the episode progress selection is requested at all.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.PersonalizedSeriesQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.PersonalizedSeriesQuery_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.fragment.SeriesWithPersonalizedContent

/**
 * Query for retrieving personalized series data.
 * It combines series information with suggested episodes for a personalized experience
 */
data class PersonalizedSeriesQuery(
  val mediaId: String,
  val skipProgress: Optional<Boolean?> = Optional.Absent
) : Query<PersonalizedSeriesQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Builds the root "data" field descriptor on the schema Query type from selections that match
   * the fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.PersonalizedSeriesQuerySelections.__root)
  .build()

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PersonalizedSeriesQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  /**
   * The unbuffered object adapter parses the response fields in stream order into Data.
   */
  override fun adapter(): ObjectAdapter<Data> = PersonalizedSeriesQuery_ResponseAdapter.Data.obj(false)

  /**
   * media is nullable, so a response with no item for the requested id still parses.
   */
  data class Data(
    val media: Media?
  ) : Query.Data

  /**
   * The query has an inline fragment only on Series. If the id resolves to any other type,
   * onSeries is null and only __typename is filled.
   */
  data class Media(
    val __typename: String,
    val onSeries: OnSeries?
  )

  /**
   * Keeps the matched series as the shared SeriesWithPersonalizedContent fragment, so callers use
   * one model for the series and its suggested episode.
   */
  data class OnSeries(
    val __typename: String,
    val seriesWithPersonalizedContent: SeriesWithPersonalizedContent
  )

  companion object {
    /**
     * id() returns this identifier, and document() returns the full operation text.
     */
    const val OPERATION_ID: String = "8a391e6d4cf6ed7eb8c8ba9b7d3f6e4d4956946f9000d1e0bd8bae910297f901"

    val OPERATION_DOCUMENT: String =
        "query PersonalizedSeriesQuery(\$mediaId: ID!, \$skipProgress: Boolean = false ) { media(id: \$mediaId) { __typename ... on Series { __typename ...SeriesWithPersonalizedContent } } }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment Synopsis on Synopsis { brief medium long }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment SeriesImages on SeriesImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment SeriesCredits on SeriesCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } hosts { __typename ...Credit } }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Series on Series { id slug title label { __typename ...Label } editorialInfoText genres mediaClassification synopsis { __typename ...Synopsis } numberOfAvailableSeasons trailers { mp4 } images { __typename ...SeriesImages } credits { __typename ...SeriesCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled cdpPageOverride { id } upsell { packageTierLink { tierId } tierName labelText } }  fragment SeasonLink on SeasonLink { id title seasonId numberOfEpisodes }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Duration on Duration { readableShort seconds }  fragment Episode on Episode { id slug title extendedTitle synopsis { __typename ...Synopsis } seasonId series { id title genres allSeasonLinks { __typename ...SeasonLink } parentalRating { __typename ...ParentalRating } images { logo { __typename ...Image } main16x9 { __typename ...Image } } } episodeNumber playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } liveEventEnd { __typename ...DateTime } isLiveContentEpisode: isLiveContent parentalRating { __typename ...ParentalRating } images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled progress @skip(if: \$skipProgress) { percent timeLeft } isLiveContent access { hasAccess } duration { __typename ...Duration } parentalRating { __typename ...ParentalRating } mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SuggestedEpisode on SuggestedEpisode { id humanCallToAction episode { __typename ...Episode isStartOverEnabled } }  fragment SeriesWithPersonalizedContent on Series { __typename ...Series suggestedEpisode { __typename ...SuggestedEpisode } }"

    const val OPERATION_NAME: String = "PersonalizedSeriesQuery"
  }
}
