package se.tv4.tv4play.services.notification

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
)
