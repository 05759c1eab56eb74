/*
 * Shows the channels content page in a child container and, whenever the toolbar state reports a
 * selected tab, swaps that container between a content page and the channel tableau. The first
 * commit fills the container before any toolbar state is seen. After that, the observer only
 * commits when the wanted fragment's class differs from the one already shown, so repeated
 * emissions for the same tab leave it alone.
 */
package se.tv4.tv4play.ui.mobile.channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.ui.mobile.page.ContentPageFragment
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4play.ui.mobile.util.applyWindowInsetsListenerSimple
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentChannelsBinding

/**
 * Hosts the "channels" content page inside its own container and swaps in the tab the toolbar has
 * checked.
 */
class ChannelsFragment : Fragment() {
    private val toolbarViewModel by activityViewModel<ToolbarViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentChannelsBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyWindowInsetsListenerSimple(view)

        // Runs on every view creation, so a child fragment restored into the container is replaced
        // by a fresh content page.
        childFragmentManager.commit {
            replace(
                R.id.channels_fragment_container,
                ContentPageFragment.newInstance(
                    pageId = "channels",
                    pageTypeId = PageType.REGULAR_PAGE.toString(),
                    pageTitle = getString(R.string.title_channels),
                )
            )
        }

        toolbarViewModel.state.observe(viewLifecycleOwner) { state ->
            val checkedTabId = state.selectedTabId
            // A null tab id means nothing is selected, and the current child stays as it is.
            if (checkedTabId != null) {
                // Any tab id other than rbOffline or rbOnline throws IllegalArgumentException from
                // inside the observer.
                val tabFragment: Fragment = when (checkedTabId) {
                    R.id.rbOffline -> ContentPageFragment.newInstance(
                        "channels", PageType.REGULAR_PAGE.toString(), getString(R.string.title_channels)
                    )
                    R.id.rbOnline -> ChannelsTableauFragment()
                    else -> throw IllegalArgumentException("Unknown tab checked: $checkedTabId")
                }
                val current = childFragmentManager.findFragmentById(R.id.channels_fragment_container)
                // Classes are compared because tabFragment is always a new instance. For example,
                // rbOnline while a ChannelsTableauFragment is shown commits nothing. rbOffline
                // while the tableau is shown replaces it with a ContentPageFragment. An empty
                // container gives null, so it always commits.
                if (tabFragment.javaClass != current?.javaClass) {
                    childFragmentManager.commit { replace(R.id.channels_fragment_container, tabFragment) }
                }
            }
        }
    }
}
