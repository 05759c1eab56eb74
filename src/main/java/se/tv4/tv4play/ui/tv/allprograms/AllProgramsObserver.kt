/*
 * Turns the all-programs view model state into UI on the TV page: ImpressionsListener forwards
 * impressions, and AllProgramsObserver renders each AllProgramsState. A ShowPrograms state keeps
 * only the ProgramGridPanel panels of the page and turns each into a grid row of program items
 * with click and item actions. It adds a load-more row at the end when another page exists.
 * Loading and Error only toggle the spinner, and Error also opens a retry dialog. Both classes
 * read shared state from the same AllProgramsFragment, so its fields must be set up before they
 * are called.
 */
package se.tv4.tv4play.ui.tv.allprograms

import se.tv4.tv4play.domain.model.content.panel.ProgramGridPanel
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.ui.common.dialogs.ErrorDialog
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem
import se.tv4.tv4play.ui.tv.lists.program.model.TV4ProgramListItem

class ImpressionsListener(
    private val fragment: AllProgramsFragment
) : Function1<List<ImpressionEvent>, Unit> {
    /**
     * Only the events returned by the filterUnseen call on the fragment's impression cache reach
     * the tracking manager, so the cache decides which impressions are sent.
     */
    override fun invoke(impressions: List<ImpressionEvent>) {
        fragment.trackingManager.trackImpressions(
            fragment.impressionCache.filterUnseen(impressions)
        )
        return
    }
}

class AllProgramsObserver(
    private val fragment: AllProgramsFragment
) : Function1<AllProgramsViewModel.AllProgramsState, Unit> {
    override fun invoke(state: AllProgramsViewModel.AllProgramsState) {
        when (state) {
            is AllProgramsViewModel.AllProgramsState.ShowPrograms -> {
                // The fragment's view binding must exist when a state arrives, because the !!
                // throws otherwise.
                val binding = fragment.binding!!
                val page = state.page
                val grids = page.content.panels.filterIsInstance<ProgramGridPanel>()
                // rowIndex counts only grid panels, because other panel types were filtered out
                // first: for panels [grid A, other, grid B], A gets row 0 and B gets row 1.
                val content = grids.mapIndexed { rowIndex: Int, panel: ProgramGridPanel ->
                    TV4MultipleListItem.TV4MultipleListProgramsGridItem(
                        panel.id,
                        panel.title,
                        ArrayList(panel.items.map { item: ProgramAsset ->
                            TV4ProgramListItem(
                                panel.id,
                                item,
                                item.images.poster2x3.url,
                                ProgramClickHandler(fragment, panel, item, rowIndex),
                                ProgramItemAction(fragment, panel, item, 9)
                            )
                        })
                    )
                }
                val canLoadMore = page.content.pagination.hasNextPage
                val finalContent = when (canLoadMore) {
                    true -> {
                        val listContent = TV4MultipleListItem.TV4MultipleListLoadMoreItem
                        content + listContent
                    }
                    false -> content
                }
                binding.programsList.setItems(finalContent, state.isFreshLoad)
                binding.spinner.background.setVisible(false)
                if (state.isFreshLoad) {
                    binding.programsList.requestFocus()
                }
            }
            is AllProgramsViewModel.AllProgramsState.Loading -> {
                fragment.binding!!.spinner.background.setVisible(true)
            }
            is AllProgramsViewModel.AllProgramsState.Error -> {
                // As on the other TV pages, an error hides the spinner and shows the error dialog,
                // whose retry fetches the first page again.
                fragment.binding!!.spinner.background.setVisible(false)
                ErrorDialog.showErrorDialog(fragment.requireContext(), { fragment.allProgramsViewModel.fetchProgramsPage() })
            }
        }
        return
    }
}
