/*
 * Reacts to each navigation destination change in the bottom-navigation activity by reconfiguring
 * its toolbar, action bar, bottom menu and system UI. It writes the activity's title and
 * titleModeLayoutId first, and later steps read those fields back, so the order matters: the
 * empty-title check and the up-button switch depend on values set at the top. The toolbar mode is
 * chosen per destination: fully hidden, a two-option radio toolbar, logo only, or a text title.
 * Last, bottom-menu items are toggled by login state, both bars are shown, and the saved system UI
 * flags are restored.
 */
package se.tv4.tv4play.ui.mobile.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.R

class BottomNavigationDestinationListener(val activity: BottomNavigationActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The label is read from the controller's current destination and may be null.
        var label = controller.currentDestination?.label
        // Logged-in users get no toolbar title for this label
        if (activity.userStore.user.isLoggedIn() && label == activity.getString(R.string.nav_label_untitled_when_logged_in)) {
            label = null
        }
        // A null label becomes an empty title, and an empty title is what later selects the
        // logo-only toolbar branch.
        activity.title = label ?: ""
        // The up-button switch below reads this field rather than the destination directly.
        activity.titleModeLayoutId = destination.id

        val toolbarRadioDestination = R.id.sportsFragment
        val channelsDestination = R.id.channelsFragment
        val isToolbarRadioDestination = destination.id == toolbarRadioDestination
        val isChannelsDestination = destination.id == channelsDestination
        // Discover and content_page show none of the logo, the title text or the radio group.
        if (destination.id == R.id.discoverFragment || destination.id == R.id.content_page) {
            with(activity.binding.toolbarBinding) {
                toolbarLogo.hide()
                toolbarTitleTextview.hide()
                toolbarRadioGroup.hide()
            }
        } else if (isToolbarRadioDestination) {
            val firstTitle =  activity.getString(R.string.toolbar_radio_first)
            val secondTitle = activity.getString(R.string.toolbar_radio_second)
            // The sports destination gets a radio toolbar with two fixed titles; channels below
            // shares the second title but uses its own first.
            activity.setupRadioToolbar(firstTitle, secondTitle)
        } else if (isChannelsDestination) {
            val firstTitle =  activity.getString(R.string.toolbar_radio_channels)
            val secondTitle = activity.getString(R.string.toolbar_radio_second)
            activity.setupRadioToolbar(firstTitle, secondTitle)

        } else if (activity.title.isEmpty()) {
            // Reached only when no earlier branch matched and the title is empty, for example a
            // null label or the logged-in untitled label.
            with(activity.binding.toolbarBinding) {
                toolbarLogo.show()
                toolbarRadioGroup.hide()
                toolbarTitleTextview.hide()
            }
        } else {
            // Any other non-empty title is shown as toolbar text.
            activity.setTitleText(activity.title.toString())
        }
        // Only these three destinations show the up button on the action bar; every other
        // destination hides it.
        when (activity.titleModeLayoutId) {
            R.id.contentPageFragment,
            R.id.clipsFragment,
            R.id.upNavigationFragment -> {
                activity.supportActionBar?.run {
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                }
            }
            else -> {
                (activity.supportActionBar)?.setDisplayHomeAsUpEnabled(false)
            }
        }

        // Menu visibility is set again on every destination change, so a login or logout takes
        // effect at the next navigation. The bottom bar holds at most five items, so an item may be
        // absent from the menu.
        activity.binding.bottomNavView.menu.findItem(R.id.myListFragment)?.isVisible = activity.userStore.user.isLoggedIn()
        // Logged-in users see My list and account; the four items below get the opposite
        // visibility, so each login state shows its own set.
        activity.binding.bottomNavView.menu.findItem(R.id.accountTabFragment)?.isVisible = activity.userStore.user.isLoggedIn()

        activity.binding.bottomNavView.menu.findItem(R.id.content_page)?.isVisible = !activity.userStore.user.isLoggedIn()
        activity.binding.bottomNavView.menu.findItem(R.id.channelsFragment)?.isVisible = !activity.userStore.user.isLoggedIn()
        activity.binding.bottomNavView.menu.findItem(R.id.sportsFragment)?.isVisible = !activity.userStore.user.isLoggedIn()
        activity.binding.bottomNavView.menu.findItem(R.id.discoverFragment)?.isVisible = !activity.userStore.user.isLoggedIn()


        // Both bars are shown on every change, which undoes any hiding done while a previous
        // destination was displayed.
        activity.binding.bottomNavView.show()
        activity.binding.toolbarBinding.appbarLayout.show()

        with(activity.window) {
            // Restores the system UI flags from the value the activity saved.
            decorView.systemUiVisibility = activity.savedSystemUiVisibility
        }
    }
}
