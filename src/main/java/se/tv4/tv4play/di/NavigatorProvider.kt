/*
 * Creates an ActivityNavigator for the given activity, held through a WeakReference so the
 * navigator does not keep it reachable. Its user store comes from a Koin scope for code 0 and from
 * the TV4Application otherwise.
 */
package se.tv4.tv4play.di

import android.app.Activity
import java.lang.ref.WeakReference
import org.koin.core.scope.Scope
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.TV4Application
import se.tv4.tv4play.ui.mobile.navigation.ActivityNavigator
import se.tv4.tv4play.ui.mobile.navigation.NavigatorFactory

// Type 0 resolves the user store from a Koin scope, any other type from the application
class NavigatorProvider(private val receiver: Any, private val type: Int) : NavigatorFactory {
    override fun createNavigator(activity: Activity): ActivityNavigator {
        if (type == 0)
        {
            // The receiver must match the code: a receiver that is not a Scope with code 0, or not
            // a TV4Application otherwise, throws ClassCastException.
            val scope = receiver as Scope
            return ActivityNavigator(WeakReference(activity), scope.get<UserStore>())
        }
        else
        {
            val application = receiver as TV4Application
            return ActivityNavigator(WeakReference(activity), application.userStore)
        }
    }
}
