/*
 * Declares the ThemePanelLink union over seven link object types, referencing each member class's
 * static type descriptor rather than building new ones.
 */
package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.UnionType

class ThemePanelLink {
  companion object {
    @JvmField
    val type: UnionType = UnionType(
      name = "ThemePanelLink",



      ThemePanelPageLink.type, ThemePanelSeriesLink.type, ThemePanelMovieLink.type,
      ThemePanelEpisodeLink.type, ThemePanelClipLink.type, ThemePanelUrlsLink.type,
      ThemePanelSportEventLink.type)
  }
}
