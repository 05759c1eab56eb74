/*
 * Shows clip search results as a paged grid driven by the activity-scoped SearchViewModel.
 * onViewCreated sets up the layout, decorations, scroll listeners and adapter, then observes the
 * view model's UI state and submits clip rows, plus a load-more row when the backend has more.
 * Scrolling both asks the view model for more clips and reports impressions through the
 * ImpressionCache, which onDestroyView clears along with the binding. The binding exists only
 * between onCreateView and onDestroyView, and the non-null assertions depend on that window.
 */
package se.tv4.tv4play.ui.mobile.search.clips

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
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.createSearchViewType
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.decoration.GridItemMarginDecoration
import se.tv4.tv4play.ui.common.tracking.trackImpressions
import se.tv4.tv4play.ui.common.widgets.recyclerview.ThresholdScrollListenerFactory
import se.tv4.tv4play.ui.common.widgets.recyclerview.attachCloseKeyboardOnScroll
import se.tv4.tv4play.ui.common.widgets.recyclerview.getVisibleItemRange
import androidx.fragment.app.DialogFragment
import se.tv4.tv4play.ui.tv.contextmenu.clipToConfig
import se.tv4.tv4play.ui.mobile.contextmenu.ContextMenuFragment
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4play.ui.mobile.search.SearchViewModel
import se.tv4.tv4play.ui.mobile.search.common.newSearchGridItemSpanSizeLookup
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListener
import se.tv4.tv4play.ui.tv.lists.basic.LastItemBottomSpacingDecoration
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentSearchClipsResultBinding

class SearchClipResultsFragment : Fragment() {

    /**
     * Set in onCreateView and set back to null in onDestroyView, so the fragment drops its views
     * while it outlives them.
     */
    private var binding: FragmentSearchClipsResultBinding? = null

    private val impressionCache by inject<ImpressionCache>()
    private val trackingManager by inject<TrackingManager>()

    private val searchViewModel by activityViewModel<SearchViewModel>()

    /**
     * Lazy because resources can only be read once the fragment is attached.
     */
    private val spanCount by lazy { resources.getInteger(R.integer.search_grid_span_count) }

    /**
     * Number of clips per row, by integer division: a span count of 6 with a clip width of 3 gives
     * 2, and 5 with 2 also gives 2.
     */
    private val viewTypeValue by lazy {
        spanCount / resources.getInteger(R.integer.search_clip_span_width)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent and not attached, since the fragment manager adds the returned
        // root itself.
        binding = FragmentSearchClipsResultBinding.inflate(
            inflater,
            null,
            false
        )

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied with the view, so a later view hierarchy starts without impressions
        // recorded by this one.
        impressionCache.clear()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyWindowInsetsListener(binding!!.resultList, 56)

        with(binding!!.resultList) {
            val viewType = createSearchViewType(viewTypeValue)
            // Stored on the shared view model before any click or impression can come from this
            // grid.
            searchViewModel.viewType = viewType

            layoutManager = GridLayoutManager(requireContext(), spanCount).apply {
                // Qualified receivers are needed because inside apply `this` is the layout
                // manager; the lookup gets the fragment's span count and the RecyclerView.
                spanSizeLookup = newSearchGridItemSpanSizeLookup(this@SearchClipResultsFragment.spanCount, this@with)
            }

            val spacing = resources.getDimensionPixelSize(R.dimen.normal_grid_spacing)
            val contentMargin = resources.getDimensionPixelSize(R.dimen.space100)
            addItemDecoration(GridItemMarginDecoration(spacing, contentMargin))
            addItemDecoration(LastItemBottomSpacingDecoration(ResourceHelpers.dimensionPixelSize(R.dimen.grid_last_row_spacing, this)))

            // Paging trigger: calls loadMoreClips when scrolling reaches the factory's threshold
            // of 3.
            addOnScrollListener(
                ThresholdScrollListenerFactory.createScrollThresholdListener(
                    threshold = 3,
                    action = { searchViewModel.loadMoreClips() },
                ),
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Two impression paths run on each scroll: the generic one keyed by the cache,
                    // and the view model's one, which gets the clips now visible.
                    recyclerView.trackImpressions(trackingManager, impressionCache)

                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    val visibleRange = layoutManager.getVisibleItemRange()

                    // Takes only the adapter items inside the visible range; with no
                    // SearchClipAdapter set, an empty list is sent.
                    val items = (adapter as? SearchClipAdapter)
                        ?.currentList
                        ?.slice(visibleRange)
                        ?: emptyList()
                    searchViewModel.trackImpressions(createSearchViewType(viewTypeValue), items)
                }
            })

            attachCloseKeyboardOnScroll()

            adapter = SearchClipAdapter(
                onItemClick = { item, itemTracking ->
                    searchViewModel.clickItem(
                        requireContext(),
                        item,
                        itemTracking,
                        viewTypeValue,
                    )
                },
                onMoreClick = { item, assetMetaData ->
                    childFragmentManager
                        .let { fm ->
                            val contextMenuFragment =
                                fm.findFragmentByTag("ContextMenuFragment") as DialogFragment?
                                    ?:
                                    // No fragment with this tag yet, create a new instance.
                                    ContextMenuFragment.newInstance(
                                        item.asset.clipToConfig(),
                                        PagePanelSource.fromPageName(assetMetaData.panelMetaData.pageName)
                                    )

                            // Skips show when the found menu is already resumed, which is the case
                            // while it is on screen.
                            if (!contextMenuFragment.isResumed) {
                                contextMenuFragment.show(
                                    fm,
                                    "ContextMenuFragment"
                                )
                            }
                        }
                },
            )
        }

        // Tied to the view lifecycle, so updates stop at onDestroyView; the safe calls tolerate a
        // missing binding or adapter.
        searchViewModel.uiState.liveData.observe(viewLifecycleOwner) { state ->
            val searchState = state.searchState
            val query = searchState.query
            val sectionTitle = getString(R.string.search_tabs_clips)
            val clips = searchState.typedListResults?.clips?.items ?: emptyList()
            // Non-Clip entries are dropped before indexing, so [clip, other, clip] yields
            // positions 0 and 1.
            var items: List<SearchItem> = clips.filterIsInstance<Clip>().mapIndexed { index, clip ->
                SearchItem.SearchClipItem(clip, index, sectionTitle, query)
            }
            // The load-more row goes last, and only when the backend reports more clips.
            if (searchState.typedListResults?.clips?.hasMore == true) {
                items = items + SearchItem.SearchLoadMoreItem
            }
            (binding?.resultList?.adapter as? SearchClipAdapter)?.submitList(items)
        }
    }

    companion object
}
