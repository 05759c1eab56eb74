/*
 * Describes the response of the mark-as-seen mutation. The non-null markAsSeen result is called
 * with the mutationInput variable as its input argument. It exposes an optional nextEntry, read
 * through the shared continue-watching item fields. Lists are declared innermost first, so each
 * nests one declared above it.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.ContinueWatchingItemSelections
import se.tv4.tv4play.gatewayapi.graphql.type.ContinueWatchingItem
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.MarkAsSeenMutationResponse

object MarkAsSeenMutationSelections {
  val continueWatchingItemSelections: List<CompiledSelection> = buildList {
    add(CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build())
    add(CompiledFragment.Builder(
        typeCondition = "ContinueWatchingItem",
        possibleTypes = listOf("ContinueWatchingItem")
    ).selections(ContinueWatchingItemSelections.itemFields)
        .build())
  }

  val nextEntrySelections: List<CompiledSelection> = buildList {
    // nextEntry has no notNull(), so the response may carry null here and readers must handle a
    // missing entry.
    add(CompiledField.Builder(
        name = "nextEntry",
        type = ContinueWatchingItem.type
    ).selections(continueWatchingItemSelections)
        .build())
  }

  val markAsSeenSelections: List<CompiledSelection> = buildList {
    // The argument name input must match the schema, while the variable name mutationInput must
    // match the operation's declared variables.
    add(CompiledField.Builder(
        name = "markAsSeen",
        type = MarkAsSeenMutationResponse.type.notNull()
    ).selections(nextEntrySelections)
        .arguments(listOf(CompiledArgument.Builder("input",
          CompiledVariable("mutationInput")).build()))
        .build())
  }
}
