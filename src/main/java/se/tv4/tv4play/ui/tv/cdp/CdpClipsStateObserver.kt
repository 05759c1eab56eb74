package se.tv4.tv4play.ui.tv.cdp

import app.ui.actions.DispatchAction
import se.tv4.nordicplayer.ui.ClickActionLambda
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.widgets.view.setViewVisibility
import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItem
import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem

/**
 * Type 0 expects a CdpClipsViewModel.State and any other type a list of impressions; a mismatched
 * value fails the cast.
 */
class CdpClipsStateObserver(
    private val activity: CdpClipsActivity,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> activity.onClipsData(value as CdpClipsViewModel.State)
            else -> activity.onImpressions(value as List<*>)
        }
    }

    private fun CdpClipsActivity.onClipsData(state: CdpClipsViewModel.State) {
        when (state) {
            CdpClipsViewModel.State.ErrorLoadingClips -> {
                // An error only hides the loading indicator; no error content is shown here.
                binding.cdpClipsListStatus.background.setViewVisibility(false)
            }

            CdpClipsViewModel.State.Loading -> {
                binding.cdpClipsListStatus.background.setViewVisibility(true)
            }

            is CdpClipsViewModel.State.ShowContent -> {
                binding.cdpClipsListStatus.background.setViewVisibility(false)
                binding.cdpClipsList.setItems(
                    state.clips.mapIndexed { panelIndex, panel ->
                        val programId = panel.id
                        val panelPath = buildClipsPath()
                        val panelId = panel.id
                        val panelTitle = panel.title
                        // The panel index is the panel's position in the list, so tracking
                        // metadata follows display order.
                        val panelMetaData = PanelMetaData(panelPath, panelId, panelTitle, panelIndex)
                        TV4MultipleListItem.TV4MultipleListClipsListItem(
                            id = programId,
                            title = panelTitle,
                            items = panel.content.items.map { clip ->
                                val image = clip.image
                                TV4ClipListItem(
                                    programId = panel.id,
                                    content = clip,
                                    imageUrl = image.url,
                                    onClick = ClickActionLambda(4, panelMetaData, clip, this, panel),
                                    onFocus = DispatchAction(clip, panel, this, 10)
                                )
                            }
                        )
                    },
                    true
                )
            }
        }
    }

    private fun CdpClipsActivity.onImpressions(impressions: List<*>) {
        // Only impressions not already in the cache are tracked, so repeated emissions are not
        // counted twice.
        trackingManager.value.trackImpressions(impressionCache.value.filterUnseen(impressions))
    }
}
