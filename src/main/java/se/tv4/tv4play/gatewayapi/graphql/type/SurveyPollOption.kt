/*
 * Holds the schema ObjectType for the GraphQL object SurveyPollOption, built by
 * RuntimeHelpers.buildObjectType and exposed as a static field via @JvmField.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters = 0)
class SurveyPollOption {
    companion object {
        @JvmField
        val `type`: ObjectType = RuntimeHelpers.buildObjectType("SurveyPollOption")
    }
}
