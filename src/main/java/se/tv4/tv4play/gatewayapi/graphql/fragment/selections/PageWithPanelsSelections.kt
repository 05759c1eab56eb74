/*
 * Describes the field tree for reading a page together with a paged list of panels.
 * pageContentSelections is the entry point: it selects the Page fields from PageSelections and a
 * content field whose pageInfo and panels come from pageWithPanelsFields. Each panel goes through
 * panelFragmentSelections, which matches one fragment by the panel's __typename and takes that
 * fragment's fields from the matching per-panel selection object. The operation that uses these
 * lists supplies the includeOnlyClips, panelLimit and panelOffset variables, plus panelItemOffset
 * and panelItemLimit for PagePanel panels.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import app.graphql.selection.RuntimeHelpers
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.PageContent
import se.tv4.tv4play.gatewayapi.graphql.type.PageInfo
import se.tv4.tv4play.gatewayapi.graphql.type.Panel

object PageWithPanelsSelections {

    /**
     * Same content as PagePanelSelections.pageInfoFragmentSelections, kept as a separate list, so
     * a change to one does not reach the other.
     */
    val pageInfoFragmentSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "PageInfo",
            possibleTypes = listOf(
                "PageInfo"
            )
        ).selections(PageInfoSelections.pageInfoFields).build()
    )

    // Every panel fragment except ClipsPanel depends on the includeOnlyClips variable.
    val panelFragmentSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "MultiSinglePanel",
            possibleTypes = listOf("MultiSinglePanel")
        ).condition(listOf(CompiledCondition("includeOnlyClips", true)))
            .selections(MultiSinglePanelSelections.multiSinglePanelFields).build(),
        CompiledFragment.Builder(
            typeCondition = "MediaPanel",
            possibleTypes = listOf("MediaPanel")
        ).condition(listOf(CompiledCondition("includeOnlyClips", true)))
            .selections(MediaPanelSelections.panelFields).build(),
        CompiledFragment.Builder(
            typeCondition = "ClipsPanel",
            possibleTypes = listOf("ClipsPanel")
        ).selections(ClipsPanelSelections.clipsPanelFields).build(),
        CompiledFragment.Builder(
            typeCondition = "EpisodesPanel",
            possibleTypes = listOf("EpisodesPanel")
        ).condition(listOf(CompiledCondition("includeOnlyClips", true)))
            .selections(EpisodesPanelSelections.episodesPanelSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "LivePanel",
            possibleTypes = listOf("LivePanel")
        ).condition(listOf(CompiledCondition("includeOnlyClips", true)))
            .selections(LivePanelSelections.livePanelSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "SinglePanel",
            possibleTypes = listOf("SinglePanel")
        ).condition(listOf(CompiledCondition("includeOnlyClips", true)))
            .selections(SinglePanelSelections.panelFields).build(),
        CompiledFragment.Builder(
            typeCondition = "ThemePanel",
            possibleTypes = listOf("ThemePanel")
        ).condition(listOf(CompiledCondition("includeOnlyClips", true)))
            .selections(ThemePanelSelections.themePanelFields).build(),
        CompiledFragment.Builder(
            typeCondition = "ChannelPanel",
            possibleTypes = listOf("ChannelPanel")
        ).condition(listOf(CompiledCondition("includeOnlyClips", true)))
            .selections(ChannelPanelSelections.channelPanelFields).build(),
        CompiledFragment.Builder(
            typeCondition = "SportEventPanel",
            possibleTypes = listOf("SportEventPanel")
        ).condition(listOf(CompiledCondition("includeOnlyClips", true)))
            .selections(SportEventPanelSelections.panelFields).build(),
        CompiledFragment.Builder(
            typeCondition = "PagePanel",
            possibleTypes = listOf("PagePanel")
        ).condition(listOf(CompiledCondition("includeOnlyClips", true)))
            .selections(PagePanelSelections.pagePanelSelections).build(),
        CompiledFragment.Builder(
            typeCondition = "ContinueWatchingPanel",
            possibleTypes = listOf("ContinueWatchingPanel")
        ).condition(listOf(CompiledCondition("includeOnlyClips", true)))
            .selections(ContinueWatchingPanelLinkSelections.linkFields).build(),
    )

    /**
     * panels is a non-null list whose elements may be null, unlike the items list of a page panel.
     * Each element is read through panelFragmentSelections.
     */
    val pageWithPanelsFields = listOf(
        CompiledField.Builder(
            name = "pageInfo",
            type = PageInfo.type.notNull()
        ).selections(pageInfoFragmentSelections).build(),
        CompiledField.Builder(
            name = "panels",
            type = Panel.type.list().notNull()
        ).selections(panelFragmentSelections).build()
    )

    /**
     * The Page fragment adds id, title, type and images. content pages the panels through an input
     * argument built with RuntimeHelpers.variablePair from panelLimit and panelOffset; these are
     * different variables from the panelItemLimit and panelItemOffset used inside each PagePanel.
     */
    val pageContentSelections = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "Page",
            possibleTypes = listOf(
                "Page"
            )
        ).selections(PageSelections.pageFields).build(),
        CompiledField.Builder(
            name = "content",
            type = PageContent.type.notNull()
        ).arguments(
            listOf(
                CompiledArgument.Builder(
                    name = "input",
                    value = mapOf(
                        RuntimeHelpers.variablePair("panelLimit", "limit"),
                        RuntimeHelpers.variablePair("panelOffset", "offset")
                    )
                ).build()
            )
        ).selections(pageWithPanelsFields).build()
    )
}
