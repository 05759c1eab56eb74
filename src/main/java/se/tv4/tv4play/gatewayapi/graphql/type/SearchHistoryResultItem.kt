/*
 * Declares the GraphQL union "SearchHistoryResultItem" as a shared UnionType with the members
 * Series, Movie, Clip, SportEvent and PageReference.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters=0)
class SearchHistoryResultItem {

    companion object {
        val type = UnionType("SearchHistoryResultItem",Series.type,Movie.type,Clip.type,SportEvent.type,PageReference.type)
    }
}
