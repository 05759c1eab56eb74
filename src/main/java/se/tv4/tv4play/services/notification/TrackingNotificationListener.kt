/*
 * An Airship NotificationListener holding a TrackingManager; it declares no members of its own.
 */
package se.tv4.tv4play.services.notification

import com.urbanairship.push.NotificationListener
import se.tv4.tv4play.services.tracking.TrackingManager

class TrackingNotificationListener(
    val trackingManager: TrackingManager,
) : NotificationListener
