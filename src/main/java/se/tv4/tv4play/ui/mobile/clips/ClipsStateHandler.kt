/*
 * Dispatches values from ClipsFragment callbacks and view model state by branch number. The target
 * is a ClipsFragment for branches 0 to 3 and a ClipsPageViewModel otherwise. Branch 0 is the main
 * rendering path: it maps a ClipsPageState onto the loader, swipe refresh, error dialog and list
 * adapter, then updates the tracking page id. Branches 1 to 3 forward page selection, show-all and
 * load-more requests, and the last branch resets the fetch job after an error.
 */
package se.tv4.tv4play.ui.mobile.clips

import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.page.PageWithPanels
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.clips.adapters.ClipsPageItem
import se.tv4.tv4play.ui.mobile.showall.ShowAllActivity

/**
 * The target is typed Any and cast in each branch, so pairing the wrong target with a branch fails
 * with ClassCastException only when invoke runs.
 */
class ClipsStateHandler(
    private val target: Any,
    private val branch: Int,
) : (Any) -> Unit {
    /**
     * Branch 0 renders a ClipsPageState; 1 selects a Page; 2 opens show-all for a panel id; 3
     * loads more items of a panel; any other value clears the view model's fetch job after a Throwable.
     */
    override fun invoke(value: Any) {
        when (branch) {
            0 -> {
                val state = value as ClipsPageViewModel.ClipsPageState
                val target = target as ClipsFragment
                target.binding.run {
                    // The loader shows while either request is loading; for example, pages Success
                    // with the selected page still Loading keeps it visible.
                    loader.background.setVisible(
                        state.pagesRequest is RequestState.Loading
                            || state.selectedPageRequest is RequestState.Loading,
                    )

                    // A failed page load stops the spinner and disables swipe refresh. A later
                    // Success turns it back on.
                    if (state.selectedPageRequest is RequestState.Failure) {
                        swipeRefresh.isRefreshing = false
                        swipeRefresh.isEnabled = false
                    }

                    if (state.selectedPageRequest is RequestState.Success) {
                        swipeRefresh.isRefreshing = false
                        swipeRefresh.isEnabled = true
                    }

                    // A failure of either request puts the error dialog into the compose view.
                    if (state.pagesRequest is RequestState.Failure || state.selectedPageRequest is RequestState.Failure) {
                        composeView.setContent {
                            ClipsFragmentDialogContent(target)()
                        }
                    }

                    if (state.pagesRequest is RequestState.Success) {
                        val adapter = target.pageAdapter
                        // The casts are unchecked; a Success whose data is null yields an empty
                        // page list.
                        val pages = ((state.pagesRequest as? RequestState.Success<*>)?.data as List<Page>?).orEmpty()
                        val selectedPageId = state.selectedPage?.id.orEmpty()
                        // This is null unless the selected page request succeeded, and then the
                        // list holds only the pages row.
                        val pageWithPanels = (state.selectedPageRequest as? RequestState.Success<*>)?.data as PageWithPanels?
                        val clipsPanels =
                            pageWithPanels?.content?.panels?.filterIsInstance<ClipsPanel>().orEmpty()
                        // Rows are ordered as one PAGES row with the page tabs and selected id,
                        // then one CLIPS_PANEL row per clips panel, then a LOAD_MORE_CELL only
                        // when pagination has more. Panels of other types are dropped. For
                        // example, three clips panels with hasMore give five items.
                        val items = buildList {
                            add(
                                ClipsPageItem(
                                    type = ClipsPageItem.ItemType.PAGES,
                                    data = ClipsPageItem.PagesItemData(pages, selectedPageId),
                                ),
                            )
                            addAll(
                                clipsPanels.map { panel ->
                                    ClipsPageItem(
                                        type = ClipsPageItem.ItemType.CLIPS_PANEL,
                                        data = ClipsPageItem.PanelItemData(panel, null),
                                    )
                                },
                            )
                            pageWithPanels?.content?.pagination?.let { pagination ->
                                if (pagination.hasMore) add(
                                    ClipsPageItem(
                                        type = ClipsPageItem.ItemType.LOAD_MORE_CELL,
                                        data = Unit,
                                    ),
                                )
                            }
                        }
                        adapter.submitList(items)
                    }

                    state.selectedPage?.let {
                        // The tracking id is built from the title: it is lowercased and each run
                        // of non-alphanumeric characters becomes one hyphen, so "Sport & Fun"
                        // gives "/clips?section=sport-fun". A null title throws.
                        val newId = "/clips?section=${
                            it.title!!
                                .lowercase()
                                .replace("[^\\p{Alnum}]+".toRegex(), "-")
                        }"
                        // A page view is tracked only when the id changes, so repeated states for
                        // the same page are not tracked twice.
                        if (target.pageId != newId) {
                            target.pageId = newId
                            target.trackPageView()
                        }
                    }
                }
            }

            1 -> {
                val page = value as Page
                val target = target as ClipsFragment
                target.pageViewModel.selectPage(page)
            }

            2 -> {
                val panelId = value as String
                val target = target as ClipsFragment
                val selectedPage =
                    target.pageViewModel.combinedState.value?.selectedPage
                // Show-all gets the same PagePanelSource layout as the panel handlers, with empty
                // strings for any missing page data.
                ShowAllActivity.start(
                    context = target.requireContext(),
                    panelSource = PagePanelSource(
                        panelId = panelId,
                        pageId = selectedPage?.id.orEmpty(),
                        pageTitle = selectedPage?.title.orEmpty(),
                        pageTrackingName = target.pageId.orEmpty(),
                        null,
                    ),
                )
            }

            3 -> {
                val panelId = value as String
                val target = target as ClipsFragment
                target.pageViewModel.run {
                    // Marked as not a new pages request, so the load is treated as an update of
                    // the current page.
                    isNewPagesRequest = false
                    // Only the given panel's clips are requested, not the whole page.
                    pageUseCase.loadMoreClips(panelId)
                }
            }

            else -> {
                // The throwable is not inspected; only fetchJob is reset to null.
                val throwable = value as Throwable
                val target = target as ClipsPageViewModel
                target.fetchJob = null
            }
        }
    }
}
