/*
 * Handles three kinds of ClipsFragment callbacks, chosen by kind: 0 passes a chosen page to the
 * view model, 1 sends impressions, and any other kind renders a ClipsPageState. The render path
 * works on the fragment's shared state: binding, impressionCache and trackingPageName. It first
 * shows or hides the loading overlay, then derives the section tracking name, then fills the page
 * filters, and last builds the clip panels. The tracking name is updated before the panels are
 * built, so the PanelMetaData of a newly selected section carries the new name.
 */
package se.tv4.tv4play.ui.tv.clips

import androidx.core.view.isVisible
import java.util.Locale
import kotlin.text.Regex
import se.tv4.nordicplayer.ui.ClickActionLambda
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.page.PageWithPanels
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.dialogs.ErrorDialog
import se.tv4.tv4play.ui.common.favorites.FavoritesViewModel
import se.tv4.tv4play.ui.mobile.clips.ClipsPageViewModel
import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItem
import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem

/** Callbacks of ClipsFragment: page selection, impression tracking and rendering of the page state. */
class ClipsFragmentLambda(
    val fragment: ClipsFragment,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The outcome of the selection returns later through the render branch as a new
                // ClipsPageState.
                fragment.clipsPageViewModel.selectPage(p1 as Page)
            }
            1 -> {
                // Only impressions not already in the impression cache are sent, so each one is
                // tracked once per section.
                val unseenImpressions = fragment.impressionCache.filterUnseen(p1 as List<ImpressionEvent>)
                fragment.trackingManager.trackImpressions(unseenImpressions)
            }
            else -> {
                // This cast smart-casts p1 for the rest of the branch and throws on any other
                // type.
                p1 as ClipsPageViewModel.ClipsPageState

                // The overlay stays visible while either the page list or the selected page is
                // still loading.
                fragment.binding!!.loadingOverlay.root.isVisible =
                    p1.pagesRequest is RequestState.Loading ||
                    p1.selectedPageRequest is RequestState.Loading

                // The tracking name is derived from the page title, for example "Sport & Nyheter"
                // becomes "sport & nyheter", then each run of non-alphanumeric characters becomes
                // one dash, giving "/clips?section=sport-nyheter"; a null page or title skips this
                // block.
                p1.selectedPage?.title?.lowercase(Locale.ROOT)
                    ?.replace(Regex("[^\\p{Alnum}]+"), "-")
                    ?.let { "/clips?section=$it" }
                    ?.also {
                        // All of this runs only when the section changes, so repeated states for
                        // the same section send no extra page view. Clearing the cache lets
                        // impressions be sent again for the new section.
                        if (it != fragment.trackingPageName) {
                            fragment.impressionCache.clear()
                            fragment.trackingPageName = it
                            fragment.favoritesViewModel.trackingParams =
                                FavoritesViewModel.TrackingParams(it)

                            fragment.binding?.clipPanels?.trackingPageName = it
                            fragment.trackingManager.trackPageEvent(PageEvent.PageViewEvent(it))
                        }
                    }

                // A failed page list shows an error dialog whose retry fetches the pages again.
                when (val pagesRequest = p1.pagesRequest) {
                    is RequestState.Failure -> ErrorDialog.showErrorDialog(fragment.requireContext(), { fragment.clipsPageViewModel.fetchPages() })
                    is RequestState.Success -> {
                        fragment.getPagesAdapter().setPages(pagesRequest.data as List<Page>?)
                        // onNewPages runs only for a fresh pages request, not for states that
                        // repeat an earlier result.
                        if (p1.isNewPagesRequest) fragment.onNewPages()
                    }
                    else -> {}
                }
                when (val selectedPageRequest = p1.selectedPageRequest) {
                    is RequestState.Loading -> {
                        val sectionsList = fragment.binding!!.pageFilters
                        val selectedPosition = fragment.getPagesAdapter().selectedPosition
                        // The scroll is posted so that it runs after the pending layout, keeping
                        // the selected filter in view.
                        sectionsList.post { sectionsList.scrollToPosition(selectedPosition) }
                        // Old panels are cleared while the new page loads.
                        fragment.binding!!.clipPanels.setItems(emptyList(), true)
                    }
                    is RequestState.Success -> {
                        // Panels that are not ClipsPanel are dropped before indexing, so the index
                        // counts only clip panels: for [clips A, other, clips B], A gets 0 and B
                        // gets 1. A null tracking name becomes an empty string in PanelMetaData.
                        fragment.binding!!.clipPanels.setItems(
                            (selectedPageRequest.data as PageWithPanels).content.panels.mapNotNull { panel ->
                                (panel as? ClipsPanel)?.let { clipsPanel ->
                                    clipsPanel.title to clipsPanel
                                }
                            }.mapIndexed { index, (title, clipsPanel) ->
                                val trackingData = PanelMetaData(fragment.trackingPageName ?: "", clipsPanel.id, title, index)

                                TV4MultipleListItem.TV4MultipleListClipsListItem(
                                    clipsPanel.id,
                                    clipsPanel.title,
                                    null,
                                    ArrayList(clipsPanel.content.items.map { clip ->
                                        TV4ClipListItem(
                                            sectionId = clipsPanel.id,
                                            clip = clip,
                                            thumbnail = clip.image.url,
                                            onClick = ClickActionLambda(5, trackingData, clip, fragment, clipsPanel),
                                            onLongClick = ToggleClipFavoriteAction(clip, clipsPanel, fragment, 12),
                                        )
                                    }),
                                )
                            },
                            true,
                        )
                    }
                    is RequestState.Failure -> ErrorDialog.showErrorDialog(fragment.requireContext(), { fragment.clipsPageViewModel.fetchPages() })
                    else -> {}
                }
            }
        }
        // Every kind returns Unit.
        return Unit
    }
}
