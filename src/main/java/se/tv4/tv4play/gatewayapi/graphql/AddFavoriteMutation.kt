/*
 * Describes a GraphQL mutation that adds a favorite for the user and returns the stored favorite.
 * The client writes the one FavoriteMutationInput variable through serializeVariables, sends the
 * text from document() under name() or id(), and parses the reply with adapter() into Data. Data
 * holds AddFavorite, which holds Favorite. Favorite keeps the reply's __typename next to the
 * shared Favorite fragment, which is a movie, series or clip item as chosen by the inline
 * fragments in the document.
 */
package se.tv4.tv4play.gatewayapi.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import se.tv4.tv4play.gatewayapi.graphql.adapter.AddFavoriteMutation_ResponseAdapter
import se.tv4.tv4play.gatewayapi.graphql.adapter.AddFavoriteMutation_VariablesAdapter
import se.tv4.tv4play.gatewayapi.graphql.type.FavoriteMutationInput

/**
 * Add favorite for a user
 */
data class AddFavoriteMutation(
  val mutationInput: FavoriteMutationInput
) : Mutation<AddFavoriteMutation.Data> {
  /**
   * The response adapter reads the JSON object into Data, with obj(false) wrapping it as an object
   * adapter that does not buffer the reader first; its field handling must match the selections in
   * OPERATION_DOCUMENT.
   */
  override fun adapter(): ObjectAdapter<Data> = AddFavoriteMutation_ResponseAdapter.Data.obj(false)

  /**
   * Writes mutationInput as the $mutationInput variable and passes customScalarAdapters through
   * for any custom scalar inside the input.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddFavoriteMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The server runs this text, so any field added to the adapters or data classes must also be
   * selected here.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Describes the same selection tree as a CompiledField rooted at "data" of the schema's Mutation
   * type, for code that walks the response field by field, such as a normalized cache.
   */
  override fun rootField(): com.apollographql.apollo3.api.CompiledField = com.apollographql.apollo3.api.CompiledField.Builder(
    name = "data",
    type = se.tv4.tv4play.gatewayapi.graphql.type.Mutation.type
  )
  .selections(selections = se.tv4.tv4play.gatewayapi.graphql.selections.AddFavoriteMutationSelections.addFavoriteSelections)
  .build()

  override fun name(): String = OPERATION_NAME

  /**
   * Apollo can send this identifier in place of the full document when persisted queries are in
   * use.
   */
  override fun id(): String = OPERATION_ID

  companion object {
    const val OPERATION_ID: String =
        "cea73dd8b5de929c16d8eb3828af3d1daa344ca3a11c96ed9744e905ca31b626"

    /**
     * Holds the mutation and every fragment it reaches, from Favorite down through Movie, Series
     * and Clip to their images, dates and credits. Each nested object asks for __typename so that
     * polymorphic parts can be told apart when parsed. The backslash before each dollar sign keeps
     * Kotlin from reading $mutationInput as a string template.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation AddFavoriteMutation(\$mutationInput: FavoriteMutationInput!) { addFavorite(favorite: \$mutationInput) { favorite { __typename ...Favorite } } }  fragment Label on Label { id airtime announcement recurringBroadcast }  fragment Synopsis on Synopsis { brief medium long }  fragment Image on Image { id source }  fragment Color on Color { hex }  fragment ImageMeta on ImageMeta { muteBgColor { __typename ...Color } blurHash }  fragment ImageWithMeta on Image { __typename ...Image meta { __typename ...ImageMeta } }  fragment MovieImages on MovieImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment DateTime on DateTime { readableDateTime readableDate readableDateLong readableDistance isoString }  fragment Duration on Duration { readableShort seconds }  fragment Country on Country { countryCode name }  fragment ActorCredit on Actor { characterName name type }  fragment Credit on Credit { name type }  fragment MovieCredits on MovieCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } }  fragment ParentalRating on ParentalRating { sweden { ageRecommendation suitableForChildren } finland { ageRestriction reason } }  fragment Movie on Movie { id slug title humanCallToAction label { __typename ...Label } editorialInfoText genres synopsis { __typename ...Synopsis } images { __typename ...MovieImages } playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } isLiveContent access { hasAccess } duration { __typename ...Duration } trailers { mp4 } productionCountries { __typename ...Country } productionYear credits { __typename ...MovieCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled mediaClassification upsell { packageTierLink { tierId } tierName labelText } offlineDownloadAllowed }  fragment SeriesImages on SeriesImages { main16x9 { __typename ...ImageWithMeta } main16x9Annotated { __typename ...Image } cover2x3 { __typename ...Image } poster2x3 { __typename ...Image } brandLogo { __typename ...Image } logo { __typename ...Image } }  fragment SeriesCredits on SeriesCredits { actors { __typename ...ActorCredit } directors { __typename ...Credit } hosts { __typename ...Credit } }  fragment Series on Series { id slug title label { __typename ...Label } editorialInfoText genres mediaClassification synopsis { __typename ...Synopsis } numberOfAvailableSeasons trailers { mp4 } images { __typename ...SeriesImages } credits { __typename ...SeriesCredits } parentalRating { __typename ...ParentalRating } isPollFeatureEnabled cdpPageOverride { id } upsell { packageTierLink { tierId } tierName labelText } }  fragment Clip on Clip { id title description slug images { main16x9 { __typename ...ImageWithMeta } } isPollFeatureEnabled playableFrom { __typename ...DateTime } playableUntil { __typename ...DateTime } parent { __typename ... on ClipParentSeriesLink { id title } ... on ClipParentMovieLink { id title } } mediaClassification access { hasAccess } duration { __typename ...Duration } isLiveContent }  fragment Favorite on Favorite { __typename ... on FavoriteMovieItem { movie { __typename ...Movie } } ... on FavoriteSeriesItem { series { __typename ...Series } } ... on FavoriteClipItem { clip { __typename ...Clip } } }"

    /**
     * Must equal the operation name written after the mutation keyword in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "AddFavoriteMutation"
  }

  /**
   * addFavorite is nullable, so a reply with null there still parses, and callers must handle a
   * missing result.
   */
  data class Data(
    val addFavorite: AddFavorite?
  ) : Mutation.Data

  /**
   * favorite may also be null even when addFavorite is present.
   */
  data class AddFavorite(
    val favorite: Favorite?
  )

  /**
   * __typename tells which inline branch of the Favorite fragment was filled: movie, series or
   * clip.
   */
  data class Favorite(
    val __typename: String,
    val favorite: se.tv4.tv4play.gatewayapi.graphql.fragment.Favorite
  )
}
