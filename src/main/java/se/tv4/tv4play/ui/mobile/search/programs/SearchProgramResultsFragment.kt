/*
 * Shows the program tab of search results as a grid and feeds it from the activity-scoped
 * SearchViewModel. onViewCreated sets up the grid: it builds the layout manager, decorations and
 * two scroll listeners, one that loads more programs near the end and one that tracks impressions.
 * It then observes uiState and turns its program results into SearchItems for
 * SearchProgramAdapter. The grid's view type is derived from two integer resources. The fragment
 * holds its binding only between onCreateView and onDestroyView, and it clears the impression
 * cache on every stop.
 */
package se.tv4.tv4play.ui.mobile.search.programs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.nordicplayer.ui.ResourceHelpers
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.createSearchViewType
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.decoration.GridItemMarginDecoration
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4play.ui.common.tracking.trackImpressions
import se.tv4.tv4play.ui.common.widgets.recyclerview.ThresholdScrollListenerFactory
import se.tv4.tv4play.ui.common.widgets.recyclerview.attachCloseKeyboardOnScroll
import se.tv4.tv4play.ui.common.widgets.recyclerview.getVisibleItemRange
import se.tv4.tv4play.ui.mobile.search.SearchViewModel
import se.tv4.tv4play.ui.mobile.search.common.newSearchGridItemSpanSizeLookup
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListener
import se.tv4.tv4play.ui.tv.lists.basic.LastItemBottomSpacingDecoration
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentSearchProgramsResultBinding

class SearchProgramResultsFragment : Fragment() {

    companion object {
        private const val SEARCH_PROGRAM_ROW_SIZE = 2
    }

    private var binding: FragmentSearchProgramsResultBinding? = null
    private val trackingManager : TrackingManager by inject()
    /**
     * Shared with trackImpressions on scroll; cleared in onStop.
     */
    val impressionCache : ImpressionCache by inject()
    val viewModel : SearchViewModel by activityViewModel()

    val columns = lazy {
        resources.getInteger(R.integer.search_grid_columns)
    }

    /**
     * The column count is divided by a row-size resource. For example, 4 columns with a row size
     * of 2 give view type 2. Integer division drops any remainder.
     */
    private val viewType = lazy {
        columns.value / resources.getInteger(R.integer.search_grid_row_size_by_viewtype)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSearchProgramsResultBinding.inflate(inflater).also {
            this.binding = it
        }
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // Starting again after a stop begins with an empty cache.
        impressionCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! depends on onCreateView having stored the binding first.
        val resultListView = binding!!.resultList
        // Set before the adapter and listeners exist, so any click or impression from this grid
        // reports this view type.
        viewModel.viewType = createSearchViewType(viewType.value)

        val layoutManager = GridLayoutManager(requireContext(), columns.value)
        // The span lookup gets the same column count as the layout manager, so span sizes and
        // columns match.
        layoutManager.spanSizeLookup = newSearchGridItemSpanSizeLookup(columns.value, resultListView)
        resultListView.layoutManager = layoutManager
        val margin = resultListView.resources.getDimensionPixelSize(R.dimen.card_margin)
        resultListView.addItemDecoration(GridItemMarginDecoration(spacing = margin))
        resultListView.addItemDecoration(LastItemBottomSpacingDecoration(bottomSpacing = ResourceHelpers.dimensionPixelSize(R.dimen.normal_padding, resultListView)))
        // SEARCH_PROGRAM_ROW_SIZE (2) is the threshold passed to the scroll listener that calls
        // loadMorePrograms.
        resultListView.addOnScrollListener(
            ThresholdScrollListenerFactory.createScrollThresholdListener(
                threshold = SEARCH_PROGRAM_ROW_SIZE,
                action = viewModel::loadMorePrograms
            )
        )

        resultListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Each scroll event reports impressions from the visible holders, using the shared
                // cache.
                recyclerView.trackImpressions(trackingManager = trackingManager, impressionCache = impressionCache)

                val visibleItems = (recyclerView.layoutManager as GridLayoutManager).getVisibleItemRange()
                val adapter = resultListView.adapter
                val currentList = (adapter as? SearchProgramAdapter)?.currentList
                // The visible positions index into the adapter's current list. If the adapter is
                // not a SearchProgramAdapter, an empty list is tracked.
                val visibleAssets = currentList?.slice(visibleItems) ?: emptyList()
                viewModel.trackImpressions(viewType = createSearchViewType(viewType.value), results = visibleAssets)
            }
        })

        resultListView.attachCloseKeyboardOnScroll()

        // Each click passes the view type along with the item and its prepared click event.
        resultListView.adapter = SearchProgramAdapter(onClick = { item, event -> viewModel.clickItem(requireContext(), item, event, viewType.value) })

        // Tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.uiState.liveData.observe(viewLifecycleOwner) { state ->
            val searchState = state.searchState
            val query = searchState.query
            val sectionTitle = getString(R.string.search_tabs_programs)
            // A missing result set or missing programs gives an empty list.
            val programs = searchState.typedListResults?.programs?.items ?: emptyList()
            // Assets that are not ProgramAsset are dropped before indexing, so each index is the
            // program's position among the kept items.
            var items: List<SearchItem> = programs.filterIsInstance<ProgramAsset>().mapIndexed { index, program ->
                SearchItem.SearchProgramItem(program, index, sectionTitle, query)
            }
            // The load-more item is added only when hasMore is exactly true, so a null result adds
            // none.
            if (searchState.typedListResults?.programs?.hasMore == true) {
                items = items + SearchItem.SearchLoadMoreItem
            }
            (binding?.resultList?.adapter as? SearchProgramAdapter)?.submitList(items)
        }

        applyWindowInsetsListener(binding!!.resultList, 16)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views; the observer's safe calls cope with the binding
        // being null.
        binding = null
    }
}
