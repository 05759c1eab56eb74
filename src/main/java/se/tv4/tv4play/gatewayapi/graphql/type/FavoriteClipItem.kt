/*
 * Exposes the GraphQL object type "FavoriteClipItem", built once by
 * RuntimeHelpers.buildObjectType; the Favorite union lists it as a member.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import app.graphql.selection.RuntimeHelpers
import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters = 0)
class FavoriteClipItem {
  companion object {
    public val type: ObjectType = RuntimeHelpers.buildObjectType("FavoriteClipItem")
  }
}
