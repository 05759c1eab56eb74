/*
 * Wraps one boolean flag in a data class with value-based equality.
 */
package se.tv4.tv4play.domain.model.misc

data class OfflineDownloadEnabled(
    val offlineDownloadEnabled: Boolean,
)
