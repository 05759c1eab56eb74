/*
 * Shows sports-event search results as a grid of cards fed by the activity-scoped SearchViewModel.
 * onCreateView inflates the binding, and onViewCreated then configures the grid: layout manager,
 * spacing, paging and impression scroll listeners, and the adapter. Each uiState update becomes a
 * list of SearchItems, with a trailing load-more item while more results exist, and is submitted
 * to SearchSportEventsAdapter. Clicks and scrolls go back to the view model, and the scroll
 * listener reads trackingManager, impressionCache and searchViewModel from this fragment.
 */
package se.tv4.tv4play.ui.mobile.search.sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.nordicplayer.ui.ResourceHelpers
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.createSearchViewType
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.decoration.GridItemMarginDecoration
import se.tv4.tv4play.ui.common.widgets.recyclerview.ThresholdScrollListenerFactory
import se.tv4.tv4play.ui.common.widgets.recyclerview.attachCloseKeyboardOnScroll
import se.tv4.tv4play.ui.mobile.search.SearchViewModel
import se.tv4.tv4play.ui.mobile.search.common.newSearchGridItemSpanSizeLookup
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListener
import se.tv4.tv4play.ui.tv.lists.basic.LastItemBottomSpacingDecoration
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentSearchSportEventsResultBinding

class SearchSportEventResultsFragment : Fragment() {

    private lateinit var binding: FragmentSearchSportEventsResultBinding
    /**
     * Public so SearchSportEventScrollListener can pass it, with trackingManager, to
     * trackImpressions.
     */
    val impressionCache by inject<ImpressionCache>()
    val trackingManager by inject<TrackingManager>()
    val searchViewModel: SearchViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchSportEventsResultBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Emptied on every resume, so impressions recorded before the fragment went to the
        // background are not kept for the next scroll.
        impressionCache.clear()
    }

    /**
     * Runs in the result RecyclerView's scope, so this and the bare calls below refer to
     * binding.resultList.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding.resultList) {
        applyWindowInsetsListener(this, 56)

        // Number of result columns shown per row at the current width
        val maxGridItemSpan = resources.getInteger(R.integer.cards_per_row_max)
        val spanDivider = context.resources.getInteger(R.integer.size_factor_medium)
        // Integer division: with, say, a maximum of 12 spans and a factor of 4, each card takes 4
        // spans and three fit per row, while the grid itself keeps the full span count.
        val itemsPerRow = maxGridItemSpan / spanDivider
        val gridLayoutManager = GridLayoutManager(requireContext(), maxGridItemSpan)

        // Set before any click or scroll, so clickItem and impression tracking describe the same
        // column count the listener receives.
        searchViewModel.viewType = createSearchViewType(itemsPerRow)

        val defaultSpanCount = maxGridItemSpan
        gridLayoutManager.spanSizeLookup = newSearchGridItemSpanSizeLookup(defaultSpanCount, this)
        layoutManager = gridLayoutManager

        val sizeScale = resources.getDimensionPixelSize(R.dimen.tv_size_scale)
        val normalMargin = resources.getDimensionPixelSize(R.dimen.tv_normal_margin)
        val gridItemSpaceDecoration = GridItemMarginDecoration(sizeScale, normalMargin)
        addItemDecoration(gridItemSpaceDecoration)

        // Space below the last item equal to the tab bar height, so the final row can scroll clear
        // of the bar.
        val bottomNavigationToolbarPadding = ResourceHelpers.dimensionPixelSize(R.dimen.tab_bar_height, this)

        addItemDecoration(
            LastItemBottomSpacingDecoration(
                bottomNavigationToolbarPadding,
            ),
        )

        // Asks the view model for the next page when the factory's threshold, given here as 3, is
        // crossed while scrolling.
        addOnScrollListener(
            ThresholdScrollListenerFactory.createScrollThresholdListener(3) {
                searchViewModel.loadMoreSportEvents()
            },
        )

        // Gets the same itemsPerRow as the click handler, so impression and click events report
        // the same view type.
        addOnScrollListener(SearchSportEventScrollListener(this@SearchSportEventResultsFragment, this, itemsPerRow))
        attachCloseKeyboardOnScroll()

        adapter = SearchSportEventsAdapter { item, event ->
            searchViewModel.clickItem(requireContext(), item, event, itemsPerRow)
        }

        // Observed with viewLifecycleOwner so updates stop when the view is destroyed while the
        // fragment lives on.
        searchViewModel.uiState.liveData.observe(viewLifecycleOwner) { state ->
            val searchState = state.searchState
            val query = searchState.query
            val sectionTitle = getString(R.string.search_tabs_sports)
            // Null typed results or a null sports section give an empty list, which clears the
            // grid.
            val events = searchState.typedListResults?.sportEvents?.items ?: emptyList()
            // The index counts only SportEvent entries, so each item's index matches its place in
            // the grid.
            var items: List<SearchItem> = events.filterIsInstance<SportEvent>().mapIndexed { index, event ->
                SearchItem.SearchSportEventItem(event, index, sectionTitle, query)
            }
            // Only an explicit true appends the load-more cell; a null hasMore counts as no
            // further pages.
            if (searchState.typedListResults?.sportEvents?.hasMore == true) {
                items = items + SearchItem.SearchLoadMoreItem
            }
            (binding.resultList.adapter as? SearchSportEventsAdapter)?.submitList(items)
        }
    }
}
