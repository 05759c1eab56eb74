/*
 * Hosts the TV hub's side menu: a list of menu entries above fixed profile and account entries.
 * List clicks go to the activity-scoped menu model, and HubMenuObserver instances carry that
 * model's items and selection, plus the hub model's current profile, back into the adapter and the
 * views. Observers are bound to the view lifecycle, so the binding they use exists whenever they
 * run. restoreFocus serves FocusableFragment and also runs whenever the root view gains focus.
 */
package se.tv4.tv4play.ui.tv.menu

import android.os.Bundle
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.domain.model.menu.MenuItem
import se.tv4.tv4play.ui.tv.clips.TvFocusFinderCallback
import se.tv4.tv4play.ui.tv.menu.adapter.HubMenuAdapter
import se.tv4.tv4play.ui.tv.menu.adapter.MenuSpacingDecorator
import se.tv4.tv4play.ui.tv.menu.model.HubMenuViewModel
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4playtab.databinding.FragmentTvHubMenuBinding

class HubMenuFragment : Fragment(), FocusableFragment {

    /**
     * Owned by the fragment rather than its view, so the items and the selection survive view
     * recreation; the click listener and the observers reach it directly because it is internal.
     */
    internal val adapter = HubMenuAdapter(object : HubMenuAdapter.OnMenuItemClickedListener {
        // A picked item goes to the shared menu model, which the hub observes to open its page.
        override fun onMenuItemClicked(item: MenuItem) {
            hubMenuViewModel.selectItemByLabel(item.label)
        }
    })

    private var _binding: FragmentTvHubMenuBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    internal val binding: FragmentTvHubMenuBinding
        get() = _binding!!

    /**
     * Both models are scoped to the activity, so every fragment of the same activity shares these
     * instances.
     */
    internal val tvHubViewModel by activityViewModel<TvHubViewModel>()

    internal val hubMenuViewModel by activityViewModel<HubMenuViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTvHubMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tv4MenuList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@HubMenuFragment.adapter
            addItemDecoration(MenuSpacingDecorator(view.resources))
            // Each focus search inside the list builds a new TvFocusFinderCallback with 1 and this
            // fragment; the view it returns, or null, becomes the search result.
            onInterceptFocusSearch = { currentFocused, direction, nextFocus, noChangeFocus, disabledFocus -> TvFocusFinderCallback(1, this@HubMenuFragment)(currentFocused, direction, nextFocus, noChangeFocus, disabledFocus) as View? }
        }
        // Gaining focus on the root hands it on to the menu entries; losing it does nothing.
        binding.root.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) restoreFocus() }
        binding.profileInfoContainer.run {
            isActivated = true
            // The default option 0 makes the profile entry open My list; the account entry below
            // passes 1 and opens My account.
            setOnClickListener(HubMenuClickListener(this@HubMenuFragment))
        }
        binding.myAccountContainer.run {
            isActivated = true
            setOnClickListener(HubMenuClickListener(this@HubMenuFragment, 1))
        }

        hubMenuViewModel.let {
            // Option 0 refills the adapter from each new item list, 1 moves the highlight to the
            // selected item, and 3 falls into the observer's profile branch.
            it.menuItems.observe(viewLifecycleOwner, HubMenuObserver(this))
            it.selectedItem.observe(viewLifecycleOwner, HubMenuObserver(this, 1))
        }
        tvHubViewModel.let {
            it.currentProfile.observe(viewLifecycleOwner, HubMenuObserver(this, 3))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun restoreFocus() {
        binding.run {
            // Prefer the selected menu entry, otherwise the next focusable one to its left or the first entry
            val focusedView = this.tv4MenuList.children.firstOrNull { it.isSelected }
            // currentFocus only matters when no child is selected, since focusedView wins below;
            // if the list has no children both are null and no focus is requested.
            val currentFocus = FocusFinder.getInstance().findNextFocus(this.tv4MenuList, focusedView, View.FOCUS_LEFT) ?: this.tv4MenuList.children.firstOrNull()
            (focusedView ?: currentFocus)?.requestFocus()
        }
    }

    companion object
}
