package se.tv4.tv4play.api.storage

interface AnalyticsSettingsStore {
    var isAnalyticsEnabled: Boolean
    /**
     * Write-only setter, unlike isAnalyticsEnabled, so the crash reporting state cannot be read
     * through this interface.
     */
    fun setCrashReportingEnabled(enabled: Boolean)
}
