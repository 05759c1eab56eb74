package se.tv4.tv4play.ui.mobile.navigation

import android.app.Activity

/**
 * Builds the navigator of an activity.
 */
interface NavigatorFactory {
    fun createNavigator(activity: Activity): ActivityNavigator
}
