/*
 * Exposes the GraphQL object type "EndScreenRecommendedSportEvent", built once by
 * RuntimeHelpers.buildObjectType when the companion is first initialized.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import app.graphql.selection.RuntimeHelpers
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters = 0)
class EndScreenRecommendedSportEvent {
  companion object {
    public val type: ObjectType = RuntimeHelpers.buildObjectType("EndScreenRecommendedSportEvent")
  }
}
