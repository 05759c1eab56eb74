/*
 * Declares the GraphQL union LivePanelItem. It resolves to the episode, movie, channel or
 * sport-event live-panel object type, and reads each descriptor from that class's companion type
 * field.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters = 0)
class LivePanelItem {
    companion object {
        @JvmField
        val type: UnionType = UnionType(
            name = "LivePanelItem",
            LivePanelEpisodeItem.type,
            LivePanelMovieItem.type,
            LivePanelChannelItem.type,
            LivePanelSportEventItem.type
        )
    }
}
