package se.tv4.tv4play.api.storage

interface AnalyticsSettingsStore {
    var hasPendingOfflineEvents: Boolean
    /**
     * Write-only setter, unlike hasPendingOfflineEvents, so the Sifo analytics state cannot be read
     * through this interface.
     */
    fun setSifoAnalyticsEnabled(enabled: Boolean)
}
