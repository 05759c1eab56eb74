/*
 * Shows a clips list in a RecyclerView through ClipsPageAdapter. Its callbacks are routed to
 * CdpSwitchFunction, ClipListActionHandler and ClipListStateObserver instances, each built with an
 * integer selector. The adapter is created in onViewCreated, and onResume then sets the current
 * page id from the clip player view model. Two observers follow the player's content state and the
 * list's combined state, both tied to the view lifecycle.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerViewModel
import se.tv4.tv4play.ui.mobile.clips.decorators.VerticalSpacingDecorator
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpSwitchFunction
import se.tv4.tv4play.ui.mobile.clips.adapters.ClipsPageAdapter
import se.tv4.tv4play.ui.mobile.player.cliplayer.ClipPlayerViewModel
import se.tv4.tv4playtab.databinding.FragmentClipListBinding

class ClipListFragment : Fragment() {

    /**
     * The activity-scoped view models are shared with other fragments hosted by the same activity.
     */
    internal val clipListViewModel by activityViewModel<ClipListViewModel>()

    private val clipPlayerViewModel by activityViewModel<ClipPlayerViewModel>()
    internal val playerViewModel by activityViewModel<PlayerViewModel>()

    /**
     * Accessing this before onViewCreated throws, because lateinit has no value until then.
     */
    lateinit var clipListAdapter: ClipsPageAdapter

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    internal var binding: FragmentClipListBinding? = null
    private val impressionCache by inject<ImpressionCache>()
    private val trackingManager by inject<TrackingManager>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentClipListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // This relies on onViewCreated having run first, which creates the adapter.
        clipListAdapter.currentPageId = clipPlayerViewModel.getPanelId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The handlers and observers receive this fragment and reach back into its view models and
        // binding.
        clipListAdapter = ClipsPageAdapter(
            trackingManager,
            impressionCache,
            { CdpSwitchFunction(12)(it) },
            ClipListActionHandler(this, 0),
            ClipListActionHandler(this, 1),
            { CdpSwitchFunction(13)(it) },
            // More items for the clips panel the view model holds
            { clipListViewModel.findClipsPanel()?.let { clipListViewModel.pageUseCase.loadMoreClips(it.id) } },
            ClipListStateObserver(this, 0),
            false,
        )

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = clipListAdapter
            // With no item animator, list updates appear without animation.
            itemAnimator = null
            addItemDecoration(VerticalSpacingDecorator())
        }

        binding!!.swipeRefresh.apply {
            setOnRefreshListener { clipListViewModel.loadPanel() }
            // The refresh listener is attached, but the swipe gesture cannot trigger it while the
            // view is disabled.
            isEnabled = false
        }

        // Both observers use viewLifecycleOwner, so they stop receiving updates at onDestroyView,
        // when binding becomes null.
        playerViewModel.contentState.observe(viewLifecycleOwner, Observer(ClipListStateObserver(this, 1)))

        clipListViewModel.combinedState.observe(viewLifecycleOwner, Observer(ClipListStateObserver(this, 2)))
    }
}
