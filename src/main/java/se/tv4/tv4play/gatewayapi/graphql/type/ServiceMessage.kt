package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.ObjectType

/**
 * Holds the schema type descriptor for the GraphQL object named "ServiceMessage" in its type
 * field.
 */
@StabilityInferred(parameters = 0)
class ServiceMessage {
    companion object {
        val type: ObjectType = ObjectType.Builder("ServiceMessage").build()
    }
}
