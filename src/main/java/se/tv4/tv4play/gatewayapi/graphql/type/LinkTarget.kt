/*
 * Declares the GraphQL union LinkTarget, whose two members are the PageLink and StaticLink object
 * types.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters = 0)
class LinkTarget {
  companion object {
    public val type: UnionType = UnionType("LinkTarget", PageLink.type, StaticLink.type)
  }
}
