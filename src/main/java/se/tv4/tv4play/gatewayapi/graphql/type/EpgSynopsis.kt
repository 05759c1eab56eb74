/*
 * Exposes the GraphQL object type "EpgSynopsis", built once by RuntimeHelpers.buildObjectType when
 * its companion first initializes.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import app.graphql.selection.RuntimeHelpers
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters = 0)
class EpgSynopsis {
  companion object {
    public val type: ObjectType = RuntimeHelpers.buildObjectType("EpgSynopsis")
  }
}
