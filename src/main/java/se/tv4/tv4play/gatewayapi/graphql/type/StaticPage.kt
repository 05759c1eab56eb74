/*
 * Holds the schema ObjectType for the GraphQL object StaticPage, built by
 * RuntimeHelpers.buildObjectType and exposed statically through @JvmField.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters = 0)
class StaticPage {
    companion object {
        @JvmField
        val `type`: ObjectType = RuntimeHelpers.buildObjectType("StaticPage")
    }
}
