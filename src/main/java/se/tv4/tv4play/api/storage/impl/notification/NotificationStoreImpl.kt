/*
 * Stores notification settings in shared preferences. It holds a global news-push flag and a
 * one-way flag recording that the permission was asked. It also holds a recommendations-push flag,
 * which is stored once for each user. That per-user flag goes through UserStore to check login
 * state and read the user id. Writes use the androidx edit extension, which applies changes
 * asynchronously by default.
 */
package se.tv4.tv4play.api.storage.impl.notification

import android.content.SharedPreferences

import androidx.core.content.edit

import se.tv4.tv4play.api.storage.NotificationStore
import se.tv4.tv4play.api.storage.UserStore

internal class NotificationStoreImpl(
    private val prefs: SharedPreferences,
    private val userStore: UserStore
) : NotificationStore {

    /**
     * When the key has never been written, the getter reports true, so news push starts enabled.
     */
    override var isNewsPushEnabled: Boolean
        get() = prefs.getBoolean(NOTIFICATION_ENABLED, true)
        set(isEnabled) {
            prefs.edit {
                putBoolean(NOTIFICATION_ENABLED, isEnabled)
            }
        }

    /**
     * This stays false until markPermissionAsked writes true, and nothing here sets it back to
     * false.
     */
    override val isPermissionAsked: Boolean
        get() = prefs.getBoolean(NOTIFICATION_PERMISSION_ASKED_KEY, false)

    /**
     * Logged-out users always get false. Each logged-in user has their own key, which defaults to
     * true when never written. Setting does nothing without a logged-in user, because the key is
     * built from the user id.
     */
    override var isRecommendationsPushEnabled: Boolean
        get() = if (userStore.user.isLoggedIn()) {
            // The key is the prefix with the user id appended, so user id 42 reads from a key
            // ending in adobe_notification_42.
            prefs.getBoolean("$NOTIFICATION_PUSH_ENABLED${userStore.user.requireUserId()}", true)
        } else {
            false
        }
        set(isEnabled) {
            // The login check comes first because requireUserId is only called once a logged-in
            // user is confirmed.
            if (userStore.user.isLoggedIn()) {
                prefs.edit {
                    putBoolean("$NOTIFICATION_PUSH_ENABLED${userStore.user.requireUserId()}", isEnabled)
                }
            }
        }

    override fun markPermissionAsked() {
        prefs.edit {
            putBoolean(NOTIFICATION_PERMISSION_ASKED_KEY, true)
        }
    }

    /**
     * These strings are the persisted preference keys, and changing any of them loses the values
     * already stored.
     */
    private companion object {
        const val NOTIFICATION_ENABLED = "se.tv4.tv4play.shared_preferences.newsNotifications"
        const val NOTIFICATION_PERMISSION_ASKED_KEY =
            "se.tv4.tv4play.shared_preferences.hasAutoEnabledNotifications"
        const val NOTIFICATION_PUSH_ENABLED =
            "se.tv4.tv4play.shared_preferences.adobe_notification_"
    }
}
