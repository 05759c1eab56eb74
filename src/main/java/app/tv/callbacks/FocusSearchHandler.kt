/*
 * Handles focus searches on several TV screens, choosing its behaviour by the type code given at
 * construction, which also fixes the fragment class the held fragment is cast to. Each branch maps
 * the direction to a side effect, such as opening the account screen, restoring focus in an
 * embedded child fragment, moving a carousel, or asking a shared hub or tabs view model to move
 * focus. It then returns the current view or null. Type 0 decodes the direction through
 * FocusSearchDirection, while the other types compare it directly with View focus constants.
 */
package app.tv.callbacks

import android.view.View
import androidx.fragment.app.Fragment
import se.tv4.tv4play.ui.common.page.models.ContentPageState
import se.tv4.tv4play.ui.tv.clips.ClipsFragment
import se.tv4.tv4play.ui.tv.clips.ClipsFragmentTask
import se.tv4.tv4play.ui.tv.navigation.FocusSearchDirection
import se.tv4.tv4play.ui.tv.navigation.FocusableFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4play.ui.tv.page.OverlayTab
import se.tv4.tv4play.ui.tv.page.OverlayTabState
import se.tv4.tv4play.ui.tv.sports.SportsContentPageFragment
import se.tv4.tv4play.ui.tv.sports.SportsTableauFragment
import se.tv4.tv4play.ui.tv.sports.TvSportsFragment
import se.tv4.tv4play.ui.tv.tabs.BaseTabsFragment
import se.tv4.tv4playtab.R

// Focus search interceptor; returns the view to keep focus on, or null to block the move
class FocusSearchHandler(private val type: Int, private val fragment: Fragment) : Function4<View?, Int, View?, Boolean, View?> {
    override operator fun invoke(view: View?, direction: Int, nextFocus: View?, isLast: Boolean): View? {
        when (type)
        {
            0 ->
            {
                // Every branch casts the fragment this way, so a type code paired with the wrong
                // fragment class throws ClassCastException on the first focus search.
                val tabsFragment = fragment as BaseTabsFragment
                return when (FocusSearchDirection.fromFocusSearchKeyCode(direction))
                {
                    FocusSearchDirection.LEFT ->
                    {
                        // A left move opens the account screen through the tabs fragment, and
                        // focus stays on view.
                        tabsFragment.openMyAccount()
                        view
                    }
                    FocusSearchDirection.DOWN ->
                    {
                        // A down move hands focus to the child in the descendant_focus_delegate
                        // container only if it is a FocusableFragment; otherwise nothing happens,
                        // and view is still returned.
                        val embedded = tabsFragment.childFragmentManager.findFragmentById(R.id.descendant_focus_delegate)
                        if (embedded is FocusableFragment) embedded.restoreFocus()
                        view
                    }
                    else -> view
                }
            }
            1 ->
            {
                val clipsFragment = fragment as ClipsFragment
                // The non-null assertion throws if the fragment has no binding when a focus search
                // arrives.
                val binding = clipsFragment.binding!!
                val isFirst = (binding.grid.selectedPosition == 0)
                // With no adapter or no items, itemCount is 0 and the last index becomes -1, so
                // position 0 counts as first but never as last; with 5 items, position 4 is last.
                val isLast = (binding.grid.selectedPosition == (binding.grid.adapter?.itemCount ?: 0) - 1)
                // Left, and up from the first item, post a ClipsFragmentTask with code 0 or 1 so
                // it runs after this search returns, and keep focus; down on the last item keeps
                // focus; every other move returns null.
                return if (direction == View.FOCUS_LEFT) { binding.root.post(ClipsFragmentTask(clipsFragment, 0)); view } else if ((direction == View.FOCUS_UP) && isFirst) { binding.root.post(ClipsFragmentTask(clipsFragment, 1)); view } else if ((direction == View.FOCUS_DOWN) && isLast) view else null
            }
            2 ->
            {
                val verticalFragment = fragment as SportsContentPageFragment
                return when (direction)
                {
                    View.FOCUS_LEFT ->
                    {
                        // The left request goes to the hub under TAG_SPORTS_TABS only when there
                        // is no page state yet or it is not loading; focus stays on view either
                        // way.
                        val state = verticalFragment.viewModel.pageState.value as ContentPageState?
                        if (state == null || !state.isLoading) { verticalFragment.hubViewModel.value.requestFocusSearch(TvHubViewModel.FocusSearchEvent("TAG_SPORTS_TABS", FocusSearchDirection.LEFT)) }
                        view
                    }
                    View.FOCUS_UP ->
                    {
                        val carousel = verticalFragment.carousel
                        // moved is false when there is no carousel or when moveSelection(false)
                        // reports no move.
                        val moved = carousel != null && carousel.moveSelection(false)
                        val carousel1 = verticalFragment.carousel
                        val tabsViewModel = verticalFragment.tabsViewModel
                        // The carousel is read again after the move, and tabs are cleared once it
                        // has no rows above but still has rows below.
                        if (carousel1 != null && carousel1.rowsAbove.isEmpty() && !carousel1.rowsBelow.isEmpty()) { tabsViewModel.value.clearTabs() }
                        // A successful move refreshes the carousel; otherwise focus goes to the
                        // DISCOVER tab. Up returns null in both cases.
                        if (moved)
                        {
                            val carousel2 = verticalFragment.carousel
                            carousel2?.update()
                        }
                        else
                        {
                            tabsViewModel.value.focusTab(OverlayTab.DISCOVER)
                        }
                        null
                    }
                    View.FOCUS_RIGHT -> view
                    View.FOCUS_DOWN ->
                    {
                        val carousel = verticalFragment.carousel
                        // Down keeps focus on view when there is no carousel or it does not move;
                        // otherwise it closes an open overlay tab, refreshes the carousel and
                        // returns null.
                        if (carousel == null || !carousel.moveSelection(true)) view else
                        {
                            val liveState = verticalFragment.tabsViewModel.value.tabState
                            // The cast to a non-null OverlayTabState throws if the LiveData has no
                            // value yet.
                            val state = liveState.value as OverlayTabState
                            // postValue applies the closed state later on the main thread, not
                            // before this method returns.
                            if (state.isOpen) { liveState.postValue(state.copy(isOpen = false)) }
                            val carousel1 = verticalFragment.carousel
                            carousel1?.update()
                            null
                        }
                    }
                    else -> null
                }
            }
            3 ->
            {
                val tableauFragment = fragment as SportsTableauFragment
                // On the tableau, left goes to the hub, up focuses the TABLEAU tab, right and down
                // return null, and other directions keep view.
                return when (direction)
                {
                    View.FOCUS_LEFT ->
                    {
                        tableauFragment.hubViewModel.value.requestFocusSearch(TvHubViewModel.FocusSearchEvent("TAG_SPORTS_TABS", FocusSearchDirection.LEFT))
                        view
                    }
                    View.FOCUS_UP ->
                    {
                        tableauFragment.tabsViewModel.value.focusTab(OverlayTab.TABLEAU)
                        null
                    }
                    View.FOCUS_RIGHT, View.FOCUS_DOWN -> null
                    else -> view
                }
            }
            else ->
            {
                val verticalFragment = fragment as TvSportsFragment
                val binding = verticalFragment.binding
                return when (direction)
                {
                    View.FOCUS_LEFT ->
                    {
                        // Left acts only while the tabs view has focus: it sends the fragment's
                        // tag, or NO TAG PROVIDED when there is none, to the hub and sets
                        // discoverFocused; otherwise it returns null.
                        if (binding!!.tabs.isFocused) { val tag = verticalFragment.tag ?: "NO TAG PROVIDED"
                            verticalFragment.hubViewModel.value.requestFocusSearch(TvHubViewModel.FocusSearchEvent(tag, FocusSearchDirection.LEFT))
                            verticalFragment.discoverFocused = true
                            view } else null
                    }
                    // Right returns null while the tabs view has focus, so focus cannot leave the
                    // tabs that way.
                    View.FOCUS_RIGHT -> if (binding!!.tabs.isFocused) null else view
                    View.FOCUS_DOWN ->
                    {
                        // Both paths return view; only from tabs or discover is discoverFocused
                        // cleared and the child in sports_page_container asked to restore its
                        // focus.
                        if (binding!!.tabs.isFocused || binding.discover.isFocused)
                        {
                            verticalFragment.discoverFocused = false
                            val embedded = verticalFragment.childFragmentManager.findFragmentById(R.id.sports_page_container)
                            if (embedded is FocusableFragment) embedded.restoreFocus()
                            view
                        } else view
                    }
                    else -> view
                }
            }
        }
    }
}
