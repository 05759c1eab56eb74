/*
 * Declares the selection tree Apollo uses to read the response of a query that fetches one panel
 * by the panelId variable. __panelType selects __typename and then one inline fragment per
 * concrete panel type, and each fragment takes its field set from a shared fragment selections
 * object. __root places that tree under the panel field with its id argument. At runtime the
 * returned __typename decides which single fragment applies, so a panel type missing from the list
 * comes back with only __typename. Object properties initialize top to bottom, so __panelType has
 * to stay declared above __root.
 */
package se.tv4.tv4play.gatewayapi.graphql.selections

import app.graphql.selection.RuntimeHelpers

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.ClipsPanelSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.ContinueWatchingPanelSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.EpisodesPanelSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.LivePanelSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.MediaPanelSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.MultiSinglePanelSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.PagePanelSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SinglePanelSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.SportEventPanelSelections
import se.tv4.tv4play.gatewayapi.graphql.fragment.selections.ThemePanelSelections
import se.tv4.tv4play.gatewayapi.graphql.type.GraphQLString
import se.tv4.tv4play.gatewayapi.graphql.type.Panel

/**
 * Holds only immutable lists that are built once, when the object is first accessed; no
 * per-request work happens here.
 */
public object PagePanelQuerySelections {
  /**
   * Each of the ten fragments has a typeCondition equal to its sole possibleType, so matching is
   * exact. A response whose __typename is "LivePanel" reads
   * LivePanelSelections.livePanelSelections and skips the other nine. __typename is selected first
   * and as non-null because the choice of fragment depends on it. Supporting a new panel type
   * means adding a fragment here with its own selections object.
   */
  public val __panelType: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "MultiSinglePanel",
      possibleTypes = listOf(
        "MultiSinglePanel"
      )
    )
    .selections(MultiSinglePanelSelections.multiSinglePanelFields)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "MediaPanel",
      possibleTypes = listOf(
        "MediaPanel"
      )
    )
    .selections(MediaPanelSelections.panelFields)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ClipsPanel",
      possibleTypes = listOf(
        "ClipsPanel"
      )
    )
    .selections(ClipsPanelSelections.clipsPanelFields)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "EpisodesPanel",
      possibleTypes = listOf(
        "EpisodesPanel"
      )
    )
    .selections(EpisodesPanelSelections.episodesPanelSelections)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "LivePanel",
      possibleTypes = listOf(
        "LivePanel"
      )
    )
    .selections(LivePanelSelections.livePanelSelections)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "SinglePanel",
      possibleTypes = listOf(
        "SinglePanel"
      )
    )
    .selections(SinglePanelSelections.panelFields)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ThemePanel",
      possibleTypes = listOf(
        "ThemePanel"
      )
    )
    .selections(ThemePanelSelections.themePanelFields)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "SportEventPanel",
      possibleTypes = listOf(
        "SportEventPanel"
      )
    )
    .selections(SportEventPanelSelections.panelFields)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "PagePanel",
      possibleTypes = listOf(
        "PagePanel"
      )
    )
    .selections(PagePanelSelections.pagePanelSelections)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "ContinueWatchingPanel",
      possibleTypes = listOf(
        "ContinueWatchingPanel"
      )
    )
    .selections(ContinueWatchingPanelSelections.panelFields)
    .build()
  )

  /**
   * The panel field is nullable (Panel.type has no notNull), so a missing panel can come back as
   * null instead of an object. Its id argument is bound to the query variable named exactly
   * "panelId".
   */
  public val __root: List<CompiledSelection> = RuntimeHelpers.buildFieldWithArgument(
    CompiledArgument.Builder(
      name = "id",
      value = CompiledVariable("panelId")
    ),
    CompiledField.Builder(
      name = "panel",
      type = Panel.type
    ),
    __panelType
  )
}
