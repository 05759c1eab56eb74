/*
 * Renders the similar-titles view model's states into the activity and forwards impressions to
 * tracking. Loading shows the spinner background and an error only hides it. Content hides the
 * spinner, builds one highlight item per similar program asset, and submits the resulting list to
 * the list's adapter.
 */
package se.tv4.tv4play.ui.tv.cdp

import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.tv.lists.highlight.model.TV4HighlightListItem
import se.tv4.tv4playtab.R

internal class CdpSimilarTitlesStateObserver(
  private val activity: CdpSimilarTitlesActivity
) : (CdpSimilarTitlesViewModel.State) -> Unit {

  override fun invoke(state: CdpSimilarTitlesViewModel.State) {
    when (state) {
      // The error state only hides the spinner, so the list keeps whatever it showed before.
      CdpSimilarTitlesViewModel.State.ErrorLoadingSimilarTitles -> {
        activity.binding.loading.background.setVisible(false)
      }
      CdpSimilarTitlesViewModel.State.Loading -> {
        activity.binding.loading.background.setVisible(true)
      }
      is CdpSimilarTitlesViewModel.State.ShowContent -> {
        activity.binding.loading.background.setVisible(false)
        val similarMediaList = state.similarMedia
        val highlightList = activity.binding.similarTitlesList
        highlightList.headerFontFamily = highlightList.context.getString(R.string.cdp_similar_titles)
        highlightList.subHeaderFontFamily = null

        // Every item shares the same panel data: the page path, no panel id, the similar-titles
        // label and row index 0. Only the asset id differs, and an empty similarMedia list submits
        // an empty list.
        val highlightItems = similarMediaList.map { similarMedia: ProgramAsset ->
          // Metadata
          val panelMetaData = PanelMetaData(
            pageName = activity.buildPagePath(),
            panelId = null,
            panelTitle = highlightList.context.getString(R.string.cdp_similar_titles),
            panelRowIndex = 0
          )
          val metaData = AssetMetaData(
            panelMetaData = panelMetaData,
            assetId = similarMedia.id
          )
          // Thumbnail
          val thumbnail = similarMedia.images.image2x3Annotated.url
          // Actions
          val onClick: () -> Unit = {
            activity.openAsset(metaData, similarMedia)
          }
          val onLongClick: () -> Unit = {
            activity.showAssetOptions(similarMedia)
          }

          return@map TV4HighlightListItem(
            programAsset = similarMedia,
            thumbnail = thumbnail,
            assetMetaData = metaData,
            onClick = onClick,
            onLongClick = onLongClick
          )
        }

        highlightList.highlightAdapter.submitList(highlightItems)
      }
    }
  }
}

internal class CdpSimilarTitlesImpressionsObserver(
  private val activity: CdpSimilarTitlesActivity
) : (List<ImpressionEvent>) -> Unit {

  override fun invoke(impressions: List<ImpressionEvent>) {
    // Only impressions that the activity's cache reports as unseen are passed to the tracking
    // manager.
    activity.trackingManager
      .trackImpressions(
        activity.impressionCache.filterUnseen(impressions)
      )
  }
}
