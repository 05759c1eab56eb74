/*
 * Implements notification settings on Airship. The topic flags live in NotificationStore, and
 * Airship channel tags mirror them. Setting a flag saves it, then calls syncPushOptIn.
 * syncPushOptIn calls updateTags and, only when the tag count changed, turns push on or off
 * depending on whether any tags remain. syncUserTags identifies or resets the Airship contact from
 * the logged-in user before rewriting the tags.
 */
package se.tv4.tv4play.services.notification.impl

import androidx.core.app.NotificationManagerCompat
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import se.tv4.tv4play.api.storage.NotificationStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.services.notification.NotificationSettingsService

class AirshipNotificationSettingsService(
    val userStore: UserStore,
    val notificationStore: NotificationStore,
    val notificationManager: NotificationManagerCompat,
    val airship: UAirship,
) : NotificationSettingsService {
    override fun syncUserTags() {
        if (userStore.user.isLoggedIn()) {
            airship.contact.identify(userStore.user.userId.id)
            updateTags()
        } else {
            airship.contact.reset()
            updateTags()
        }
    }

    override fun isRecommendationsEnabled(): Boolean = notificationStore.isRecommendationsPushEnabled

    override fun setRecommendationsEnabled(enabled: Boolean) {
        notificationStore.isRecommendationsPushEnabled = enabled
        syncPushOptIn()
    }

    override fun isNewsEnabled(): Boolean = notificationStore.isNewsPushEnabled

    override fun setNewsEnabled(enabled: Boolean) {
        notificationStore.isNewsPushEnabled = enabled
        syncPushOptIn()
    }

    override fun enableNotifications() {
        // Once markPermissionAsked has run, later calls skip this block entirely.
        if (!notificationStore.isPermissionAsked) {
            airship.pushManager.userNotificationsEnabled = true
            // Adds the push feature to the currently enabled features
            airship.privacyManager.enable(PrivacyManager.FEATURE_PUSH)
            notificationStore.markPermissionAsked()
        }
    }
    override fun areSystemNotificationsEnabled(): Boolean = notificationManager.areNotificationsEnabled()

    /**
     * Rebuilds the tag set from the stored flags and replaces all channel tags with it, keeping
     * any other existing tags. It returns true when the count changed; for example, three tags
     * become two after news is turned off.
     */
    fun updateTags(): Boolean {
        val currentTags = airship.channel.tags
        val newTags = currentTags.toMutableSet()

        if (notificationStore.isNewsPushEnabled) {
            newTags.add("nyheter")
        } else {
            newTags.remove("nyheter")
        }

        // Recommendations also require a logged-in user, so logging out drops this tag even if the
        // stored flag stays true.
        if (notificationStore.isRecommendationsPushEnabled && userStore.user.isLoggedIn()) {
            newTags.add("recommendations")
        } else {
            newTags.remove("recommendations")
        }

        airship.channel.editTags().clear().addTags(newTags).apply()

        return newTags.size != currentTags.size
    }

    fun syncPushOptIn() {
        // When updateTags reports an unchanged tag count, the push state is left alone.
        if (updateTags()) {
            // With no tags left, the push feature is turned off; any remaining tag turns it back on.
            if (airship.channel.tags.isEmpty()) {
                airship.pushManager.userNotificationsEnabled = false
                airship.privacyManager.disable(PrivacyManager.FEATURE_PUSH)
            } else {
                airship.pushManager.userNotificationsEnabled = true
                airship.privacyManager.enable(PrivacyManager.FEATURE_PUSH)
            }
        }
    }

    companion object
}
