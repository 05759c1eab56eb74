/*
 * Describes, as Apollo compiled selections, the response of the removeFavorite mutation. Its
 * favorite argument is bound whole to the mutationInput variable, and it returns a nullable
 * FavoriteMutationResponse whose nullable favorite is read through the shared Favorite fields.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import androidx.compose.runtime.internal.StabilityInferred

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import app.graphql.selection.RuntimeHelpers

import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.FavoriteSelections
import se.tv4.tv4play.gatewayapi.graphql.type.Favorite
import se.tv4.tv4play.gatewayapi.graphql.type.FavoriteMutationResponse
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

@StabilityInferred(parameters = 0)
object RemoveFavoriteMutationSelections {
  /**
   * Favorite is matched by four concrete types. An object whose __typename is FavoriteMovieItem,
   * FavoriteSeriesItem, FavoriteClipItem or FavoriteEpisodeItem gets
   * FavoriteSelections.favoriteSelections, and any other object gets only __typename. A new kind
   * of favorite must be added to possibleTypes, or its fields are not selected.
   */
  val favoriteItemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Favorite",
      possibleTypes = listOf("FavoriteMovieItem", "FavoriteSeriesItem", "FavoriteClipItem",
          "FavoriteEpisodeItem")
    ).selections(
      selections = FavoriteSelections.favoriteSelections
    ).build()
  )

  /**
   * favorite uses the nullable Favorite type, so a response without a favorite still fits this
   * shape.
   */
  val favoriteFields: List<CompiledSelection> = RuntimeHelpers.buildFieldListWithChildren(
    CompiledField.Builder(
      name = "favorite",
      type = Favorite.type
    ),
    favoriteItemSelections)

  val removeFavoriteFields: List<CompiledSelection> = RuntimeHelpers.buildFieldWithArgument(CompiledArgument.Builder(
      name = "favorite",
      value = CompiledVariable("mutationInput")
    ),
    CompiledField.Builder(
      name = "removeFavorite",
      type = FavoriteMutationResponse.type
    ),
    favoriteFields)
}
