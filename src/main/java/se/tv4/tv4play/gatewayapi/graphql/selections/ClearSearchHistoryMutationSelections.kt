/*
 * Describes the response selections for the mutation that clears search history.
 * clearSearchHistory returns a response type, and only the SearchHistoryMutationSuccessResponse
 * branch reads the refreshed searchHistory. That history is then narrowed to SearchHistoryResult
 * and SearchItemsSelections.searchItemsFields. The lists are built innermost first, so their
 * declaration order matches the order of initialisation.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SearchItemsSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryMutationResponse
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryResult

object ClearSearchHistoryMutationSelections {
  /**
   * Narrows the returned history to SearchHistoryResult before reading the shared search item
   * fields.
   */
  val searchItemsFragmentSelections = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "__typename",
        type =
            GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
        typeCondition = "SearchHistoryResult",
        possibleTypes = listOf("SearchHistoryResult"),
    )
        .selections(SearchItemsSelections.searchItemsFields)
        .build()
  )

  /**
   * The input argument is a fixed literal rather than a variable. After clearing, the history is
   * read as the first 10 entries starting at offset 0 and limited to the five listed types.
   * Changing the page size or the types means editing this map.
   */
  val searchHistorySelections = RuntimeHelpers.buildFieldWithArgument(
    CompiledArgument.Builder(name = "input", value = mapOf("limit" to 10, "offset" to 0, "types" to listOf("MOVIE", "SERIES", "CLIP", "SPORT_EVENT", "PAGE"))),
    CompiledField.Builder(
        name = "searchHistory",
        type =
            SearchHistoryResult.type.notNull()),
    searchItemsFragmentSelections
  )

  /**
   * These fields apply only when clearSearchHistory resolves to
   * SearchHistoryMutationSuccessResponse. Any other response type returns just __typename, with no
   * history.
   */
  val mutationSuccessSelections = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "__typename",
        type =
            GraphQLString.type.notNull())
        .build(),
    CompiledFragment.Builder(
        typeCondition = "SearchHistoryMutationSuccessResponse",
        possibleTypes = listOf("SearchHistoryMutationSuccessResponse"),
    )
        .selections(searchHistorySelections)
        .build()
  )

  val clearSearchHistorySelections = RuntimeHelpers.buildFieldListWithChildren(
    CompiledField.Builder(
        name = "clearSearchHistory",
        type =
            SearchHistoryMutationResponse.type.notNull()),
    mutationSuccessSelections
  )
}
