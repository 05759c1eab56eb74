/*
 * Makes a user the current one by storing it in UserStore, re-syncing notification tags unless
 * skipNotificationReset is set, refreshing the feature-toggle context and handing the user's id to
 * tracking.
 */
package se.tv4.tv4play.services.account.impl

import se.tv4.tv4play.api.featuretoggle.FeatureToggleCache
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.services.account.SetUserAction
import se.tv4.tv4play.services.notification.NotificationSettingsService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.UserId

class SetUserActionImpl(
    private val userStore: UserStore,
    private val notificationService: NotificationSettingsService,
    private val featureToggleCache: FeatureToggleCache,
    private val trackingManager: TrackingManager,
    private val skipNotificationReset: Boolean,
) : SetUserAction {
    override fun setUser(user: User) {
        // The user is stored first, so the steps below run with the new user already saved.
        userStore.user = user

        if (!skipNotificationReset) {
            notificationService.syncUserTags()
        }

        featureToggleCache.updateContext()

        // Tracking gets the raw id from user.userId, wrapped as SetUserId, which mirrors
        // ClearUserId on sign-out.
        trackingManager.setUserId(UserId.SetUserId(user.userId.id))
    }
}
