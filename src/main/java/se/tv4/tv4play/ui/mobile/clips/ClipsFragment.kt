/*
 * Shows the clips page as a vertical list driven by the page view model's combined state, and
 * reports a page view on every resume once a page id is known. The binding is inflated first, then
 * the adapter is built with handlers that call back into this fragment, then state observation
 * starts. trackPageView needs that adapter to exist. Both swipe refresh and the offline screen's
 * result go to a refresh listener.
 */
package se.tv4.tv4play.ui.mobile.clips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.favorites.FavoritesViewModel
import se.tv4.tv4play.ui.common.offline.DownloadViewModel
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.clips.adapters.ClipsPageAdapter
import se.tv4.tv4play.ui.mobile.clips.decorators.VerticalSpacingDecorator
import se.tv4.tv4play.ui.mobile.page.OpenOfflineScreenContract
import se.tv4.tv4playtab.databinding.FragmentClipsBinding

class ClipsFragment : BaseFragment() {

    private val trackingManager: TrackingManager by inject()
    private val impressionCache: ImpressionCache by inject()
    internal val playerLauncher: PlayerLauncher by inject()
    internal val pageViewModel: ClipsPageViewModel by viewModel()
    private val favoritesViewModel: FavoritesViewModel by viewModel()
    /**
     * Scoped to the host activity, unlike the fragment-scoped view models above, so its download
     * state is shared with that activity.
     */
    val downloadViewModel: DownloadViewModel by activityViewModel()

    lateinit var binding: FragmentClipsBinding
    lateinit var pageAdapter: ClipsPageAdapter
    /**
     * Registering in a property initializer meets the Activity Result API rule that registration
     * happens before the fragment starts.
     */
    val activityResultLauncher =
        registerForActivityResult(OpenOfflineScreenContract(), ClipsRefreshListener(this))
    var pageId: String? = null

    fun trackPageView() {
        // Does nothing while pageId is null, and otherwise tags the adapter, the favorites
        // tracking and the page view event with the same id.
        pageId?.let {
            pageAdapter.currentPageId = it
            favoritesViewModel.trackingParams = FavoritesViewModel.TrackingParams(it)
            trackingManager.trackPageEvent(PageEvent.PageViewEvent(it))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClipsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        trackPageView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Handlers of one class differ only by their integer argument, so each instance is bound
        // to a separate adapter slot.
        pageAdapter = ClipsPageAdapter(
            trackingManager,
            impressionCache,
            ClipsStateHandler(this, 1),
            ClipsPanelActionHandler(this, 0),
            ClipsPanelActionHandler(this, 1),
            ClipsStateHandler(this, 2),
            ClipsActionHandler(this, 0),
            ClipsStateHandler(this, 3),
            hideErrorDialogAction = true
        )
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = pageAdapter
            itemAnimator = null
            addItemDecoration(VerticalSpacingDecorator())
        }
        binding.swipeRefresh.run {
            setOnRefreshListener(ClipsRefreshListener(this@ClipsFragment))
            // The refresh listener is attached, but the gesture starts disabled here.
            isEnabled = false
        }
        pageViewModel.combinedState.observe(viewLifecycleOwner, Observer(ClipsStateHandler(this, 0)))
    }
}
