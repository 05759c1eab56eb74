/*
 * Declares the GraphQL union ListSearchResultItem, with members Series, Movie, Clip, SportEvent
 * and PageReference object types.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters = 0)
class ListSearchResultItem {
  companion object {
    public val type: UnionType = UnionType("ListSearchResultItem", Series.type, Movie.type, Clip.type, SportEvent.type, PageReference.type)
  }
}
