/*
 * Holds panel items, each with its __typename and an optional OnClipsPanel that wraps a ClipsPanel
 * fragment.
 */
package se.tv4.tv4play.gatewayapi.graphql.fragment

import com.apollographql.apollo3.api.Fragment

public data class CdpPanels(
  public val items: List<Item>,
) : Fragment.Data {
  public data class Item(
    public val __typename: String,
    public val onClipsPanel: OnClipsPanel?,
  )

  public data class OnClipsPanel(
    public val __typename: String,
    public val clipsPanel: ClipsPanel,
  )
}
