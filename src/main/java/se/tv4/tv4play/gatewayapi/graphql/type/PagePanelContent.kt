/*
 * Holds one shared ObjectType for the GraphQL object "PagePanelContent", created through
 * RuntimeHelpers and read via the companion field.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters=0)
class PagePanelContent {

    companion object {
        val type: ObjectType = RuntimeHelpers.buildObjectType("PagePanelContent")
    }
}
