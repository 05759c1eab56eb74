/*
 * Builds the GraphQL object type "SearchHistoryMutationErrorResponse" directly with
 * ObjectType.Builder, declaring that it implements the UserError interface.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters=0)
class SearchHistoryMutationErrorResponse {

    companion object {
        val type: ObjectType = ObjectType.Builder("SearchHistoryMutationErrorResponse")
            .interfaces(listOf(UserError.type))
            .build()
    }
}
