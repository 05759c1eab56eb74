/*
 * Builds the selection tree for the addFavorite mutation. The mutation field takes its favorite
 * argument from the mutationInput variable and returns a response whose optional favorite is read
 * through the shared FavoriteSelections fields. The tree is assembled bottom-up, with each val
 * feeding the next, so the declaration order must stay leaf first.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.FavoriteSelections
import se.tv4.tv4play.gatewayapi.graphql.type.Favorite
import se.tv4.tv4play.gatewayapi.graphql.type.FavoriteMutationResponse
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import app.graphql.selection.RuntimeHelpers

@StabilityInferred(parameters = 0)
object AddFavoriteMutationSelections {
    /**
     * Favorite has four concrete item types. A result with __typename "FavoriteClipItem" matches
     * the fragment and reads the FavoriteSelections fields, while a type outside the four yields
     * only __typename.
     */
    val favoriteSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "Favorite",
            possibleTypes = listOf(
                "FavoriteMovieItem",
                "FavoriteSeriesItem",
                "FavoriteClipItem",
                "FavoriteEpisodeItem",
            ),
        )
            .selections(selections = FavoriteSelections.favoriteSelections)
            .build(),
    )

    /**
     * favorite is declared nullable, so a response may carry no favorite object.
     */
    val favoriteFieldSelections =
        RuntimeHelpers.buildFieldListWithChildren(
            CompiledField.Builder(
                name = "favorite",
                type = Favorite.type
            ),
            favoriteSelections,)

    val addFavoriteSelections =
        RuntimeHelpers.buildFieldWithArgument(
            CompiledArgument.Builder(
                name = "favorite",
                value = CompiledVariable("mutationInput")
            ),
            CompiledField.Builder(
                name = "addFavorite",
                type = FavoriteMutationResponse.type
            ),
            favoriteFieldSelections,)
}
