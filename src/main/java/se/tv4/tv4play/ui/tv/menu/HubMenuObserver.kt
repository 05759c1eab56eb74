/*
 * Applies LiveData updates from the hub models to HubMenuFragment, with one class serving three
 * streams picked by the constructor option. Item lists replace the adapter's contents, a selected
 * item moves the adapter's highlight, and the current profile switches the profile and account
 * entries. Each value is cast to the type its option expects, so an observer attached to the wrong
 * stream fails with a ClassCastException.
 */
package se.tv4.tv4play.ui.tv.menu

import androidx.lifecycle.Observer
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.domain.model.menu.MenuItem
import se.tv4.tv4play.ui.common.widgets.image.loadImage
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.R

/** Option 0: menu items, 1: selected menu item, otherwise: current profile. */
class HubMenuObserver(private val fragment: HubMenuFragment, private val option: Int = 0) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        when (option) {
            0 -> {
                (result as List<MenuItem>).let { itemList ->
                    fragment.adapter.apply {
                        items.run {
                            clear()
                            addAll(itemList)
                        }
                        // This needs at least one item: items[0] on an empty list throws an
                        // IndexOutOfBoundsException.
                        if (selectedItem == null) {
                            // Defaults to the first entry, the start page.
                            selectedItem = items[0]
                        }
                        notifyDataSetChanged()

                        // The kept or defaulted selection is reported back to the menu model by
                        // label; if that makes the selection observer fire with the same item,
                        // branch 1 finds it equal and does nothing.
                        selectedItem?.also { fragment.hubMenuViewModel.selectItemByLabel(it.label) }
                    }
                }
            }
            1 -> {
                (result as MenuItem?).let { menuItem ->
                    if (menuItem == null) return@let
                    fragment.adapter.apply {
                        // Items are compared with equals. Example: moving from row 2 to row 4
                        // redraws row 4 highlighted and row 2 plain; oldIndex is taken first
                        // because after the reassignment indexOf would find the new item.
                        if (selectedItem != menuItem) {
                            val oldIndex = items.indexOf(selectedItem)
                            selectedItem = menuItem
                            notifyItemChanged(items.indexOf(menuItem))
                            notifyItemChanged(oldIndex)
                        }
                    }
                }
            }
            else -> {
                (result as UserProfile?).run {
                    // No profile is treated as signed out: the profile entry offers the login in
                    // place of the account entry, without the last profile's initials and avatar.
                    // Signed in, it names the profile (and opens My list) above the account entry.
                    if (result == null) {
                        fragment.binding.run {
                            profileInfoContainer.show()
                            myAccountContainer.hide()
                            profileText.text = fragment.getString(R.string.menu_login)
                            profileInitials.text = null
                            profileAvatar.loadImage(null, R.drawable.ic_profile_user)
                        }
                    } else {
                        fragment.binding.run {
                            // Every field is overwritten, so nothing from an earlier profile or
                            // from the signed-out state stays on screen.
                            profileText.text = result.name
                            profileInitials.text = result.initials
                            profileAvatar.loadImage(result.avatarUrl, R.drawable.ic_profile_user)
                            profileInfoContainer.show()
                            myAccountContainer.show()
                        }
                    }
                }
            }
        }
    }
}
