/*
 * Base for TV screens that show a title beside a vertical column of tabs. The base also shows the
 * picked tab's content fragment in a shared container. Subclasses supply the title, the tabs item
 * and onTabSelected, and can use addFragmentIfAbsent to show a tab's content. onViewCreated fills
 * the list, hooks tab selection and focus interception, then restores focus. selectedTabIndex is a
 * fragment field, so it outlives view recreation, and restoreFocus uses it to go back to the last
 * picked tab.
 */
package se.tv4.tv4play.ui.tv.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.common.widgets.view.takeFocus
import se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListAdapter
import se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListView
import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem
import se.tv4.tv4play.ui.tv.lists.tab.TV4TabListView
import se.tv4.tv4play.ui.tv.lists.tab.model.TV4TabListItem
import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentBaseTabsBinding

abstract class BaseTabsFragment : Fragment(), FocusableFragment {

    /**
     * Scoped to the activity, so events posted here go to the view model shared with the hub.
     */
    private val viewModel: TvHubViewModel by activityViewModels()

    private var _binding: FragmentBaseTabsBinding? = null
    /**
     * Reading this throws outside the span between onCreateView and onDestroyView.
     */
    protected val binding get() = _binding!!

    /**
     * The value -1 means no tab has been picked yet, and restoreFocus then focuses the list as a
     * whole.
     */
    protected var selectedTabIndex: Int = -1

    protected abstract val title: String
    protected abstract val tabsListItem: TV4MultipleListItem.TV4MultipleListTabsListItem<TV4TabListItem>

    protected abstract fun onTabSelected(item: TV4TabListItem)

    /**
     * Posts a focus search to the activity-scoped view model with the my-account tag as source and
     * LEFT as direction.
     */
    fun openMyAccount() {
        viewModel.postFocusSearchEvent(
            TvHubViewModel.FocusSearchEvent(
                source = "TAG_MY_ACCOUNT",
                direction = FocusSearchDirection.LEFT,
            ),
        )
    }

    /**
     * The tag check stops a second copy being added when the view is recreated while the fragment
     * manager still holds the earlier one. The other tabs' fragments stay added but hidden, so only
     * the selected tab shows.
     */
    protected fun FragmentManager.addFragmentIfAbsent(fragment: Fragment, tag: String) {
        val transaction = beginTransaction()
        // Only fragments in R.id.container are hidden, so fragments held in other containers are
        // left as they are.
        fragments.filter { it.id == R.id.container && it.tag != tag }.forEach { transaction.hide(it) }
        val existing = findFragmentByTag(tag)
        if (existing == null) transaction.add(R.id.container, fragment, tag) else transaction.show(existing)
        // commit schedules the transaction on the main thread rather than running it at once.
        transaction.commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_base_tabs,
            container,
            false,
        )
        _binding = FragmentBaseTabsBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed views; the binding getter
        // throws until the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding

        binding.title.text = title

        // The list holds a single row, the tabs item, so every tab lives inside that one child.
        val items = listOf<TV4MultipleListItem>(tabsListItem)
        binding.list.setItems(
            items = items,
            resetFocus = true,
        )

        // A row of tabs in a list lies across; here the tabs stand in the screen's side column.
        binding.list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Children without a tab_list view are skipped through the safe call.
                view.findViewById<TV4TabListView>(R.id.tab_list)?.orientation = RecyclerView.VERTICAL
            }

            override fun onChildViewDetachedFromWindow(view: View) = Unit
        })

        // The cast requires the list's adapter to be a TV4MultipleListAdapter and throws
        // otherwise.
        val adapter = binding.list.adapter as TV4MultipleListAdapter
        // The index is stored before onTabSelected runs, so restoreFocus returns to the selected tab;
        // the tabs are submitted again so the picked one is drawn as selected.
        adapter.itemSelectedListener = { _, _, childPosition ->
            selectedTabIndex = childPosition
            binding.list.setItems(items = listOf(tabsListItem), resetFocus = false)
            onTabSelected(tabsListItem.items[childPosition])
        }

        // Hands back the view the default search chose, so focus moves as it normally would.
        binding.list.onInterceptFocusSearch = { currentFocus, direction, suggestedNext, isAtEdge ->
            suggestedNext
        }

        restoreFocus()
    }

    override fun restoreFocus() {
        val binding = binding
        // For example, after the third tab is picked, childPosition 2 is stored, and the else
        // branch focuses child 2 of the tab list.
        if (selectedTabIndex == -1) {
            val list = binding.list
            list.takeFocus()
        } else {
            val tabList = binding.list.findViewById<TV4TabListView>(R.id.tab_list)
            // getChildAt counts the tab list's attached child views; if none sits at that index,
            // the safe calls leave focus unchanged.
            tabList?.getChildAt(selectedTabIndex)?.takeFocus()
        }
    }
}
