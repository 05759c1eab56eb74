/*
 * Describes the response shape of the list search query: a non-null listSearch result, returned
 * under the response key result, with page info and a list of mixed items. Each item carries
 * __typename, and five type-conditioned fragments each apply to exactly one concrete type: Movie,
 * Series, Clip, SportEvent or PageReference. Field lists come from shared fragment selection
 * objects. Each wrapper list is declared after the lists it nests because object properties
 * initialize top to bottom.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.ClipSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.ListSearchPageInfoSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.MovieSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.PageReferenceSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SeriesSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SportEventSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchPageInfo
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchResult
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchResultItem

object ListSearchQuerySelections {
  val listSearchPageInfoSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "ListSearchPageInfo",
        possibleTypes = listOf("ListSearchPageInfo")
    ).selections(ListSearchPageInfoSelections.pageInfoSelections)
        .build())
  }

  /**
   * Example: an item with __typename Clip matches only the Clip fragment and gets clipFields. An
   * item of a type not listed here gets only __typename.
   */
  val listSearchItemSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "Movie",
        possibleTypes = listOf("Movie")
    ).selections(MovieSelections.movieFields)
        .build())
    add(CompiledFragment.Builder(
        typeCondition = "Series",
        possibleTypes = listOf("Series")
    ).selections(SeriesSelections.seriesFields)
        .build())
    add(CompiledFragment.Builder(
        typeCondition = "Clip",
        possibleTypes = listOf("Clip")
    ).selections(ClipSelections.clipFields)
        .build())
    add(CompiledFragment.Builder(
        typeCondition = "SportEvent",
        possibleTypes = listOf("SportEvent")
    ).selections(SportEventSelections.sportEventFields)
        .build())
    add(CompiledFragment.Builder(
        typeCondition = "PageReference",
        possibleTypes = listOf("PageReference")
    ).selections(PageReferenceSelections.pageReferenceFields)
        .build())
  }

  val listSearchResultSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "pageInfo",
        type = ListSearchPageInfo.type.notNull()
    ).selections(listSearchPageInfoSelections)
        .build())
    // items is [ListSearchResultItem!]!, so a search with no hits yields a non-null empty list
    // rather than null.
    add(CompiledField.Builder(
        name = "items",
        type = ListSearchResultItem.type.notNull().list().notNull()
    ).selections(listSearchItemSelections)
        .build())
  }

  val listSearchSelections: List<CompiledSelection> = buildList {
    // Because of the alias, the data appears under the key result, not listSearch, and code
    // reading the response by key must use result. The input argument is filled from the input
    // variable.
    add(CompiledField.Builder(
        name = "listSearch",
        type = ListSearchResult.type.notNull()
    ).alias("result")
    .selections(listSearchResultSelections)
        .arguments(listOf(CompiledArgument.Builder("input",
        CompiledVariable("input")).build()))
        .build())
  }
}
