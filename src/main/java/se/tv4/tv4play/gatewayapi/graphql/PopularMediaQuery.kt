/*
 * Defines one GraphQL query that asks the server for the first page of popular media and maps the
 * reply into nested Kotlin data classes. The caller builds a PopularMediaQuery with a limit. The
 * client then writes that value through the variables adapter, sends the operation, and parses the
 * response through the response adapter into Data. Each returned item carries either a movie or a
 * series, and each of those wraps the shared Movie or Series fragment model.
 */
package se.tv4.tv4play.gatewayapi.graphql

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.PopularMediaQuery_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.PopularMediaQuery_VariablesAdapter

/**
 * An immutable request value, so two instances with the same limit are equal. The limit is bound
 * to $limit, while the document fixes offset at 0, so limit = 10 sends { offset: 0 limit: 10 } and
 * no later page can be requested through this class.
 */
@StabilityInferred(parameters = 0)
data class PopularMediaQuery(
  val limit: Int,
) : Query<PopularMediaQuery.Data> {
  /**
   * Returns the fixed operation identifier, which Apollo can send in place of the full document
   * when persisted queries are used.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Tells Apollo's normalized cache that the reply is field data of type Query, with the selection
   * tree taken from the generated selections object.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Query.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.PopularMediaQuerySelections.popularMediaQueryFields)
  .build()

  override fun name(): String = OPERATION_NAME

  /**
   * Writes limit into the variables JSON. It must always be present because the document declares
   * $limit as a non-null Int!.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      PopularMediaQuery_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

  /**
   * Parses the data part of a response into Data. obj(false) wraps the generated adapter without
   * buffering the reader.
   */
  override fun adapter(): ObjectAdapter<Data> = PopularMediaQuery_ResponseAdapter.Data.obj(false)

  companion object {
    // Returned by id() and paired with OPERATION_DOCUMENT, so editing one without the other leaves
    // the two describing different operations.
    const val OPERATION_ID: String = "52610c196fd46e0baba4a2be984f909d0d4d9057c78c4135c59cee66d8971c3c"

    // Holds the query text followed by every fragment it reaches, directly or nested; for example,
    // Movie pulls in Label, Synopsis, MovieImages, DateTime and others. The adapters and data
    // classes mirror this exact selection, so a field changed here needs matching changes there.
    const val OPERATION_DOCUMENT: String =
        "query PopularMediaQuery(\$limit: Int!) { popularMedia(input: { offset: 0 limit: \$limit } ) { items { __typename ... on PopularMediaMovieItem { movie { __typename ...Movie } } ... on PopularMediaSeriesItem { series { __typename ...Series } } } } }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment Synopsis on Synopsis { brief medium long }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Duration on Duration { readableShort seconds }  fragment Country on Country { countryCode name }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SeriesImages on SeriesImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment SeriesCredits on SeriesCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } hosts { __typename ...Credit } }  fragment Series on Series { id slug title label { __typename ...Label } editorialInfoText genres mediaClassification synopsis { __typename ...Synopsis } numberOfAvailableSeasons trailers { mp4 } images { __typename ...SeriesImages } credits { __typename ...SeriesCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled cdpPageOverride { id } upsell { packageTierLink { tierId } tierName labelText } }"

    const val OPERATION_NAME: String = "PopularMediaQuery"
  }

  /**
   * Root of the parsed reply. popularMedia is non-null, so it is always present once parsing
   * succeeds.
   */
  @StabilityInferred(parameters = 0)
  data class Data(
    val popularMedia: PopularMedia,
  ) : Query.Data

  @StabilityInferred(parameters = 0)
  data class PopularMedia(
    val items: List<Item>,
  )

  /**
   * One entry of the list, where __typename decides which nullable field is set. A
   * PopularMediaMovieItem fills onPopularMediaMovieItem and a PopularMediaSeriesItem fills
   * onPopularMediaSeriesItem. A type matching neither inline fragment leaves both null, so callers
   * must check both.
   */
  @StabilityInferred(parameters = 0)
  data class Item(
    val __typename: String,
    val onPopularMediaMovieItem: OnPopularMediaMovieItem?,
    val onPopularMediaSeriesItem: OnPopularMediaSeriesItem?,
  )

  @StabilityInferred(parameters = 0)
  data class OnPopularMediaMovieItem(
    val movie: Movie,
  )

  /**
   * Keeps the movie's __typename next to the shared Movie fragment model, mirroring the selection
   * movie { __typename ...Movie }.
   */
  @StabilityInferred(parameters = 0)
  data class Movie(
    val __typename: String,
    val movie: se.tv4.tv4play.gatewayapi.graphql.fragment.Movie,
  )

  @StabilityInferred(parameters = 0)
  data class OnPopularMediaSeriesItem(
    val series: Series,
  )

  /**
   * Has the same shape as Movie but for the series branch, holding the shared Series fragment
   * model.
   */
  @StabilityInferred(parameters = 0)
  data class Series(
    val __typename: String,
    val series: se.tv4.tv4play.gatewayapi.graphql.fragment.Series,
  )
}
