/*
 * Declares the GraphQL union "SearchHistoryMutationResponse" as a shared UnionType with a success
 * member and an error member.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters=0)
class SearchHistoryMutationResponse {

    companion object {
        val type = UnionType("SearchHistoryMutationResponse",SearchHistoryMutationSuccessResponse.type,SearchHistoryMutationErrorResponse.type)
    }
}
