/*
 * Declares notification settings: user tag sync, news and recommendations toggles, and system
 * permission checks.
 */
package se.tv4.tv4play.services.notification

interface NotificationSettingsService {
    fun syncUserTags()
    fun isRecommendationsEnabled(): Boolean
    fun setRecommendationsEnabled(enabled: Boolean)

    fun isNewsEnabled(): Boolean
    fun setNewsEnabled(enabled: Boolean)

    fun enableNotifications()
    fun areSystemNotificationsEnabled(): Boolean
}
