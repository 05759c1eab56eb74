/*
 * Handles bottom navigation taps and the completion of a Play services Task for
 * BottomNavigationActivity. A tap navigates only when it selects a different tab, or when the
 * radio tab is still selected but the nav controller has moved off the radio destination. Each
 * navigation uses launch-single-top, and every tab except channels and search resets the UI colour
 * first. onComplete marks the rating as shown in appRatingStore, whatever the task's outcome.
 */
package se.tv4.tv4play.ui.mobile.main

import android.view.MenuItem
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import se.tv4.tv4playtab.R

class NavigationItemSelectedListener(val activity: BottomNavigationActivity) :
    OnCompleteListener<Any?>,
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val navController = activity.navController
        val isOnRadio = navController.currentDestination?.id == R.id.radioFragment
        val radioIsSelected = activity.binding.bottomNavView.selectedItemId == R.id.radioFragment
        val isNavigatingToAnotherTab = activity.binding.bottomNavView.selectedItemId != item.itemId
        // Example: radio is the selected tab but another destination has been pushed over it, so
        // tapping radio again navigates back to it.
        val shouldNavigateFromRadio = !isOnRadio && radioIsSelected
        if (shouldNavigateFromRadio || isNavigatingToAnotherTab) {
            val navOptions = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .build()

            when (item.itemId) {
                R.id.channelsPage -> navController.navigate(R.id.channelsPage, null, navOptions)
                R.id.watchPage -> {
                    activity.uiColorViewModel.resetColor()
                    navController.navigate(R.id.watchPage, null, navOptions)
                }
                R.id.sportPage -> {
                    activity.uiColorViewModel.resetColor()
                    navController.navigate(R.id.sportPage, null, navOptions)
                }
                R.id.myAccountPage -> {
                    activity.uiColorViewModel.resetColor()
                    navController.navigate(R.id.myAccountPage, null, navOptions)
                }
                R.id.searchPage -> {
                    // Search is reached through a global action id rather than a destination id.
                    val action = ActionOnlyNavDirections(R.id.action_global_search)
                    navController.navigate(action.actionId, action.arguments, navOptions)
                }
                R.id.myListPage -> {
                    activity.uiColorViewModel.resetColor()
                    // The myListPage menu id maps to the myListFragment destination, unlike the
                    // other tabs whose ids match.
                    navController.navigate(R.id.myListFragment, null, navOptions)
                }
                R.id.radioFragment -> {
                    activity.uiColorViewModel.resetColor()
                    navController.navigate(R.id.radioFragment, null, navOptions)
                }
            }
        }

        // It returns true in every case, so the tapped item is shown as selected even when no
        // navigation happened.
        return true
    }

    override fun onComplete(task: Task<Any?>) {
        activity.appRatingStore.markRatingShown()
    }
}
