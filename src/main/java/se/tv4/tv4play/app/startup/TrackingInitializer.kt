/*
 * Sends the current user and settings state to tracking: the user id, the device form factor and
 * the two push-notification flags. Each run() reads the stores again and has no guard, so repeated
 * calls resend current values. AppLifecycleJobLauncher calls it once during startup.
 */
package se.tv4.tv4play.app.startup

import android.content.Context
import se.tv4.tv4play.api.storage.NotificationStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.SettingsProperty
import se.tv4.tv4play.services.tracking.events.UserId
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4play.ui.common.util.device.isTv

class TrackingInitializer(
    private val trackingManager: TrackingManager,
    private val userStore: UserStore,
    private val notificationStore: NotificationStore,
    private val provideContext: () -> Context
) : Runnable {

    override fun run() {
        val user = userStore.user
        // A blank id, meaning empty or whitespace only, clears the tracked user id instead of
        // sending it.
        if (user.userId.id.isNotBlank()) {
            trackingManager.setUserId(UserId.SetUserId(user.userId.id))
        } else {
            trackingManager.setUserId(UserId.ClearUserId)
        }

        // The context is fetched through the provider at call time, and both its TV check and its
        // tablet check feed the app-name property.
        val context = provideContext()
        trackingManager.trackSettingsProperty(
            SettingsProperty.AppNameProperty(
                context.isTv(),
                context.isTablet(),
            )
        )
        // News pushes read isNewsPushEnabled, while program pushes read the separate
        // isRecommendationsPushEnabled flag.
        trackingManager.trackSettingsProperty(SettingsProperty.NewsPushEnabled(notificationStore.isNewsPushEnabled))
        trackingManager.trackSettingsProperty(SettingsProperty.ProgramPushEnabled(notificationStore.isRecommendationsPushEnabled))
    }
}
