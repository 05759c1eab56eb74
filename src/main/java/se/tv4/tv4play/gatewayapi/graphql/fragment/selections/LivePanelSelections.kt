/*
 * Builds the selection set for a live panel: its id, its title and a paged content block whose
 * items may be episode, movie, channel or sport event entries. The same two-level pattern repeats
 * for each kind. An inner list selects __typename plus an inline fragment on the entity type,
 * taking its fields from EpisodeSelections, MovieSelections, ChannelSelections or
 * SportEventSelections. An outer list passes the entity's non-null field builder and that inner
 * list to RuntimeHelpers.buildFieldListWithChildren. panelItemSelections then picks one of the
 * four by the item's concrete type. Each val reads earlier ones, so their textual order must be
 * kept.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import app.graphql.selection.RuntimeHelpers

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import se.tv4.tv4play.gatewayapi.graphql.type.Channel
import se.tv4.tv4play.gatewayapi.graphql.type.Episode
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.LivePanelContent
import se.tv4.tv4play.gatewayapi.graphql.type.LivePanelItem
import se.tv4.tv4play.gatewayapi.graphql.type.Movie
import se.tv4.tv4play.gatewayapi.graphql.type.PageInfo
import se.tv4.tv4play.gatewayapi.graphql.type.SportEvent
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLID

object LivePanelSelections {
    val episodeItemSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("Episode", listOf("Episode"))
            .selections(EpisodeSelections.episodeSelections)
            .build()
    )

    /**
     * Inside this object the bare name episodeSelections means this property. That is why the
     * Episode fragment above writes its source out in full as EpisodeSelections.episodeSelections.
     */
    val episodeSelections = RuntimeHelpers.buildFieldListWithChildren(
        CompiledField.Builder("episode", Episode.type.notNull()),
        episodeItemSelections,)

    val movieItemSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("Movie", listOf("Movie"))
            .selections(MovieSelections.movieFields)
            .build()
    )

    val movieSelections = RuntimeHelpers.buildFieldListWithChildren(
        CompiledField.Builder("movie", Movie.type.notNull()),
        movieItemSelections,)

    val channelItemSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("Channel", listOf("Channel"))
            .selections(ChannelSelections.channelFields)
            .build()
    )

    /**
     * Built the same way as episodeSelections. The channel fields are taken from
     * ChannelSelections.channelFields through channelItemSelections.
     */
    val channelSelections = RuntimeHelpers.buildFieldListWithChildren(
        CompiledField.Builder("channel", Channel.type.notNull()),
        channelItemSelections,)

    val sportEventItemSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("SportEvent", listOf("SportEvent"))
            .selections(SportEventSelections.sportEventFields)
            .build()
    )

    val sportEventSelections = RuntimeHelpers.buildFieldListWithChildren(
        CompiledField.Builder("sportEvent", SportEvent.type.notNull()),
        sportEventItemSelections,)

    /**
     * __typename is selected first so each item can be matched to one of the four fragments by its
     * concrete type. An item whose type matches none of them gets only __typename.
     */
    val panelItemSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("LivePanelEpisodeItem", listOf("LivePanelEpisodeItem"))
            .selections(episodeSelections)
            .build(),
        CompiledFragment.Builder("LivePanelMovieItem", listOf("LivePanelMovieItem"))
            .selections(movieSelections)
            .build(),
        CompiledFragment.Builder("LivePanelChannelItem", listOf("LivePanelChannelItem"))
            .selections(channelSelections)
            .build(),
        CompiledFragment.Builder("LivePanelSportEventItem", listOf("LivePanelSportEventItem"))
            .selections(sportEventSelections)
            .build(),
    )

    /**
     * Wraps the shared PageInfoSelections.pageInfoFields in a PageInfo type check, following the
     * same pattern as the item selections.
     */
    val pageInfoSelections = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("PageInfo", listOf("PageInfo"))
            .selections(PageInfoSelections.pageInfoFields)
            .build()
    )

    /**
     * items is a non-null list of non-null LivePanelItem values, so both the list and every entry
     * are required. pageInfo is required as well.
     */
    val panelSelections = listOf(
        CompiledField.Builder(
            "items",
            LivePanelItem.type.notNull().list().notNull()
        )
            .selections(panelItemSelections)
            .build(),
        CompiledField.Builder("pageInfo", PageInfo.type.notNull())
            .selections(pageInfoSelections)
            .build()
    )

    /**
     * content takes one argument, input. It is an object built from two
     * RuntimeHelpers.variablePair entries: one pairs panelItemOffset with offset, and the other
     * pairs panelItemLimit with limit. These two names are the only paging inputs this selection
     * sends.
     */
    val livePanelSelections = listOf(
        CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("title", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("content", LivePanelContent.type.notNull())
            .arguments(
                listOf(
                    CompiledArgument.Builder(
                        "input",
                        mapOf(
                            RuntimeHelpers.variablePair("panelItemOffset", "offset"),
                            RuntimeHelpers.variablePair("panelItemLimit", "limit"),
                        ),
                    ).build()
                )
            )
            .selections(panelSelections)
            .build(),
    )
}
