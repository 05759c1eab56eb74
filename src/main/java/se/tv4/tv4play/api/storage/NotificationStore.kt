/*
 * Push flags are read-write, but the permission-asked flag changes only through
 * markPermissionAsked.
 */
package se.tv4.tv4play.api.storage

interface NotificationStore {
    var isNewsPushEnabled: Boolean
    val isPermissionAsked: Boolean

    var isRecommendationsPushEnabled: Boolean

    fun markPermissionAsked()
}
