package se.tv4.tv4play.api.storage

interface NotificationStore {
    var isNotificationsEnabled: Boolean
    var isPermissionAsked: Boolean

    val isPushEnabled: Boolean

    fun requestPermission()
}
