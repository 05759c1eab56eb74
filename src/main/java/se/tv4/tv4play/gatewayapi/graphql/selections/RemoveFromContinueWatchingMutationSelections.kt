/*
 * Describes, as Apollo compiled selections, the response of the removeFromContinueWatching
 * mutation. Its continueWatchingEntryId argument is bound to the entryId variable, and its
 * non-null response carries back only a non-null continueWatchingEntryId string.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import androidx.compose.runtime.internal.StabilityInferred

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import app.graphql.selection.RuntimeHelpers

import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.RemoveFromContinueWatchingResponse

@StabilityInferred(parameters = 0)
object RemoveFromContinueWatchingMutationSelections {
  /**
   * The argument and this selected field share the name continueWatchingEntryId but are separate
   * things. This list is what is read from the response, not what is sent.
   */
  val entryIdArgumentFields: List<CompiledField> = listOf(
    CompiledField.Builder(
      name = "continueWatchingEntryId",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The argument is named continueWatchingEntryId while its variable is entryId, so the
   * operation's variables must supply entryId.
   */
  val removeFromContinueWatchingFields: List<CompiledSelection> =
      RuntimeHelpers.buildFieldWithArgument(CompiledArgument.Builder(
      name = "continueWatchingEntryId",
      value = CompiledVariable("entryId")
    ),
    CompiledField.Builder(
      name = "removeFromContinueWatching",
      type = RemoveFromContinueWatchingResponse.type.notNull()
    ),
    entryIdArgumentFields)
}
