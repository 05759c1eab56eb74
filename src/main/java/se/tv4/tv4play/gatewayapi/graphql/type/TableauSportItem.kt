/*
 * Holds the ObjectType for the GraphQL object TableauSportItem, built from its name; it is the
 * sole member of the TableauItem union.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters = 0)
class TableauSportItem {
    companion object {
        @JvmField
        val `type`: ObjectType = RuntimeHelpers.buildObjectType("TableauSportItem")
    }
}
