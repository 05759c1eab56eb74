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
import se.tv4.nordicplayer.ui.dimensionFromView
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.tracking.trackImpressions
import se.tv4.tv4play.ui.mobile.search.SearchViewModel
import se.tv4.tv4play.ui.mobile.search.simple.SearchSimpleItemsAdapter
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListener
import se.tv4.tv4play.ui.tv.lists.basic.LastItemBottomSpacingDecoration
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentSearchSuggestionsBinding

class SearchSuggestionsFragment : Fragment() {

    private val impressionCache: ImpressionCache by inject()
    private val trackingManager: TrackingManager by inject()

    private var _binding: FragmentSearchSuggestionsBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this fragment shares one SearchViewModel with other fragments of
     * the same activity.
     */
    private val searchViewModel: SearchViewModel by viewModel(ownerProducer = { requireActivity() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSearchSuggestionsBinding.inflate(inflater).let {
            _binding = it
            it.root
        }

    /**
     * Emptying the impression cache on pause lets suggestions seen again after returning be
     * tracked again.
     */
    override fun onPause() {
        super.onPause()
        impressionCache.clear()
    }

    /**
     * A new adapter is installed and suggestions are fetched again on every resume, not only when
     * the view is created.
     */
    override fun onResume() {
        super.onResume()
        binding.suggestions.adapter = SearchSimpleItemsAdapter(
            { suggestion -> searchViewModel.onSuggestionSelected(suggestion) },
            { suggestion -> searchViewModel.onSuggestionRemoved(suggestion) },
        )
        searchViewModel.fetchSuggestions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initAllResultsView()

        // The adapter is looked up on each update because onResume replaces it; while none is set,
        // the cast yields null and the list is not submitted.
        searchViewModel.uiStateRef.liveData.observe(viewLifecycleOwner) { suggestions ->
            (binding.suggestions.adapter as? SearchSimpleItemsAdapter)?.submitList(suggestions)
        }

        binding.suggestions.applyWindowInsetsListener()
    }

    private fun initAllResultsView() {
        binding.suggestions.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Impressions are checked on every scroll step, for whatever rows are visible at that
            // moment.
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        recyclerView.trackImpressions(trackingManager, impressionCache)
                    }
                }
            )

            // Adds tile-spacing space below the last row only.
            addItemDecoration(LastItemBottomSpacingDecoration(dimensionFromView(R.dimen.nordicplayer_tile_spacing, this)))
        }

        // reset list scroll when there are new items in the list
        (binding.suggestions.adapter as? SearchSimpleItemsAdapter)?.let { adapter ->
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Inserted rows move the list back to the first item with zero offset, so a new
                // set of suggestions starts from its top.
                override fun onItemRangeInserted(startIndex: Int, itemCount: Int) {
                    val layoutManager = binding.suggestions.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        layoutManager.scrollToPositionWithOffset(0, 0)
                    }
                }
            })
        }
    }
}
