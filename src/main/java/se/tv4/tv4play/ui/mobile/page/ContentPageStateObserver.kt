/*
 * Turns each content page state into view changes and serves paged panel loading. The observer
 * checks for an error first, then for loading with no items, then for items; a state matching none
 * of these leaves the views as they are. With items it updates the toolbar, the background color
 * and the adapter list. The fetch-more action resolves a panel id against the view model's current
 * page and keeps at most one running fetch per panel in panelJobs.
 */
package se.tv4.tv4play.ui.mobile.page

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.domain.model.content.panel.PaginatedPanel
import se.tv4.tv4play.ui.common.color.ColorEvent
import se.tv4.tv4play.ui.common.page.models.ContentPageItem
import se.tv4.tv4play.ui.common.page.models.ContentPageState
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import timber.log.Timber

internal class ContentPageStateObserver(
    private val fragment: ContentPageFragment
) : (ContentPageState) -> Unit {
    override fun invoke(contentPageState: ContentPageState) {
        // An error takes precedence over loaded items: refresh is stopped and disabled, and the
        // compose dialog shows the error content in place of the list.
        if (contentPageState.error != null) {
            fragment.binding!!.swipeRefresh.isRefreshing = false
            fragment.binding!!.swipeRefresh.isEnabled = false

            // add error view when something goes south
            fragment.binding!!.backgroundLayout.background.hide()
            fragment.binding!!.composeDialogView.show()
            fragment.binding!!.composeDialogView.run {
                setContent {
                    ContentPageErrorContent(fragment, fragment.binding!!)
                }
            }
            fragment.binding!!.recyclerView.hide()
        } else if (contentPageState.isLoading && !contentPageState.hasItems) {
            // Display loader as long as we're loading and we have no items
            fragment.binding!!.recyclerView.hide()
            // The background layout acts as the loader here and is hidden again once items or an
            // error arrive.
            fragment.binding!!.backgroundLayout.background.show()
        } else if (contentPageState.hasItems) {
            fragment.binding!!.swipeRefresh.isRefreshing = false
            fragment.binding!!.swipeRefresh.isEnabled = true

            // Remove error view if something went right
            fragment.binding!!.composeDialogView.hide()
            fragment.binding!!.backgroundLayout.background.hide()

            // Only show recyclerview if it has items
            fragment.binding!!.recyclerView.show()

            fragment.toolbarViewModel.setToolbarType(contentPageState.toolbarType)
            // A blank title leaves the previous toolbar title unchanged.
            if (contentPageState.title.isNotBlank()) {
                fragment.toolbarViewModel.setTitle(contentPageState.title)
            }

            val colorToSet = contentPageState.backgroundColor ?: fragment.uiColorViewModel.defaultColor
            val currentColor: ColorEvent? = fragment.uiColorViewModel.events.value
            // Emits only on a change; for example, with backgroundColor null and the default
            // already first in the current event, nothing is emitted, so identical states do not
            // re-emit.
            if (currentColor?.firstColor != colorToSet) {
                fragment.uiColorViewModel.emit(colorToSet)
            }
            // Keeps only ContentPageItem entries and drops those whose hasItems() is false, so
            // empty panels are never submitted.
            fragment.contentsAdapter.submitList(contentPageState.items.filterIsInstance<ContentPageItem>().filter { it.hasItems() })
        }
    }
}

internal class FetchMorePanelItemsAction(
    private val fragment: ContentPageFragment
) : (String) -> Unit {
    override fun invoke(panelId: String) {
        val model = fragment.contentPageViewModel
        val currentPage = model.currentPage
        val panel = currentPage?.content?.panels?.find { it.id == panelId }
        when {
            currentPage == null -> Timber.w("Could not fetch more items for panel $panelId on undefined page")
            panel == null -> Timber.w("Could not fetch more items for undefined panel $panelId")
            panel !is PaginatedPanel -> Timber.w("Could not fetch more items for non paginated panel $panelId")
            else -> {
                // Only one running fetch per panel
                val job = model.panelJobs[panelId]
                // A completed job can be replaced, while a fetch still running for this id makes
                // the call do nothing.
                if (job == null || job.isCompleted) {
                    model.panelJobs[panelId] = model.viewModelScope.launch {
                        model.runFetchMorePanelItems(panel, panelId, currentPage)
                    }
                    // The entry is removed however the job ends, including on failure or
                    // cancellation, so the next call can start a fresh fetch.
                    model.panelJobs[panelId]?.invokeOnCompletion {
                        model.panelJobs.remove(panelId)
                    }
                }
            }
        }
    }
}
