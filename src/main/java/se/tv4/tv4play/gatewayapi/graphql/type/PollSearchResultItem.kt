/*
 * Declares the GraphQL union "PollSearchResultItem" as a shared UnionType with the members
 * EliminationPoll and SurveyPoll.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters=0)
class PollSearchResultItem {

    companion object {
        val type = UnionType("PollSearchResultItem",EliminationPoll.type,SurveyPoll.type)
    }
}
