/*
 * Shows every search result as one vertical list and keeps it in step with the activity-scoped
 * SearchViewModel. The view model's UI state is observed and each asset is mapped to a SearchItem,
 * with a load-more row added when more results exist, before the list is handed to a
 * SearchSimpleItemsAdapter. While the user scrolls, the fragment asks the view model for more
 * results, reports impressions for the visible rows and closes the keyboard. The binding exists
 * only between onCreateView and onDestroyView, and onDestroyView also empties the impression
 * cache.
 */
package se.tv4.tv4play.ui.mobile.search.all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.nordicplayer.ui.ResourceHelpers
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.ListSearchViewType
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.tracking.trackImpressions
import se.tv4.tv4play.ui.common.widgets.recyclerview.ThresholdScrollListenerFactory
import se.tv4.tv4play.ui.common.widgets.recyclerview.attachCloseKeyboardOnScroll
import se.tv4.tv4play.ui.mobile.search.SearchViewModel
import se.tv4.tv4play.ui.mobile.search.simple.SearchSimpleItemsAdapter
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListener
import se.tv4.tv4play.ui.tv.lists.basic.LastItemBottomSpacingDecoration
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentSearchAllResultBinding

class SearchAllResultsFragment : Fragment() {

    private var binding: FragmentSearchAllResultBinding? = null

    private val impressionCache: ImpressionCache by inject()

    private val trackingManager: TrackingManager by inject()

    private val searchViewModel: SearchViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with no parent and keeps the binding for onViewCreated and the state observer,
        // returning its root as the fragment view.
        return FragmentSearchAllResultBinding.inflate(inflater).let {
            binding = it
            it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This cannot be null here because onCreateView always assigns the binding before
        // onViewCreated runs.
        val binding = binding!!

        applyWindowInsetsListener(binding.resultList)

        binding.resultList.apply {
            layoutManager = LinearLayoutManager(requireContext())

            // Loads more results when the list is scrolled close to its end
            addOnScrollListener(
                ThresholdScrollListenerFactory.createScrollThresholdListener(6) {
                    // This callback comes from the factory listener, built with the argument 6,
                    // and asks the view model for the next page of results.
                    searchViewModel.loadMoreAll()
                }
            )

            // Runs on every scroll and reports impressions twice: once through the RecyclerView
            // extension with the injected cache, and once through the view model for the rows now
            // on screen.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    recyclerView.trackImpressions(trackingManager, impressionCache)

                    // This cast holds because the layout manager is set to a LinearLayoutManager
                    // just above.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // If the first and last visible positions are 2 and 5, the range is 2..5 and
                    // four items are reported. Either position being NO_POSITION, as with an empty
                    // list, gives an empty range.
                    val range = if (layoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION && layoutManager.findLastVisibleItemPosition() != RecyclerView.NO_POSITION) layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition() else IntRange.EMPTY
                    val searchSimpleAdapter = adapter as? SearchSimpleItemsAdapter
                    // If the adapter is not a SearchSimpleItemsAdapter or has no list, nothing is
                    // reported.
                    val currentList = searchSimpleAdapter?.currentList?.slice(range) ?: emptyList()
                    searchViewModel.trackImpressions(ListSearchViewType, currentList)
                }
            })
            attachCloseKeyboardOnScroll()

            // One result per row, so clicks are reported as list clicks.
            adapter = SearchSimpleItemsAdapter({ item, event -> searchViewModel.clickItem(requireContext(), item, event, 1) }, null)

            // Adds extra bottom spacing after the last row, sized from a dimension resource.
            addItemDecoration(LastItemBottomSpacingDecoration(ResourceHelpers.dimensionPixelSize(R.dimen.tv4_spacing_s_20_24, this)))
        }

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed,
        // while the view model outlives the fragment.
        searchViewModel.uiState.liveData.observe(viewLifecycleOwner) { state ->
            val searchState = state.searchState
            val query = searchState.query
            val assets = searchState.allListResults?.all?.items ?: emptyList()
            val sectionTitle = getString(R.string.search_results_all)
            // The map index becomes each item's position. Movies and series share
            // SearchProgramItem, and page items take no section title. Any other asset type
            // throws, which crashes the observer.
            var items: List<SearchItem> = assets.mapIndexed { index, asset ->
                when (asset) {
                    is Clip -> SearchItem.SearchClipItem(asset, index, sectionTitle, query)
                    is SportEvent -> SearchItem.SearchSportEventItem(asset, index, sectionTitle, query)
                    is Movie -> SearchItem.SearchProgramItem(asset, index, sectionTitle, query)
                    is Series -> SearchItem.SearchProgramItem(asset, index, sectionTitle, query)
                    is Page -> SearchItem.SearchPageItem(asset, index, query)
                    else -> throw UnsupportedOperationException("Unsupported asset $asset")
                }
            }
            // Ten assets with hasMore set give eleven rows, with the load-more row always last.
            if (searchState.allListResults?.all?.hasMore == true) {
                items = items + SearchItem.SearchLoadMoreItem
            }
            (this@SearchAllResultsFragment.binding?.resultList?.adapter as? SearchSimpleItemsAdapter)?.submitList(items)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the impression cache when the view is torn down, before the binding is released.
        impressionCache.clear()
        binding = null
    }

    companion object
}
