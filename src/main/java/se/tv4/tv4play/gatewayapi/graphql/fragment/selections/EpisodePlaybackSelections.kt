/*
 * Selects the fields used for episode playback. It reuses the shared Episode fragment body and
 * adds progress and an end-screen threshold.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLFloat
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLInt
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Progress

@StabilityInferred(parameters = 0)
object EpisodePlaybackSelections {
    /**
     * The position is a required float, but it sits under progress, which playbackFields marks
     * nullable. A missing progress object is accepted, while a present one must carry a position.
     */
    val positionFields = listOf(
        CompiledField.Builder(
            "position",
            GraphQLFloat.type.notNull()
        ).build()
    )

    /**
     * The progress and endScreenLoadThreshold fields sit beside the Episode fragment rather than
     * inside it, so they are selected whatever __typename the response reports. The threshold is a
     * required integer.
     */
    val playbackFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            "Episode",
            listOf("Episode")
        ).selections(
            EpisodeSelections.episodeSelections
        ).build(),
        CompiledField.Builder(
            "progress",
            Progress.type
        ).selections(
            positionFields
        ).build(),
        CompiledField.Builder(
            "endScreenLoadThreshold",
            GraphQLInt.type.notNull()
        ).build()
    )
}
