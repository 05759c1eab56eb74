/*
 * Keeps an activity behind a weak reference so it is not held alive; getActivity throws
 * IllegalArgumentException once the referent is gone, then casts it to Activity.
 */
package se.tv4.tv4play.ui.mobile.navigation

import android.app.Activity
import java.lang.ref.WeakReference
import se.tv4.tv4play.api.storage.UserStore

class ActivityNavigator(
    private val activityWeakReference: WeakReference<*>,
    val userStore: UserStore,
) {
    fun getActivity(): Activity {
        return requireNotNull(activityWeakReference.get()) { "Navigator has dropped its activity, are you using a stale navigator?" }
            .let { it as Activity }
    }
}
