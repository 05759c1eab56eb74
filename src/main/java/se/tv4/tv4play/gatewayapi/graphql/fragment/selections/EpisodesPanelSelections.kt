/*
 * Describes the selection for an episodes panel: its id, its title and a paged content block. Each
 * item in that block wraps one Episode, selected with EpisodeSelections.episodeSelections. The
 * lists are built bottom-up: page info and the per-item Episode fragment first, then
 * contentSelections, then episodesPanelSelections. The content field takes an input argument whose
 * entries tie panelItemOffset to offset and panelItemLimit to limit.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.notNull
import se.tv4.tv4play.gatewayapi.graphql.type.Episode
import se.tv4.tv4play.gatewayapi.graphql.type.EpisodesPanelContent
import se.tv4.tv4play.gatewayapi.graphql.type.EpisodesPanelItem
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PageInfo
import app.graphql.selection.RuntimeHelpers

object EpisodesPanelSelections {

    /**
     * Page info for the content block, read through PageInfoSelections.pageInfoFields after a
     * type-name check.
     */
    val pageInfoSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "PageInfo",
            possibleTypes = listOf("PageInfo")
        ).selections(
            selections = PageInfoSelections.pageInfoFields
        ).build()
    )

    /**
     * Reuses the full episode selection from EpisodeSelections, so any field added there is also
     * requested for every panel item.
     */
    val episodeFragmentSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Episode",
            possibleTypes = listOf("Episode")
        ).selections(
            selections = EpisodeSelections.episodeSelections
        ).build()
    )

    /**
     * RuntimeHelpers.buildFieldListWithChildren gets the unbuilt non-null episode field and the
     * Episode fragment list as its children.
     */
    val episodeFieldSelections = RuntimeHelpers.buildFieldListWithChildren(
        CompiledField.Builder(
            name = "episode",
            type = Episode.type.notNull()
        ),
        episodeFragmentSelections
    )

    /**
     * Applied to each element of items: the inline fragment on EpisodesPanelItem holds only the
     * episode field.
     */
    val panelItemSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "EpisodesPanelItem",
            possibleTypes = listOf("EpisodesPanelItem")
        ).selections(
            selections = episodeFieldSelections
        ).build()
    )

    /**
     * Both content fields are required: pageInfo is non-null, and items takes its list type from
     * RuntimeHelpers.buildNonNullListType.
     */
    val contentSelections = listOf(
        CompiledField.Builder(
            name = "pageInfo",
            type = PageInfo.type.notNull()
        ).selections(
            selections = pageInfoSelections
        ).build(),

        CompiledField.Builder(
            name = "items",
            type = RuntimeHelpers.buildNonNullListType(EpisodesPanelItem.type)
        ).selections(
            selections = panelItemSelections
        ).build()
    )

    /**
     * The content argument named input is a map of two RuntimeHelpers.variablePair entries,
     * pairing panelItemOffset with offset and panelItemLimit with limit. Renaming any of these
     * strings changes the argument sent with the request.
     */
    val episodesPanelSelections = listOf(
        CompiledField.Builder(
            name = "id",
            type = GraphQLID.type.notNull()
        ).build(),

        CompiledField.Builder(
            name = "title",
            type = GraphQLString.type.notNull()
        ).build(),

        CompiledField.Builder(
            name = "content",
            type = EpisodesPanelContent.type.notNull()
        ).arguments(
            arguments = listOf(
                CompiledArgument.Builder(
                    name = "input",
                    value = mapOf(
                        RuntimeHelpers.variablePair("panelItemOffset", "offset"),
                        RuntimeHelpers.variablePair("panelItemLimit", "limit")
                    )
                ).build()
            )
        ).selections(
            selections = contentSelections
        ).build()
    )
}
