/*
 * Observes LiveData values, and can also be called directly, and handles them according to a type
 * code. Code 0 treats each value as a clips view model state: it shows or hides the loader and,
 * for content, builds one row per panel with a clip tile for each of its items. Any other code
 * treats the value as a list of impressions and passes them to tracking after the impression cache
 * filters them. Each clip tile tracks a click before starting the player, and a long press toggles
 * the clip's favourite status.
 */
package se.tv4.tv4play.ui.tv.cdp

import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItem
import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem

class CdpClipsStateObserver(
    private val activity: CdpClipsActivity,
    private val type: Int
) : (Any?) -> Unit, androidx.lifecycle.Observer<Any?> {

    /**
     * Delegating here gives LiveData updates and direct calls a single handling path.
     */
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        when (type) {
            // The casts are unchecked against the type code, so an observer built with the wrong
            // code fails at the cast.
            0 -> activity.onClipsData(value as CdpClipsViewModel.State)
            else -> activity.onImpressions(value as List<*>)
        }
    }

    private fun CdpClipsActivity.onClipsData(state: CdpClipsViewModel.State) {
        when (state) {
            // On error only the loader is hidden; the list is not updated and keeps whatever it
            // showed before.
            CdpClipsViewModel.State.ErrorLoadingClips -> {
                binding.loader.setVisible(false)
            }

            CdpClipsViewModel.State.Loading -> {
                binding.loader.setVisible(true)
            }

            is CdpClipsViewModel.State.ShowContent -> {
                binding.loader.setVisible(false)
                // The panel index becomes the position in the panel metadata; for example, the
                // third panel is tracked with index 2.
                binding.multipleListView.setItems(
                    state.clips.mapIndexed { panelIndex, panel ->
                        val programId = panel.id
                        val panelPath = trackingPageName
                        val panelId = panel.id
                        val panelTitle = panel.title
                        val panelMetaData = PanelMetaData(panelPath, panelId, panelTitle, panelIndex)
                        TV4MultipleListItem.TV4MultipleListClipsListItem(
                            id = programId,
                            title = panelTitle,
                            subTitle = null,
                            items = ArrayList(panel.content.items.map { clip ->
                                val image = clip.image
                                TV4ClipListItem(
                                    sectionId = panel.id,
                                    clip = clip,
                                    thumbnail = image.url,
                                    onClick = {
                                        trackingManager.trackEvent(AssetMetaData(panelMetaData, clip.id).toClickEvent())
                                        tvPlayerLauncher.launch(this, clip.id, playlist = panel.content.items, trackingPageName = trackingPageName)
                                    },
                                    onLongClick = {
                                        if (favoritesViewModel.isFavorite(clip)) favoritesViewModel.removeFavorite(clip) else favoritesViewModel.addFavorite(clip)
                                    }
                                )
                            })
                        )
                    },
                    true
                )
            }
        }
    }

    private fun CdpClipsActivity.onImpressions(impressions: List<*>) {
        // Entries that are not ImpressionEvent are dropped silently before the impression cache
        // decides which ones get sent.
        trackingManager.trackImpressions(impressionCache.filterUnseen(impressions.filterIsInstance<ImpressionEvent>()))
    }
}
