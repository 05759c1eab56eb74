/*
 * Describes the response shape of the favorites query: a non-null favorites page, requested with a
 * single input variable, holding page info and a list of favorite items. Each level selects
 * __typename before its fragment so the client can tell which concrete type it holds. The wrapper
 * lists nest inward from favoritesSelections and are declared innermost first.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.FavoriteSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.PageInfoSelections
import se.tv4.tv4play.gatewayapi.graphql.type.Favorite
import se.tv4.tv4play.gatewayapi.graphql.type.Favorites
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PageInfo

object FavoritesQuerySelections {
  val pageInfoSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "PageInfo",
        possibleTypes = listOf("PageInfo")
    ).selections(PageInfoSelections.pageInfoFields)
        .build())
  }

  val favoriteItemSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    // The fragment condition names the abstract Favorite type, while possibleTypes lists the four
    // concrete types that match. An item whose __typename is any of them gets the shared favorite
    // fields.
    add(CompiledFragment.Builder(
        typeCondition = "Favorite",
        possibleTypes = listOf("FavoriteMovieItem", "FavoriteSeriesItem", "FavoriteClipItem", "FavoriteEpisodeItem")
    ).selections(FavoriteSelections.favoriteSelections)
        .build())
  }

  val favoritesItemsSelections: List<CompiledSelection> = buildList {
    // pageInfo and items are both non-null, and items is a non-null list with non-null elements.
    add(CompiledField.Builder(
        name = "pageInfo",
        type = PageInfo.type.notNull()
    ).selections(pageInfoSelections)
        .build())
    add(CompiledField.Builder(
        name = "items",
        type = Favorite.type.notNull().list().notNull()
    ).selections(favoriteItemSelections)
        .build())
  }

  val favoritesSelections: List<CompiledSelection> = buildList {
    // The whole input object comes from the input variable, so any options the query needs travel
    // inside that one variable.
    add(CompiledField.Builder(
        name = "favorites",
        type = Favorites.type.notNull()
    ).selections(favoritesItemsSelections)
        .arguments(listOf(CompiledArgument.Builder("input",
        CompiledVariable("input")).build()))
        .build())
  }
}
