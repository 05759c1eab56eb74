/*
 * Shows the sports section inside the R.id.content container and switches what it shows by the tab
 * selected in the toolbar. onCreateView inflates the layout and checks that the container is
 * there. onViewCreated first places a ContentPageFragment for the "sport" page. It then observes
 * the activity-scoped ToolbarViewModel and swaps between that page and SportsTableauFragment as
 * the selected tab changes.
 */
package se.tv4.tv4play.ui.mobile.sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.ui.mobile.page.ContentPageFragment
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4playtab.R

class SportsFragment : Fragment() {
    private val toolbarViewModel by activityViewModel<ToolbarViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sports, container, false)
        // Both fragment commits target R.id.content, so a layout without it fails here with a
        // named resource rather than later in a transaction.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.content) == null) {
            val resourceName = view.resources.getResourceName(R.id.content)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return view as LinearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs on every view creation, so the "sport" page is shown before any toolbar state
        // arrives.
        childFragmentManager.commit {
            replace(
                R.id.content,
                ContentPageFragment.newInstance(
                    pageId = "sport",
                    pageTypeId = PageType.REGULAR_PAGE.toString(),
                    pageTitle = getString(R.string.main_tab_navigation_item_sports)
                )
            )
        }

        toolbarViewModel.state.observe(viewLifecycleOwner) { state ->
            val checkedTabId = state.selectedTabId
            // A null tab id leaves the current child untouched.
            if (checkedTabId != null) {
                val tabFragment: Fragment = when (checkedTabId) {
                    R.id.rbOffline -> ContentPageFragment.newInstance(
                        "sport", PageType.REGULAR_PAGE.toString(), getString(R.string.main_tab_navigation_item_sports)
                    )
                    R.id.rbOnline -> SportsTableauFragment()
                    else -> throw IllegalArgumentException("Unknown tab checked: $checkedTabId")
                }
                val current = childFragmentManager.findFragmentById(R.id.content)
                // Replacing only when the class differs keeps repeated state emissions for the
                // same tab from recreating the child. For example, rbOffline while a
                // ContentPageFragment is shown commits nothing.
                if (tabFragment.javaClass != current?.javaClass) {
                    childFragmentManager.commit { replace(R.id.content, tabFragment) }
                }
            }
        }
    }
}
