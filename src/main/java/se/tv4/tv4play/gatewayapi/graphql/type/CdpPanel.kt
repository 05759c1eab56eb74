package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.UnionType

/**
 * Defines the GraphQL union CdpPanel, whose only listed member type is the ClipsPanel descriptor.
 */
class CdpPanel {
    companion object {
        val type =
                UnionType(
                        "CdpPanel",
                        ClipsPanel.type,
                )
    }
}
