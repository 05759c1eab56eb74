/*
 * Declares the GraphQL union "Panel" as one shared UnionType listing its twelve member object
 * types, from MediaPanel through MultiSinglePanel.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters=0)
class Panel {

    companion object {
        val type = UnionType("Panel",MediaPanel.type,SinglePanel.type,EpisodesPanel.type,ClipsPanel.type,LivePanel.type,ThemePanel.type,ChannelPanel.type,PagePanel.type,SportEventPanel.type,ContinueWatchingPanel.type,PackagesPanel.type,MultiSinglePanel.type)
    }
}
