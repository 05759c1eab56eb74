/*
 * Holds a panel's id, title and one page of episode items with its paging details. PageInfo and
 * Episode each pair a __typename with the shared fragment of the same name. Each item reaches its
 * episode through onEpisodesPanelItem.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Fragment

@StabilityInferred(parameters = 0)
public data class EpisodesPanel(
  public val id: String,
  public val title: String,
  public val content: Content,
) : Fragment.Data {
  @StabilityInferred(parameters = 0)
  public data class Content(
    public val pageInfo: PageInfo,
    public val items: List<Item>,
  )

  @StabilityInferred(parameters = 0)
  public data class PageInfo(
    public val __typename: String,
    public val pageInfo: se.tv4.tv4play.gatewayapi.graphql.fragment.PageInfo,
  )

  @StabilityInferred(parameters = 0)
  public data class Item(
    public val __typename: String,
    public val onEpisodesPanelItem: OnEpisodesPanelItem,
  )

  @StabilityInferred(parameters = 0)
  public data class OnEpisodesPanelItem(
    public val episode: Episode,
  )

  @StabilityInferred(parameters = 0)
  public data class Episode(
    public val __typename: String,
    public val episode: se.tv4.tv4play.gatewayapi.graphql.fragment.Episode,
  )
}
