/*
 * Describes the GraphQL union MediaByMetadataId. Its six possible object types are Movie, Series,
 * Clip, Episode, Channel and SportEvent, each read from its companion type field.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.UnionType

@StabilityInferred(parameters = 0)
class MediaByMetadataId {
    companion object {
        @JvmField
        val type: UnionType = UnionType(
            name = "MediaByMetadataId",
            Movie.type,
            Series.type,
            Clip.type,
            Episode.type,
            Channel.type,
            SportEvent.type
        )
    }
}
