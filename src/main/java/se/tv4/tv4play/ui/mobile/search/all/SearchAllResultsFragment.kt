package se.tv4.tv4play.ui.mobile.search.all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.ranges.IntRange
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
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
import se.tv4.tv4playtab.databinding.FragmentSearchAllResultBinding

class SearchAllResultsFragment : Fragment() {

    private var binding: FragmentSearchAllResultBinding? = null

    private val impressionCache: ImpressionCache by inject()

    private val trackingManager: TrackingManager by inject()

    private val searchViewModel: SearchViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentSearchAllResultBinding.inflate(inflater).let {
            binding = it
            it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set in onCreateView, which always runs before this, so the non-null
        // assertion holds here.
        val binding = binding!!

        binding.allResults.applyWindowInsetsListener()

        binding.allResults.apply {
            layoutManager = LinearLayoutManager(requireContext())

            // Loads more results when the list is scrolled close to its end
            addOnScrollListener(
                ThresholdScrollListenerFactory.createScrollThresholdListener(6) {
                    searchViewModel.loadMore()
                }
            )

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Runs on every scroll pixel, so both the per-row and list-level impression
                    // reports must tolerate repeated calls for the same rows.
                    recyclerView.trackImpressions(trackingManager, impressionCache)

                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // The slice covers only the rows currently on screen; when either end is
                    // NO_POSITION, as with an empty list, the range is empty so nothing is
                    // reported.
                    val range = if (layoutManager.e1() != RecyclerView.NO_POSITION && layoutManager.f1() != RecyclerView.NO_POSITION) layoutManager.e1()..layoutManager.f1() else IntRange.EMPTY
                    val searchSimpleAdapter = adapter as? SearchSimpleItemsAdapter
                    // A non-null range that runs past the end of the submitted list would make
                    // slice throw, so the range must come from the same adapter whose list is
                    // sliced.
                    val currentList = searchSimpleAdapter?.currentList?.slice(range) ?: emptyList()
                    searchViewModel.trackImpressions(ListSearchViewType.ALL, currentList)
                }
            })
            attachCloseKeyboardOnScroll()

            adapter = SearchSimpleItemsAdapter({ item -> searchViewModel.onSimpleResultClicked(item) }, null)

            addItemDecoration(se.tv4.tv4play.ui.tv.lists.basic.LastItemBottomSpacingDecoration(se.tv4.nordicplayer.ui.ResourceHelpers.dimensionFromView(se.tv4.tv4play.R.dimen.tv4_spacing_s_20_24, this)))
        }

        // The binding is read again at delivery time rather than captured, so a result arriving
        // after the view is gone is dropped instead of touching a dead view.
        searchViewModel.uiStateRef.listOfDataChanged.observe(viewLifecycleOwner) { results ->
            (this@SearchAllResultsFragment.binding?.allResults?.adapter as? SearchSimpleItemsAdapter)?.submitList(results)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache lets items seen before the view was torn down count as new
        // impressions when it is rebuilt.
        impressionCache.clear()
    }

    companion object
}
