/*
 * Defines a GraphQL mutation that calls the removeFavorite field and reads back the affected
 * favorite as nested Kotlin data classes. The caller builds it from a FavoriteMutationInput. The
 * client then writes that input through the variables adapter, sends the operation, and parses the
 * reply through the response adapter into Data. The returned favorite uses the shared Favorite
 * fragment, which can describe a movie, a series or a clip, and both wrapper levels above it may
 * be null.
 */
package se.tv4.tv4play.gatewayapi.graphql

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.RemoveFavoriteMutation_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.RemoveFavoriteMutation_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.type.FavoriteMutationInput

/**
 * The single input value is bound to $mutationInput, which the document declares as
 * FavoriteMutationInput!, so it is always sent. Equal inputs produce equal mutation objects.
 */
@StabilityInferred(parameters = 0)
data class RemoveFavoriteMutation(
  val mutationInput: FavoriteMutationInput,
) : Mutation<RemoveFavoriteMutation.Data> {
  /**
   * Returns the fixed identifier paired with OPERATION_DOCUMENT, which Apollo can send instead of
   * the full text when persisted queries are used.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Describes the reply as field data of type Mutation, with the selection tree taken from the
   * generated selections object. Apollo relies on this when writing the result into its normalized
   * cache.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Mutation.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.RemoveFavoriteMutationSelections.removeFavoriteFields)
  .build()

  override fun name(): String = OPERATION_NAME

  /**
   * Serializes mutationInput into the variables JSON using the generated adapter for that input
   * type.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      RemoveFavoriteMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)

  /**
   * Parses the data part of the reply into Data through the generated response adapter, wrapped by
   * obj(false) without buffering the reader.
   */
  override fun adapter(): ObjectAdapter<Data> =
      RemoveFavoriteMutation_ResponseAdapter.Data.obj(false)

  companion object {
    const val OPERATION_ID: String = "6a1496954bcc0855aebe6f7e2e1fba5a05f94ca88a5e226b098d56f6b3e430d1"

    // Holds the mutation text plus every fragment reachable from Favorite, including Movie, Series
    // and Clip with their nested pieces. The data classes and adapters mirror this selection, so a
    // change here must be repeated there.
    const val OPERATION_DOCUMENT: String =
        "mutation RemoveFavoriteMutation(\$mutationInput: FavoriteMutationInput!) { removeFavorite(favorite: \$mutationInput) { favorite { __typename ...Favorite } } }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment Synopsis on Synopsis { brief medium long }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Duration on Duration { readableShort seconds }  fragment Country on Country { countryCode name }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SeriesImages on SeriesImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment SeriesCredits on SeriesCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } hosts { __typename ...Credit } }  fragment Series on Series { id slug title label { __typename ...Label } editorialInfoText genres mediaClassification synopsis { __typename ...Synopsis } numberOfAvailableSeasons trailers { mp4 } images { __typename ...SeriesImages } credits { __typename ...SeriesCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled cdpPageOverride { id } upsell { packageTierLink { tierId } tierName labelText } }  fragment Clip on Clip { id title description slug images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } parent { __typename ... on ClipParentSeriesLink { id title } ... on ClipParentMovieLink { id title } } mediaClassification access { hasAccess } duration { __typename ...Duration } isLiveContent }  fragment Favorite on Favorite { __typename ... on FavoriteMovieItem { movie { __typename ...Movie } } ... on FavoriteSeriesItem { series { __typename ...Series } } ... on FavoriteClipItem { clip { __typename ...Clip } } }"

    const val OPERATION_NAME: String = "RemoveFavoriteMutation"
  }

  /**
   * Root of the reply. removeFavorite is nullable, so a successful parse can still yield no
   * result, and callers must handle null.
   */
  @StabilityInferred(parameters = 0)
  data class Data(
    val removeFavorite: RemoveFavorite?,
  ) : Mutation.Data

  /**
   * favorite is nullable as well, so a result can come back without the entry itself.
   */
  @StabilityInferred(parameters = 0)
  data class RemoveFavorite(
    val favorite: Favorite?,
  )

  /**
   * Pairs the outer __typename with the Favorite fragment model. That type decides which of the
   * fragment's movie, series or clip branches carries data.
   */
  @StabilityInferred(parameters = 0)
  data class Favorite(
    val __typename: String,
    val favorite: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite,
  )
}
