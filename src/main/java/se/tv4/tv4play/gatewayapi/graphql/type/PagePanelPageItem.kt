/*
 * Holds one shared ObjectType for the GraphQL object "PagePanelPageItem", created through
 * RuntimeHelpers; PagePanelItem lists it as a member.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters=0)
class PagePanelPageItem {

    companion object {
        val type: ObjectType = RuntimeHelpers.buildObjectType("PagePanelPageItem")
    }
}
