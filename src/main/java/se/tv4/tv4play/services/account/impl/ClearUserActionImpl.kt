/*
 * Resets the app to a signed-out state by wiping the stored user, re-syncing notification tags
 * unless told to skip, refreshing the feature-toggle context and switching tracking to a cleared
 * user id.
 */
package se.tv4.tv4play.services.account.impl

import se.tv4.tv4play.api.featuretoggle.FeatureToggleCache
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.services.account.ClearUserAction
import se.tv4.tv4play.services.notification.NotificationSettingsService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.UserId

class ClearUserActionImpl(
    private val userStore: UserStore,
    private val notificationService: NotificationSettingsService,
    private val featureToggleCache: FeatureToggleCache,
    private val trackingManager: TrackingManager,
    private val skipNotificationReset: Boolean,
) : ClearUserAction {
    override fun clearUser() {
        userStore.clearUser()

        // When skipNotificationReset is true, the notification tags are left as they were.
        if (!skipNotificationReset) {
            notificationService.syncUserTags()
        }

        featureToggleCache.updateContext()

        // This runs last, after local state is wiped; the logout actions track their event before
        // calling here.
        trackingManager.setUserId(UserId.ClearUserId)
    }
}
