package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.ObjectType

/**
 * Carries no type field; the companion only builds a ServiceMessage object type at load, so
 * nothing can reference it.
 */
@StabilityInferred(parameters = 0)
class ServiceMessage {
    companion object {
        init {
            // The type is built when the class loads; the result is not kept.
            ObjectType.Builder("ServiceMessage").build()
        }
    }
}
