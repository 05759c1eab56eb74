package se.tv4.tv4play.ui.tv.menu

import android.os.Bundle
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.listeners.FocusChangeListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import se.tv4.tv4play.ui.tv.clips.TvFocusFinderCallback
import se.tv4.tv4play.ui.tv.menu.adapter.HubMenuAdapter
import se.tv4.tv4play.ui.tv.menu.adapter.MenuSpacingDecorator
import se.tv4.tv4play.ui.tv.menu.model.HubMenuViewModel
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4playtab.databinding.FragmentTvHubMenuBinding

/**
 * Hosts the hub menu list and the profile and account entries, and restores focus into them when
 * navigation returns here.
 */
class HubMenuFragment : Fragment(), FocusableFragment {

    internal val adapter = HubMenuAdapter(object : HubMenuAdapter.OnMenuItemClickedListener {})

    private var _binding: FragmentTvHubMenuBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    internal val binding: FragmentTvHubMenuBinding
        get() = _binding!!

    internal val tvHubViewModel by sharedViewModel<TvHubViewModel>()

    internal val hubMenuViewModel by sharedViewModel<HubMenuViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTvHubMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tv4MenuList.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@HubMenuFragment.adapter
            addItemDecoration(MenuSpacingDecorator(view.resources))
            setOnInterceptFocusSearch(TvFocusFinderCallback(1, this@HubMenuFragment))
        }
        // Option 7 selects the root focus behaviour in FocusChangeListener.
        binding.root.setOnFocusChangeListener(FocusChangeListener(this, 7))
        binding.profileInfoContainer.run {
            isActivated = true
            setOnClickListener(HubMenuClickListener(this@HubMenuFragment))
        }
        binding.myAccountContainer.run {
            isActivated = true
            setOnClickListener(HubMenuClickListener(this@HubMenuFragment, 1))
        }

        // Observers are bound to viewLifecycleOwner so they stop before onDestroyView clears the
        // binding.
        hubMenuViewModel.let {
            it.tv4MenuItems.observe(viewLifecycleOwner, HubMenuObserver(this))
            it.selectedMenuItem.observe(viewLifecycleOwner, HubMenuObserver(this, 1))
            it.isSwedish.observe(viewLifecycleOwner, HubMenuObserver(this, 2))
        }
        tvHubViewModel.let {
            it.currentProfile.observe(viewLifecycleOwner, HubMenuObserver(this, 3))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not hold a destroyed view while it sits
        // in the back stack.
        _binding = null
    }

    override fun restoreFocus() {
        binding.run {
            // Prefer the selected menu entry, otherwise the next focusable one to its left or the first entry
            val focusedView = this.tv4MenuList.children.firstOrNull { it.isSelected }
            // Falls back to the first child only when nothing to the left can take focus; with an
            // empty list nothing is focused.
            val currentFocus = FocusFinder.getInstance().findNextFocus(this.tv4MenuList, focusedView, View.FOCUS_LEFT) ?: this.tv4MenuList.children.firstOrNull()
            (focusedView ?: currentFocus)?.requestFocus()
        }
    }

    companion object
}
