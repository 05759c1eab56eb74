/*
 * Holds the ObjectType for the GraphQL object SinglePanelEpisodeLink, built from its name;
 * SinglePanelLink lists it as a member of its union.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import app.graphql.selection.RuntimeHelpers
import com.apollographql.apollo3.api.ObjectType

@StabilityInferred(parameters = 0)
class SinglePanelEpisodeLink {
    companion object {
        @JvmField
        val `type`: ObjectType = RuntimeHelpers.buildObjectType("SinglePanelEpisodeLink")
    }
}
