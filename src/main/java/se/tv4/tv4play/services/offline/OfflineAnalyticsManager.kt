/*
 * Declares one call, with no arguments or result, that reports analytics.
 */
package se.tv4.tv4play.services.offline

interface OfflineAnalyticsManager {
    fun reportAnalytics()
}
