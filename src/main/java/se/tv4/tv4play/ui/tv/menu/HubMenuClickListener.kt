/*
 * Handles clicks on the two fixed hub entries outside the menu list: it asks the activity-shared
 * hub model for a page shown within the same menu, then removes the adapter's highlight so no list
 * entry still looks current.
 */
package se.tv4.tv4play.ui.tv.menu

import android.view.View
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel

/** Opens my list (option 0) or my account (any other option) and clears the menu selection. */
class HubMenuClickListener(private val fragment: HubMenuFragment, private val option: Int = 0) : View.OnClickListener {
    override fun onClick(view: View) {
        when (option) {
            0 -> {
                fragment.tvHubViewModel.showPageOnSameMenu(TvHubViewModel.ShowPageOption.MY_LIST)
                fragment.adapter.let {
                    // The index is read before the selection is cleared, because afterwards the
                    // old entry can no longer be found; only that one row is then redrawn.
                    val selectedIndex = it.items.indexOf(it.selectedItem)
                    it.selectedItem = null
                    it.notifyItemChanged(selectedIndex)
                }
            }
            else -> {
                fragment.tvHubViewModel.showPageOnSameMenu(TvHubViewModel.ShowPageOption.MY_ACCOUNT)
                fragment.adapter.let {
                    val selectedIndex = it.items.indexOf(it.selectedItem)
                    it.selectedItem = null
                    it.notifyItemChanged(selectedIndex)
                }
            }
        }
    }
}
