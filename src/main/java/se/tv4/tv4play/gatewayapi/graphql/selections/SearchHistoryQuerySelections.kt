/*
 * Describes, as Apollo compiled selections, the response of a searchHistory query that is aliased
 * to result. Its whole input argument comes from the input variable. The result carries a pageInfo
 * object plus the shared search item fields of SearchHistoryResult. As in the other selection
 * objects, each val reads those above it while the object initializes, so their order matters.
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

import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.PageInfoSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SearchItemsSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PageInfo
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryResult

@StabilityInferred(parameters = 0)
object SearchHistoryQuerySelections {
  /**
   * Wraps PageInfoSelections.pageInfoFields in a PageInfo fragment that is matched through the
   * selected __typename.
   */
  val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "PageInfo",
      possibleTypes = listOf("PageInfo")
    ).selections(
      selections = PageInfoSelections.pageInfoFields
    ).build()
  )

  /**
   * pageInfo is a plain non-null field of the result and is read with pageInfoSelections. The
   * remaining fields come through the SearchHistoryResult fragment, which applies only when the
   * result's __typename is SearchHistoryResult.
   */
  val searchHistoryItemSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(
      selections = pageInfoSelections
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SearchHistoryResult",
      possibleTypes = listOf("SearchHistoryResult")
    ).selections(
      selections = SearchItemsSelections.searchItemsFields
    ).build()
  )

  /**
   * The alias makes the response carry this field under the key result, not searchHistory. Code
   * that reads the response must use result, while the schema field and its input argument stay
   * those of searchHistory.
   */
  val searchHistoryFields: List<CompiledSelection> = RuntimeHelpers.buildFieldWithArgument(CompiledArgument.Builder(
      name = "input",
      value = CompiledVariable("input")
    ),
    CompiledField.Builder(
      name = "searchHistory",
      type = SearchHistoryResult.type.notNull()
    ).alias("result"),
    searchHistoryItemSelections)
}
