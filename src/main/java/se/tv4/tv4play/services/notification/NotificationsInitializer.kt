package se.tv4.tv4play.services.notification

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.urbanairship.UAirship
import com.urbanairship.messagecenter.MessageCenter
import se.tv4.tv4play.services.tracking.TrackingManager

/**
 * Holds the Airship instance, message center and tracking manager for notification setup.
 */
class NotificationsInitializer(
    val airship: UAirship,
    val messageCenter: MessageCenter,
    val trackingManager: TrackingManager,
) {
    /**
     * Creates the app's notification channels, news and user, with their default importance.
     * Creating a channel that exists already leaves the user's settings for it as they are.
     */
    fun initializeDefaultNotificationSettings(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        listOf(NewsChannel.NEWS, UserChannel.USER).forEach { channel ->
            notificationManager.createNotificationChannel(
                NotificationChannelCompat.Builder(channel.id, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName(context.getString(channel.nameRes))
                    .setDescription(context.getString(channel.descriptionRes))
                    .build(),
            )
        }
    }
}
