/*
 * Selects a suggested episode: its id, an optional call-to-action string and a required episode
 * whose fields come from EpisodeSelections through an Episode type condition.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.Episode
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLBoolean
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString

object SuggestedEpisodeSelections {
    /**
     * isStartOverEnabled sits outside the Episode fragment, next to __typename, so it is requested
     * directly on the episode object rather than only when the type condition matches. __typename
     * still comes first so that the condition can be checked.
     */
    @JvmField
    val episodeFragment = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Episode",
            possibleTypes = listOf("Episode")
        ).selections(EpisodeSelections.episodeSelections).build(),
        CompiledField.Builder(
            "isStartOverEnabled",
            GraphQLBoolean.type.notNull()
        ).build()
    )

    /**
     * episode is declared non-null, and its sub-selection episodeFragment is defined above because
     * the initialisers run in order.
     */
    @JvmField
    val suggestedEpisodeFields = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),
        RuntimeHelpers.buildScalarField(
            "humanCallToAction",
            GraphQLString.type
        ),
        CompiledField.Builder(
            name = "episode",
            type = Episode.type.notNull(),
        ).selections(selections = episodeFragment).build(),
    )
}
