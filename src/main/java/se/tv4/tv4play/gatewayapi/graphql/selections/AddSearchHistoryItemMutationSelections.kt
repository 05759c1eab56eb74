/*
 * Describes the addSearchHistoryItem mutation and what it reads back: on success, the updated
 * search history. The mutation takes its input from the input variable. Only a
 * SearchHistoryMutationSuccessResponse exposes the nested searchHistory field, and other response
 * types give just __typename. Inner lists are declared first because each outer val reads them
 * during initialization.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SearchItemsSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryMutationResponse
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryResult
import app.graphql.selection.RuntimeHelpers

@StabilityInferred(parameters = 0)
object AddSearchHistoryItemMutationSelections {
    /**
     * The SearchHistoryResult fragment reuses SearchItemsSelections.searchItemsFields for the
     * returned items.
     */
    val searchHistoryResultSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "SearchHistoryResult",
            possibleTypes = listOf("SearchHistoryResult"),
        )
            .selections(selections = SearchItemsSelections.searchItemsFields)
            .build(),
    )

    /**
     * The history is re-read with a fixed input: offset 0 and the five types MOVIE, SERIES, CLIP,
     * SPORT_EVENT and PAGE. Only the limit entry comes from RuntimeHelpers.variablePair. After an
     * add, the first page is requested every time, and no other content type is ever asked for.
     */
    val searchHistorySelections =
        RuntimeHelpers.buildFieldWithArgument(
            CompiledArgument.Builder(
                name = "input",
                value = mapOf(
                    RuntimeHelpers.variablePair("limit", "limit"),
                    "offset" to 0,
                    "types" to listOf("MOVIE", "SERIES", "CLIP", "SPORT_EVENT", "PAGE"),
                )
            ),
            CompiledField.Builder(
                name = "searchHistory",
                type = SearchHistoryResult.type.notNull()
            ),
            searchHistoryResultSelections,)

    val searchHistorySuccessSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        )
            .build(),
        CompiledFragment.Builder(
            typeCondition = "SearchHistoryMutationSuccessResponse",
            possibleTypes = listOf("SearchHistoryMutationSuccessResponse"),
        )
            .selections(selections = searchHistorySelections)
            .build(),
    )

    /**
     * Both this mutation and the nested searchHistory field take an argument named input, but only
     * this one is bound to the input variable.
     */
    val addSearchHistoryItemSelections =
        RuntimeHelpers.buildFieldWithArgument(
            CompiledArgument.Builder(
                name = "input",
                value = CompiledVariable("input")
            ),
            CompiledField.Builder(
                name = "addSearchHistoryItem",
                type = SearchHistoryMutationResponse.type.notNull()
            ),
            searchHistorySuccessSelections,)
}
