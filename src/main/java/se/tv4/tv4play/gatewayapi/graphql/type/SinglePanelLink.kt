/*
 * Declares the GraphQL union SinglePanelLink over seven object types, the channel, clip, episode,
 * movie, page, series and sport-event links, by reading each class's type field when this
 * companion initialises.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters = 0)
class SinglePanelLink {
    companion object {
        @JvmField
        val `type`: UnionType = UnionType("SinglePanelLink",
                SinglePanelChannelLink.type, SinglePanelClipLink.type, SinglePanelEpisodeLink.type,
                SinglePanelMovieLink.type, SinglePanelPageLink.type, SinglePanelSeriesLink.type,
                SinglePanelSportEventLink.type)
    }
}
