/*
 * Registers the Airship instance, the notification settings and inbox services, the notifications
 * initializer and the notification center view model.
 */
package se.tv4.tv4play.di

import androidx.core.app.NotificationManagerCompat
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageCenter
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.services.notification.AirshipInboxService
import se.tv4.tv4play.services.notification.NotificationSettingsService
import se.tv4.tv4play.services.notification.NotificationsInitializer
import se.tv4.tv4play.services.notification.impl.AirshipNotificationSettingsService
import se.tv4.tv4play.ui.mobile.myaccount.notifications.NotificationCenterViewModel

object NotificationsModule {
    val module = module {
        single { UAirship.shared() }
        single<NotificationSettingsService> {
            // Calls UAirship.shared() directly rather than going through the single above; both
            // give Airship's shared instance.
            AirshipNotificationSettingsService(get(), get(), NotificationManagerCompat.from(get()), UAirship.shared())
        }
        // The inbox is taken from the message center once, when the service is first created.
        single { AirshipInboxService(MessageCenter.shared().inbox) }
        single { NotificationsInitializer(UAirship.shared(), MessageCenter.shared(), get()) }
        viewModel { NotificationCenterViewModel(get()) }
    }
}
