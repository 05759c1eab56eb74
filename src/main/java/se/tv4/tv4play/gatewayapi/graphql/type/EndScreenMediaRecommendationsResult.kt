/*
 * Apollo descriptor for the GraphQL object type EndScreenMediaRecommendationsResult; the builder
 * is given only the type name.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

class EndScreenMediaRecommendationsResult {
    companion object {
        val type =
                ObjectType.Builder(
                        name = "EndScreenMediaRecommendationsResult",
                ).build()
    }
}
