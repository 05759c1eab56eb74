/*
 * Shows one vertical list that holds either the result rows for a non-blank search query or, for a
 * blank query, search history and popular programs. State comes from a SearchViewModel scoped to
 * the activity, so the list follows whatever query the rest of the search screen holds.
 * onViewCreated sets up the layout manager, scroll tracking and the uiState observer. onResume
 * then installs a fresh adapter and asks for suggestions. Each emitted state is turned into rows
 * by suggestionItems. Impressions are tracked on scroll, and the impression cache is emptied on
 * pause.
 */
package se.tv4.tv4play.ui.mobile.search.suggestions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.nordicplayer.ui.ResourceHelpers
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.tracking.trackImpressions
import se.tv4.tv4play.ui.mobile.search.SearchUiState
import se.tv4.tv4play.ui.mobile.search.SearchViewModel
import se.tv4.tv4play.ui.mobile.search.simple.SearchSimpleItemsAdapter
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListener
import se.tv4.tv4play.ui.tv.lists.basic.LastItemBottomSpacingDecoration
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentSearchSuggestionsBinding

class SearchSuggestionsFragment : Fragment() {

    private val impressionCache: ImpressionCache by inject()
    private val trackingManager: TrackingManager by inject()

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentSearchSuggestionsBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity rather than this fragment, so this fragment shares one instance with
     * anything else that asks the same activity for it.
     */
    private val searchViewModel: SearchViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSearchSuggestionsBinding.inflate(inflater).let {
            _binding = it
            it.root
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep a destroyed view alive while it
        // stays in the back stack.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        impressionCache.clear()
    }

    override fun onResume() {
        super.onResume()
        // Suggestions are a one-per-row list, so clicks are reported as list clicks.
        binding.suggestionList.adapter = SearchSimpleItemsAdapter(
            { suggestion, event -> searchViewModel.clickItem(requireContext(), suggestion, event, 1) },
            { searchViewModel.clearSearchHistory() },
        )

        // reset list scroll when there are new items in the list
        (binding.suggestionList.adapter as? SearchSimpleItemsAdapter)?.let { adapter ->
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Scrolls to the top on any insert, wherever the inserted range starts; a
                // submitted list that only changes existing rows does not scroll. Uses _binding
                // because the observer belongs to the adapter and can fire after the view is gone.
                override fun onItemRangeInserted(startIndex: Int, itemCount: Int) {
                    val layoutManager = _binding?.suggestionList?.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        layoutManager.scrollToPositionWithOffset(0, 0)
                    }
                }
            })
        }
        // Runs only after the adapter exists, so rows built from the resulting state have
        // somewhere to go.
        searchViewModel.fetchSuggestions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initAllResultsView()

        // The view lifecycle becomes active in onStart, before onResume installs the adapter, so
        // an emission delivered then finds no adapter and is skipped by the safe cast. Each resume
        // also swaps in an empty adapter, so rows return only with the next emission.
        searchViewModel.uiState.liveData.observe(viewLifecycleOwner) { state ->
            (binding.suggestionList.adapter as? SearchSimpleItemsAdapter)?.submitList(suggestionItems(state))
        }

        applyWindowInsetsListener(binding.suggestionList)
    }

    private fun initAllResultsView() {
        binding.suggestionList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Called on every scroll callback, including the zero-distance calls
                        // RecyclerView makes after layout changes, so rows visible without
                        // scrolling are tracked too.
                        recyclerView.trackImpressions(trackingManager, impressionCache)
                    }
                }
            )

            // Adds tile spacing below the last row only, so the end of the list is not flush with
            // the bottom edge.
            addItemDecoration(LastItemBottomSpacingDecoration(ResourceHelpers.dimensionPixelSize(R.dimen.nordicplayer_tile_spacing, this)))
        }
    }

    private fun suggestionItems(state: SearchUiState): List<SearchItem> {
        // A query of only whitespace counts as blank and shows suggestions rather than results.
        if (!state.searchState.query.isBlank()) {
            val searchState = state.searchState
            val query = searchState.query
            val allResults = searchState.allListResults
            // A missing result set gives no rows at all, with no header and no load-more row.
            val assets = allResults?.all?.items ?: emptyList()
            val sectionTitle = getString(R.string.search_results_all)
            var items: List<SearchItem> = assets.mapIndexed { index, asset -> asset.toSearchItem(index, sectionTitle, query) }
            // A null hasMore counts as false; for example three assets with hasMore true give four
            // rows, the last being the load-more item.
            if (allResults?.all?.hasMore == true) {
                items = items + SearchItem.SearchLoadMoreItem
            }
            return items
        }
        val popularTitle = getString(R.string.search_populars)
        // Other popular types are dropped before indexing, so indices stay contiguous; for example
        // [program, clip, program] gives indices 0 and 1.
        val popularItems = state.popular.filterIsInstance<ProgramAsset>().mapIndexed { index, program ->
            SearchItem.SearchProgramItem(program, index, popularTitle, null)
        }
        val historyTitle = getString(R.string.search_history)
        val historyItems = state.history.mapIndexed { index, asset -> asset.toSearchItem(index, historyTitle, null) }
        val suggestions = ArrayList<SearchItem>()
        // A section's header is added only when it has items. History always comes before popular,
        // so 2 history and 0 popular items give 3 rows.
        if (historyItems.isNotEmpty()) {
            suggestions.add(SearchItem.SearchHistorySectionHeader(historyTitle))
            suggestions.addAll(historyItems)
        }
        if (popularItems.isNotEmpty()) {
            suggestions.add(SearchItem.SearchSectionHeader(popularTitle))
            suggestions.addAll(popularItems)
        }
        return suggestions
    }

    // Any asset type other than the five handled makes the whole update throw.
    private fun Any?.toSearchItem(index: Int, sectionTitle: String, query: String?): SearchItem =
        when (this) {
            is Clip -> SearchItem.SearchClipItem(this, index, sectionTitle, query)
            is SportEvent -> SearchItem.SearchSportEventItem(this, index, sectionTitle, query)
            is Movie -> SearchItem.SearchProgramItem(this, index, sectionTitle, query)
            is Series -> SearchItem.SearchProgramItem(this, index, sectionTitle, query)
            is Page -> SearchItem.SearchPageItem(this, index, query)
            else -> throw UnsupportedOperationException("Unsupported asset $this")
        }
}
