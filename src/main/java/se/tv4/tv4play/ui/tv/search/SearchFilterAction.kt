/*
 * When invoked, sets the view model's asset filter from kind: 0 all, 1 programs, 2 clips, 3 sport
 * events, and any other value pages.
 */
package se.tv4.tv4play.ui.tv.search

class SearchFilterAction(
    private val fragment: SearchFragment,
    private val kind: Int,
): () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.viewModel.setFilter(SearchAssetFilter.ALL)
            1 -> fragment.viewModel.setFilter(SearchAssetFilter.PROGRAMS)
            2 -> fragment.viewModel.setFilter(SearchAssetFilter.CLIPS)
            3 -> fragment.viewModel.setFilter(SearchAssetFilter.SPORT_EVENTS)
            else -> fragment.viewModel.setFilter(SearchAssetFilter.PAGES)
        }
    }
}
