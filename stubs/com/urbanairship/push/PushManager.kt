// Stand-in for Airship (com.urbanairship), which is not served here: only the members this app calls.
package com.urbanairship.push

class PushManager {
    var userNotificationsEnabled: Boolean = false
    var notificationListener: NotificationListener? = null
}
