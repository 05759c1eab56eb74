package se.tv4.tv4play.services.offline

/**
 * Stores the user's network rules for downloads, Wi-Fi only and roaming allowed, and the downloads
 * list's children's-content filter.
 */
interface OfflineSettingsStore {
    var showOnlyChildContent: Boolean
    fun setWifiOnly(value: Boolean)
    fun isWifiOnly(): Boolean
    fun setRoamingAllowed(value: Boolean)
    fun isRoamingAllowed(): Boolean
}
