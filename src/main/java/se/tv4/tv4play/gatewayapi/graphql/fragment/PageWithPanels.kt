/*
 * Holds a parsed page fragment: the page's own fields, its page info and a list of panels. Each
 * panel keeps its type name plus one nullable slot per panel fragment.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
data class PageWithPanels(
  val __typename: String,
  val content: Content,
  val page: Page,
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  data class Content(
    val pageInfo: PageInfo,
    val panels: List<Panel?>,
  )

  @StabilityInferred(parameters = 0)
  data class PageInfo(
    val __typename: String,
    val pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo,
  )

  /**
   * The adapter fills a slot only when __typename names that slot's type, so at most one slot is
   * set. A ContinueWatchingPanel lands in continueWatchingPanelLink.
   */
  @StabilityInferred(parameters = 0)
  data class Panel(
    val __typename: String,
    val multiSinglePanel: MultiSinglePanel?,
    val mediaPanel: MediaPanel?,
    val clipsPanel: ClipsPanel?,
    val episodesPanel: EpisodesPanel?,
    val livePanel: LivePanel?,
    val singlePanel: SinglePanel?,
    val themePanel: ThemePanel?,
    val channelPanel: ChannelPanel?,
    val sportEventPanel: SportEventPanel?,
    val pagePanel: PagePanel?,
    val continueWatchingPanelLink: ContinueWatchingPanelLink?,
  )
}
