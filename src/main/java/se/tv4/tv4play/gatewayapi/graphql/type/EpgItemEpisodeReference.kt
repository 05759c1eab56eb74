/*
 * Exposes the GraphQL object type "EpgItemEpisodeReference", built once by
 * RuntimeHelpers.buildObjectType; EpgMediaReference lists it as a union member.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import app.graphql.selection.RuntimeHelpers
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters = 0)
class EpgItemEpisodeReference {
  companion object {
    public val type: ObjectType = RuntimeHelpers.buildObjectType("EpgItemEpisodeReference")
  }
}
