package se.tv4.tv4play.gatewayapi.graphql.type

import com.apollographql.apollo3.api.UnionType

/**
 * Union of the seven panel link types; a type missing from this list is not known as a member.
 */
class ThemePanelLink {
  companion object {
    @JvmField
    val unionType: UnionType = UnionType(
      name = "ThemePanelLink",



      ThemePanelPageLink.objectType, ThemePanelSeriesLink.objectType, ThemePanelMovieLink.objectType,
      ThemePanelEpisodeLink.objectType, ThemePanelClipLink.objectType, ThemePanelUrlsLink.objectType,
      ThemePanelSportEventLink.objectType)
  }
}
