package se.tv4.tv4play.api.storage

interface NotificationStore {
    var isNotificationsEnabled: Boolean
    val isPermissionAsked: Boolean

    var isPushEnabled: Boolean

    fun markPermissionAsked()
}
