/*
 * Shows a TV screen with a list of page filters beside a list of clip panels, where pressing left
 * or right moves focus between them. onCreateView inflates the layout and checks every required
 * child view, throwing if one is missing. onViewCreated then wires the page adapter to the clips
 * view model, installs the focus-search interceptors and observes the combined state.
 * pageFiltersActive records which list focusPageFilter or focusClipPanel last focused, and
 * restoreFocus returns there. Every member uses binding with !!, so onCreateView must have run
 * first.
 */
package se.tv4.tv4play.ui.tv.clips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.favorites.FavoritesViewModel
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.common.widgets.view.focusView
import se.tv4.tv4play.ui.mobile.clips.ClipsPageViewModel
import se.tv4.tv4play.ui.mobile.clips.adapters.PagesAdapter
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListView
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentTvClipsBinding
import se.tv4.tv4playtab.databinding.LayoutSpinnerTransparentBackgroundBinding

class ClipsFragment : Fragment(), FocusableFragment {

    companion object

    internal var binding: FragmentTvClipsBinding? = null
    internal var trackingPageName: String? = null
    internal val trackingManager: TrackingManager by inject()
    internal val impressionCache: ImpressionCache by inject()
    internal val tvPlayerLauncher: TvPlayerLauncher by inject()
    internal val clipsPageViewModel by viewModel<ClipsPageViewModel>()
    internal val favoritesViewModel by viewModel<FavoritesViewModel>()

    internal val tvHubViewModel by activityViewModels<TvHubViewModel>()

    private var pageFiltersActive = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter gets clipsPageViewModel.selectPage as a function reference, so page
        // selection is handled by the view model.
        binding!!.pageFilters.setAdapter(PagesAdapter(clipsPageViewModel::selectPage))
        // Pressing right from a focused page filter moves focus to the selected clip panel. The
        // default focus search goes on either way.
        binding!!.pageFilters.onInterceptFocusSearch = { focused, direction, _, _, _ ->
            if (focused != null && direction == View.FOCUS_RIGHT) {
                focusClipPanel(binding!!.clipPanels.selectedPosition)
            }

            null
        }

        // This is the counterpart of the page filter interceptor: pressing left from the clip
        // panels refocuses the selected page filter. Returning null leaves the default focus
        // search in place.
        binding!!.clipPanels.onInterceptFocusSearch = { _, direction, _, _ ->
            if (direction == View.FOCUS_LEFT) {
                focusPageFilter(getPagesAdapter().selectedPosition)
            }

            null
        }

        // The focused row is kept by the list itself as its selectedPosition.
        binding!!.clipPanels.trackingPageName = trackingPageName

        // Each impression builds a new ClipsFragmentLambda from this fragment and argument 1, then
        // passes it the impression.
        binding!!.clipPanels.impressionCallback = { ClipsFragmentLambda(this, 1)(it) }

        // The observer is bound to viewLifecycleOwner, so LiveData stops delivering once the view
        // is destroyed. Each state is handed to a ClipsFragmentLambda built with argument 2.
        clipsPageViewModel.combinedState.observe(viewLifecycleOwner) { ClipsFragmentLambda(this, 2)(it) }
    }

    override fun restoreFocus() {
        // pageFiltersActive starts as true, so until focus first moves, restoreFocus returns to
        // the page filters.
        if (pageFiltersActive) {
            focusPageFilter(getPagesAdapter().selectedPosition)
        } else {
            focusClipPanel(binding!!.clipPanels.selectedPosition)
        }
    }

    override fun onPause() {
        super.onPause()
        // Because the cache is cleared on every pause, impressions gathered before the screen was
        // left are gone by the time onResume runs.
        impressionCache.clear()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first. No page view is sent while
        // trackingPageName is null.
        trackingPageName?.also {
            trackingManager.trackPageEvent(PageEvent.PageViewEvent(it))
        }
    }

    /**
     * This is valid only after onViewCreated has set a PagesAdapter; before that the cast throws.
     */
    internal fun getPagesAdapter(): PagesAdapter = binding!!.pageFilters.adapter as PagesAdapter

    internal fun focusPageFilter(position: Int) {
        // findViewByPosition gives null when that row is not laid out, for example when it is
        // scrolled off screen. In that case the whole list is focused instead.
        var viewHolder = (binding!!.pageFilters.layoutManager as LinearLayoutManager?)?.findViewByPosition(position)
        if (viewHolder == null) {
            viewHolder = binding!!.pageFilters
        }
        viewHolder.focusView()
        // The flag is set after focusing, so a later restoreFocus comes back to the page filters.
        pageFiltersActive = true
    }

    /**
     * A fresh page list was shown: focus goes back to the selected page filter once the list is
     * laid out.
     */
    internal fun onNewPages() {
        // Posting queues ClipsFragmentTask, built with argument 1, on the view's message queue
        // instead of running it now.
        binding!!.pageFilters.post(ClipsFragmentTask(this, 1))
    }

    internal fun focusClipPanel(position: Int) {
        // This uses the same fallback as focusPageFilter: if the row is not laid out, the whole
        // clip panel list takes focus.
        var viewHolder = (binding!!.clipPanels.layoutManager as LinearLayoutManager?)?.findViewByPosition(position)
        if (viewHolder == null) {
            viewHolder = binding!!.clipPanels
        }
        viewHolder.focusView()
        pageFiltersActive = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_tv_clips, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.clip_panels
        val clipPanels = ViewBindings.findChildViewById<TV4MultipleListView>(rootView, R.id.clip_panels)
        if (clipPanels != null) {
            // missingId is moved forward before each lookup, so the exception names the view that
            // failed. For example, if clips_container is absent, missingId is still
            // clips_container when the throw is reached.
            missingId = R.id.clips_container
            if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.clips_container) != null) {
                missingId = R.id.page_filters
                val pageFilters = ViewBindings.findChildViewById<TV4BasicListView>(rootView, R.id.page_filters)
                if (pageFilters != null) {
                    missingId = R.id.loading_overlay
                    val progressOverlay = ViewBindings.findChildViewById<View>(rootView, R.id.loading_overlay)
                    if (progressOverlay != null) {
                        // The root must be a ConstraintLayout or this cast throws. The loading
                        // overlay is wrapped in its own nested binding, while clips_container is
                        // only checked and not stored.
                        binding = FragmentTvClipsBinding(rootView as ConstraintLayout, clipPanels, pageFilters, LayoutSpinnerTransparentBackgroundBinding.bind(progressOverlay))
                        return binding!!.root
                    }
                }
            }
        }

        // This is reached only when one of the lookups returned null. getResourceName turns the id
        // into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(missingId)}")
    }
}
