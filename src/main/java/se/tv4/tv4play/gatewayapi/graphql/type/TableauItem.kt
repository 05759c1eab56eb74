/*
 * Declares the GraphQL union TableauItem, whose only member is the TableauSportItem object type.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters = 0)
class TableauItem {
    companion object {
        @JvmField
        val `type`: UnionType = UnionType("TableauItem", TableauSportItem.type)
    }
}
