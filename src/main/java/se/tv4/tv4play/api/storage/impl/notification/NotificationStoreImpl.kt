package se.tv4.tv4play.api.storage.impl.notification

import android.content.SharedPreferences

import androidx.core.content.edit

import se.tv4.tv4play.api.storage.NotificationStore
import se.tv4.tv4play.api.storage.UserStore

internal class NotificationStoreImpl(
    private val prefs: SharedPreferences,
    private val userStore: UserStore
) : NotificationStore {

    override fun setNotificationsEnabled(isEnabled: Boolean) {
        prefs.edit {
            putBoolean(NOTIFICATION_ENABLED, isEnabled)
        }
    }

    /**
     * Defaults to true, so news notifications stay on until the user turns them off.
     */
    override fun isNotificationsEnabled(): Boolean {
        return prefs.getBoolean(NOTIFICATION_ENABLED, true)
    }

    override fun isPermissionAsked(): Boolean {
        return prefs.getBoolean(NOTIFICATION_PERMISSION_ASKED_KEY, false)
    }

    /**
     * Does nothing without a logged-in user, because the key is built from the user id.
     */
    override fun setPermissionAsked(isAsked: Boolean) {
        if (userStore.getUser().isLoggedIn) {
            prefs.edit {
                putBoolean("$NOTIFICATION_PUSH_ENABLED${userStore.getUser().requireUserId()}", isAsked)
            }
        }
    }

    /**
     * Logged-out users always get false. Each logged-in user has their own key, which defaults to
     * true when never written.
     */
    override fun isPushEnabled(): Boolean {
        return if (userStore.getUser().isLoggedIn) {
            prefs.getBoolean("$NOTIFICATION_PUSH_ENABLED${userStore.getUser().requireUserId()}", true)
        } else {
            false
        }
    }

    /**
     * Only ever sets the flag to true; nothing in this class clears it.
     */
    override fun requestPermission() {
        prefs.edit {
            putBoolean(NOTIFICATION_PERMISSION_ASKED_KEY, true)
        }
    }

    private companion object {
        const val NOTIFICATION_ENABLED = "se.tv4.tv4play.shared_preferences.newsNotifications"
        const val NOTIFICATION_PERMISSION_ASKED_KEY =
            "se.tv4.tv4play.shared_preferences.hasAutoEnabledNotifications"
        const val NOTIFICATION_PUSH_ENABLED =
            "se.tv4.tv4play.shared_preferences.adobe_notification_"
    }
}
