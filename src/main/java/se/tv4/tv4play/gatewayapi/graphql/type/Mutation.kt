package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import app.graphql.selection.RuntimeHelpers

@StabilityInferred(parameters = 0)
class Mutation {
    companion object {
        /**
         * Runs once, when the companion is first loaded, with no field to read afterwards.
         */
        init {
            // The built type is not kept in a field.
            RuntimeHelpers.buildObjectType(__typename = "Mutation")
        }
    }
}
