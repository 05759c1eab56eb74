package se.tv4.tv4play.ui.mobile.channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.ui.common.player.viewmodel.ViewCallbackDispatcher
import se.tv4.tv4play.ui.mobile.page.ContentPageFragment
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListenerSimple
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentChannelsBinding

/**
 * Hosts the "channels" content page inside its own container and hands toolbar state changes to a
 * ViewCallbackDispatcher.
 */
class ChannelsFragment : Fragment() {
    private val toolbarViewModel by sharedViewModel<ToolbarViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentChannelsBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applyWindowInsetsListenerSimple()

        // Uses replace rather than add, so a fresh ContentPageFragment stands in the container
        // after each view creation instead of stacking.
        childFragmentManager.commit {
            replace(
                R.id.channels_fragment_container,
                ContentPageFragment.newInstance(
                    slug = "channels",
                    pageType = PageType.REGULAR_PAGE.toString(),
                    title = getString(R.string.title_channels),
                )
            )
        }

        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, even
        // if the fragment itself lives on.
        toolbarViewModel.state.observe(viewLifecycleOwner, ViewCallbackDispatcher(this, 5))
    }
}
