/*
 * Assembles the content for a program asset from a recommendations result and a panel list.
 * Recommended movies and series are converted and other items are dropped, and only clips panels
 * are kept, each built through toClipsPanel. The showCdpPanels flag is passed on unchanged.
 */
package se.tv4.tv4play.api.clientgateway.impl.mappers

import se.tv4.tv4play.domain.model.content.program.ProgramAssetCdpContent
import se.tv4.tv4play.gatewayapi.graphql.fragment.CdpPanels
import se.tv4.tv4play.gatewayapi.graphql.fragment.MediaRecommendationsResult

fun toProgramAssetCdpContent(
  recommendationsResult: MediaRecommendationsResult,
  showCdpPanels: Boolean,
  cdpPanels: CdpPanels
): ProgramAssetCdpContent {
  val recommendations = recommendationsResult.items.map { item ->
    when {
      // Movie wins over series when both are present; three items with one of another kind give
      // two recommendations.
      item.onRecommendedMovie?.movie != null -> item.onRecommendedMovie.movie.movie.toMovieImpl()
      item.onRecommendedSeries?.series != null -> item.onRecommendedSeries.series.series.toSeriesImpl()
      else -> null
    }
  }.filterNotNull()

  val clipsPanels = cdpPanels
    .items
    .map { panelItem ->
      when {
        panelItem.onClipsPanel != null -> toClipsPanel(panelItem.onClipsPanel.clipsPanel)
        else -> null
      }
    }.filterNotNull()

  return ProgramAssetCdpContent(
    recommendations = recommendations,
    panels = clipsPanels,
    showCdpPanels = showCdpPanels
  )
}
