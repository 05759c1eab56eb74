package se.tv4.tv4play.ui.mobile.player.cliplayer.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.urbanairship.messagecenter.e
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedStateViewModel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerViewModel
import se.tv4.tv4play.ui.mobile.ActionDispatcher
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpSwitchFunction
import se.tv4.tv4play.ui.mobile.clips.adapters.ClipsPageAdapter
import se.tv4.tv4play.ui.mobile.player.cliplayer.ClipPlayerViewModel
import se.tv4.tv4playtab.databinding.FragmentClipListBinding

class ClipListFragment : Fragment() {

    /**
     * These view models are shared with the host, so list and player read the same state.
     */
    private val clipListViewModel by sharedStateViewModel<ClipListViewModel>()

    private val clipPlayerViewModel by sharedStateViewModel<ClipPlayerViewModel>()
    private val playerViewModel by sharedStateViewModel<PlayerViewModel>()

    lateinit var clipListAdapter: ClipsPageAdapter

    private var binding: FragmentClipListBinding? = null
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
        // The current page id is reapplied on each resume, since the panel may have changed while
        // paused.
        clipListAdapter.currentPageId = clipPlayerViewModel.getPanelId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // clipListAdapter is lateinit and first set here; onResume relies on onViewCreated having
        // run.
        clipListAdapter = ClipsPageAdapter(
            trackingManager,
            impressionCache,
            CdpSwitchFunction(12),
            ClipListAdapterCallback(this, 0),
            ClipListAdapterCallback(this, 1),
            CdpSwitchFunction(13),
            ActionDispatcher(this, 14),
            ClipListEventHandler(this, 0),
            false,
        )

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = clipListAdapter
            // With no item animator, list updates redraw in place without change animations.
            itemAnimator = null
            addItemDecoration(VerticalSpacingDecorator())
        }

        binding!!.swipeRefresh.apply {
            setOnRefreshListener(e(this@ClipListFragment, 9))
            // The refresh listener is attached but pull-to-refresh stays disabled until something
            // enables it.
            isEnabled = false
        }

        // Observers use viewLifecycleOwner so they stop before onDestroyView clears binding.
        playerViewModel.contentState.observe(viewLifecycleOwner, Observer(ClipListEventHandler(this, 1)))

        clipListViewModel.combinedState.observe(viewLifecycleOwner, Observer(ClipListEventHandler(this, 2)))
    }
}
