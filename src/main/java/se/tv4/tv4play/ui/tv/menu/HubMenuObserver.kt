package se.tv4.tv4play.ui.tv.menu

import androidx.lifecycle.Observer
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.domain.model.menu.MenuItem
import se.tv4.tv4play.ui.common.widgets.image.loadImage
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show

/** Option 0: menu items, 1: selected menu item, 2: language flag, otherwise: current profile. */
class HubMenuObserver(private val fragment: HubMenuFragment, private val option: Int = 0) : Observer<Any?> {

    override fun onChanged(result: Any?) {
        when (option) {
            0 -> {
                (result as List<MenuItem>).let { itemList ->
                    fragment.adapter.apply {
                        menuItems.run {
                            clear()
                            addAll(itemList)
                        }
                        if (selectedMenuItem == null) {
                            // Defaults to the second entry, so a list with fewer than two items
                            // throws IndexOutOfBoundsException here.
                            selectedMenuItem = menuItems[1]
                        }
                        // The whole list was replaced, so a full refresh is needed rather than
                        // per-item updates.
                        notifyDataSetChanged()

                        // Pushes the chosen default back to the view model, which then re-emits it
                        // to option 1, where it matches and nothing is redrawn.
                        selectedMenuItem?.also { fragment.hubMenuViewModel.updateSelectedMenuItem(it) }
                    }
                }
            }
            1 -> {
                (result as MenuItem?).let { menuItem ->
                    if (menuItem == null) return@let
                    fragment.adapter.apply {
                        if (selectedMenuItem != menuItem) {
                            // Captured before reassignment so both the old and the new rows are
                            // redrawn.
                            val oldIndex = menuItems.indexOf(selectedMenuItem)
                            selectedMenuItem = menuItem
                            notifyItemChanged(menuItems.indexOf(menuItem))
                            notifyItemChanged(oldIndex)
                        }
                    }
                }
            }
            2 -> {
                (result as Boolean?).let { isSwedish ->
                    fragment.adapter.run {
                        this.isSwedish = isSwedish
                        // Language affects every row's text, so all rows are rebound.
                        notifyItemRangeChanged(0, menuItems.size)
                    }
                }
            }
            else -> {
                (result as UserProfile?).run {
                    // No profile is treated as signed out: the profile entry is shown in place of
                    // the account entry.
                    if (result == null) {
                        fragment.binding.run {
                            profileInfoContainer.show()
                            myAccountContainer.hide()
                            profileText.text = fragment.getString(2132083560)
                        }
                    } else {
                        fragment.binding.run {
                            profileText.text = result.userName
                            profileInitials.text = result.initials
                            profileAvatar.loadImage(result.avatarUrl, 2131231668)
                            profileInfoContainer.hide()
                            myAccountContainer.show()
                        }
                    }
                }
            }
        }
    }
}
