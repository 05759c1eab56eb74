/*
 * Shows one panel's items as a paged grid and reports page views and item impressions. The view
 * model comes from the activity, so it and its loaded panel are shared with the activity and
 * outlive this fragment's view. onViewCreated wires the adapter, a grid whose column count comes
 * from a resource, margin decorations that use the same span lookup, and a scroll listener for
 * impressions. It then observes the view model's state for the lifetime of the view. The view
 * model's panelSource must be set before onResume, because the page-view path is read from it.
 */
package se.tv4.tv4play.ui.mobile.showall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.decoration.GridItemMarginDecoration
import se.tv4.tv4play.ui.common.decoration.GridItemTopBottomMarginDecoration
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.common.tracking.trackImpressions
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentPanelShowAllBinding

class ShowAllFragment : Fragment() {

    private val trackingManager: TrackingManager by inject()

    private val impressionCache: ImpressionCache by inject()

    internal val playerLauncher: PlayerLauncher by inject()

    internal val viewModel: ShowAllViewModel by activityViewModel()

    /**
     * Non-null only between onCreateView and onDestroyView, so the `!!` reads here must stay
     * inside that window.
     */
    private var binding: FragmentPanelShowAllBinding? = null

    /**
     * Dismissed and cleared with the view, so the dialog does not outlive the layout it was shown
     * over.
     */
    internal var dialog: AlertDialog? = null

    /**
     * Assigned in onViewCreated, and rebuilt each time the view is recreated.
     */
    internal lateinit var adapter: ShowAllAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPanelShowAllBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null

        impressionCache.clear()

        dialog?.dismiss()
        dialog = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reports the page view again.
        trackingManager.trackPageEvent(PageEvent.PageViewEvent(viewModel.getShowAllPath()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each callback gets this fragment and an index that tells the adapter's actions apart.
        adapter = ShowAllAdapter(
            trackingManager = trackingManager,
            impressionCache = impressionCache,
            onOpenProgram = ShowAllFragmentCallback(this, 0),
            onOpenPlayer = ShowAllFragmentCallback(this, 1),
            onOpenMoreOptions = ShowAllFragmentCallback(this, 2),
            onLoadMorePanelItems = ShowAllFetchOrFinishAction(this, 0)
        )

        val recyclerView = binding!!.recyclerView

        recyclerView.adapter = adapter
        val itemCountPerRow = recyclerView.resources.getInteger(R.integer.show_all_items_per_row)
        // A single lookup is shared by the layout manager and the top/bottom decoration, so both
        // split items into rows the same way.
        val spanSizeLookup = newShowAllGridItemSpanSizeLookup(itemCountPerRow, recyclerView)
        recyclerView.layoutManager = GridLayoutManager(requireContext(), itemCountPerRow).apply {
            this.spanSizeLookup = spanSizeLookup
        }

        val itemSideMargin = recyclerView.resources.getDimensionPixelSize(R.dimen.margin_mini)
        val itemTopBottomMargin = recyclerView.resources.getDimensionPixelSize(R.dimen.margin_small)
        recyclerView.addItemDecoration(GridItemMarginDecoration(spacing = itemSideMargin))
        recyclerView.addItemDecoration(
            GridItemTopBottomMarginDecoration(
                spanCount = itemCountPerRow,
                spanSizeLookup = spanSizeLookup,
                edgeMargin = itemTopBottomMargin
            )
        )

        // Impressions are checked on every scroll step, not only when scrolling stops.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                recyclerView.trackImpressions(trackingManager, impressionCache)
            }
        })

        // Bound to viewLifecycleOwner, so updates stop when the view and its binding are
        // destroyed.
        viewModel.liveState.observe(viewLifecycleOwner, ShowAllFragmentCallback(this, 3)::invoke)
    }
}
