package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.ObjectType

/** Type for one clip from a ClipsPanel */
class ClipsPanelItem {
    companion object {
        /**
         * Descriptor for the GraphQL object named "ClipsPanelItem", built with no interfaces.
         */
        val type =
                ObjectType.Builder(
                        name = "ClipsPanelItem",
                ).build()
    }
}
