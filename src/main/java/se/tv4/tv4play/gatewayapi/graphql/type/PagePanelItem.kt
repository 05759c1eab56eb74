/*
 * Declares the GraphQL union "PagePanelItem" as a shared UnionType whose only member is
 * PagePanelPageItem.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters=0)
class PagePanelItem {

    companion object {
        val type = UnionType("PagePanelItem",PagePanelPageItem.type)
    }
}
