/*
 * Describes a query that reads one boolean, misc.childProfilesConfiguration.isEnabled, by nesting
 * three field levels built from the innermost outward. Each property uses the one above it, so the
 * declaration order must be kept.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.ChildProfilesConfiguration
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.Misc

object ChildProfilesConfigurationQuerySelections {
  val isEnabledSelections = listOf<CompiledSelection>(
    CompiledField.Builder(
        name = "isEnabled",
        type =
            GraphQLBoolean.type.notNull())
        .build()
  )

  /**
   * The schema marks childProfilesConfiguration as non-null here, while misc itself is nullable,
   * so only the outer level may be absent in a response.
   */
  val childProfilesConfigurationSelections = RuntimeHelpers.buildFieldListWithChildren(
    CompiledField.Builder(
        name = "childProfilesConfiguration",
        type =
            ChildProfilesConfiguration.type.notNull()),
    isEnabledSelections
  )

  /**
   * Outermost level; this is the value to hand to the operation as its root selections.
   */
  val miscSelections = RuntimeHelpers.buildFieldListWithChildren(
    CompiledField.Builder(
        name = "misc",
        type = Misc.type),
    childProfilesConfigurationSelections
  )
}
