/*
 * Shows the discover entry screen. It sets an opaque toolbar, hides the header on phones in
 * landscape, and opens the discover pages when its button is tapped. The binding lives from
 * onCreateView to onDestroyView, so the binding!! reads in onViewCreated rely on that order. Each
 * resume resets the shared UI color and tracks a page view for /discover.
 */
package se.tv4.tv4play.ui.mobile.discover.entry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.findNavController

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.common.color.UIColorViewModel
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListenerSimple
import se.tv4.tv4play.ui.mobile.util.isLandscape
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentDiscoverEntryBinding

class DiscoverEntryFragment : BaseFragment() {

    private val uiColorViewModel: UIColorViewModel by activityViewModel()
    private val toolbarViewModel: ToolbarViewModel by activityViewModel()
    private val trackingManager: TrackingManager by inject()

    /**
     * Non-null only between onCreateView and onDestroyView; cleared so the destroyed view isn't
     * held.
     */
    private var binding: FragmentDiscoverEntryBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDiscoverEntryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs on every return to the screen, so the page view is tracked each time, not only on first
     * creation.
     */
    override fun onResume() {
        super.onResume()
        uiColorViewModel.resetColor()
        trackingManager.trackPageEvent(PageEvent.PageViewEvent("/discover"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarViewModel.setToolbarType(ToolbarViewModel.ToolbarType.OPAQUE)

        applyWindowInsetsListenerSimple(binding!!.root)

        // Header is hidden on phones in landscape
        val context = context
        // With no context the header stays visible; for example, a phone in landscape gives false
        // and a tablet in landscape gives true.
        binding!!.pageHeader.setVisible(context == null || !context.isLandscape() || context.isTablet())

        binding!!.button.setOnClickListener {
            val navController = activity?.findNavController(R.id.nav_host_fragment)
            // Opens the discover pages with no arguments; nothing happens if the activity or nav
            // controller is absent.
            navController?.navigate(R.id.discoverPagesFragment)
        }

        val activity = activity
        // Only a BottomNavigationActivity has its action bar's up and home button turned off;
        // other hosts are left as they are.
        val bottomNavigationActivity = if (activity is BottomNavigationActivity) activity else null
        bottomNavigationActivity?.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(false)
            it.setHomeButtonEnabled(false)
        }
    }

    companion object
}
