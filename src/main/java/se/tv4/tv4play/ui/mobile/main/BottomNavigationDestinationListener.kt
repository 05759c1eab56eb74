package se.tv4.tv4play.ui.mobile.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show

/**
 * Keeps the toolbar title, logo or radio header, action bar, bottom-nav items and system UI in
 * step with the destination each time it changes.
 */
class BottomNavigationDestinationListener(val activity: BottomNavigationActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The label comes from the controller's current destination, not the passed one; when a
        // label is null the title becomes an empty string, which later selects the logo branch.
        var label = controller.currentDestination?.label
        // Logged-in users get no toolbar title for this label
        if (activity.userStore.user.isLoggedIn() && label == activity.getString(2132083547)) {
            label = null
        }
        activity.title = label ?: ""
        // Stored so the action bar branch below and other activity code can read which destination
        // set the toolbar mode.
        activity.titleModeLayoutId = destination.id

        val toolbarRadioDestination = 2131429180
        val channelsDestination = 2131427752
        val weWant = destination.id == toolbarRadioDestination
        val doTheFunkyMoves = destination.id == channelsDestination
        // These two destinations show no logo, title or radio group; the checks run in order, so
        // this one wins over the later branches.
        if (destination.id == 2131427985 || destination.id == 2131428698) {
            with(activity.binding.toolbarBinding) {
                toolbarLogo.hide()
                toolbarTitleTextview.hide()
                toolbarRadioGroup.hide()
            }
        } else if (weWant) {
            val title =  activity.getString(2132083567)
            val description = activity.getString(2132083594)
            activity.setupRadioToolbar(title, description)
        } else if (doTheFunkyMoves) {
            val title =  activity.getString(2132083549)
            val description = activity.getString(2132083594)
            activity.setupRadioToolbar(title, description)

        } else if (activity.title.isEmpty()) {
            with(activity.binding.toolbarBinding) {
                toolbarLogo.show()
                toolbarRadioGroup.hide()
                toolbarTitleTextview.hide()
            }
        } else {
            activity.setTitleText(activity.title.toString())
        }
        // Only these three destinations show the up button on the action bar; every other
        // destination hides it.
        when (activity.titleModeLayoutId) {
            2131427862,
            2131427779,
            2131428663 -> {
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
        activity.binding.bottomNavView.menu.findItem(2131427758)?.isVisible = activity.userStore.user.isLoggedIn()
        activity.binding.bottomNavView.menu.findItem(2131427764)?.isVisible = activity.userStore.user.isLoggedIn()

        // These four items are the opposite set to the two above: shown only while logged out.
        activity.binding.bottomNavView.menu.findItem(2131428698)?.isVisible = !activity.userStore.user.isLoggedIn()
        activity.binding.bottomNavView.menu.findItem(2131427752)?.isVisible = !activity.userStore.user.isLoggedIn()
        activity.binding.bottomNavView.menu.findItem(2131429180)?.isVisible = !activity.userStore.user.isLoggedIn()
        activity.binding.bottomNavView.menu.findItem(2131427985)?.isVisible = !activity.userStore.user.isLoggedIn()


        activity.binding.bottomNavView.show()
        activity.binding.toolbarBinding.appbarLayout.show()

        with(activity.window) {
            // Restores the saved system UI flags, so a screen that changed them does not leave
            // them changed after navigating away.
            decorView.systemUiVisibility = activity.savedSystemUiVisibility
        }
    }
}
