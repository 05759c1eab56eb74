/*
 * Keeps offline settings in SharedPreferences through BooleanProperty delegates, each bound to its
 * own key and a starting value.
 */
package se.tv4.tv4play.services.offline.impl

import android.content.SharedPreferences

import se.tv4.tv4play.api.storage.impl.properties.BooleanProperty
import se.tv4.tv4play.services.offline.OfflineSettingsStore

class OfflineSettingsStoreImpl(
    prefs: SharedPreferences
) : OfflineSettingsStore {
    private val showOnlyChildContentProperty = BooleanProperty(prefs, PROPERTY_SHOW_ONLY_CHILD_CONTENT, false)
    override var showOnlyChildContent by showOnlyChildContentProperty

    private val showDownloadOnboardMessageProperty = BooleanProperty(prefs, PROPERTY_SHOW_ONBOARD_MESSAGE, true)
    /**
     * This flag and showAbortDownloadMessage are not part of OfflineSettingsStore, so they can be
     * reached only through the concrete class.
     */
    var showDownloadOnboardMessage by showDownloadOnboardMessageProperty

    private val showAbortDownloadMessageProperty = BooleanProperty(prefs, PROPERTY_SHOW_REMOVE_DOWNLOAD_MESSAGE, true)
    var showAbortDownloadMessage by showAbortDownloadMessageProperty

    // Downloads are kept to Wi-Fi until the user allows other networks; roaming is off likewise.
    private var storedWifiOnly by BooleanProperty(prefs, PROPERTY_ONLY_DOWNLOAD_ON_WIFI, true)
    /**
     * Wi-Fi-only and roaming are kept private and are exposed through setter and getter methods
     * instead of properties.
     */
    private var storedRoamingAllowed by BooleanProperty(prefs, PROPERTY_ROAMING_ALLOWED, false)

    override fun setWifiOnly(value: Boolean) {
        storedWifiOnly = value
    }

    override fun isWifiOnly(): Boolean = storedWifiOnly

    override fun setRoamingAllowed(value: Boolean) {
        storedRoamingAllowed = value
    }

    override fun isRoamingAllowed(): Boolean = storedRoamingAllowed
}

/**
 * Values are read and written under these exact strings, so changing a key loses what was stored
 * under the old one.
 */
private const val PROPERTY_SHOW_ONLY_CHILD_CONTENT = "se.tv4.tv4play.shared_preferences.offline.show_only_child_content"
private const val PROPERTY_SHOW_ONBOARD_MESSAGE = "se.tv4.tv4play.shared_preferences.offline.show_onboard_message"
/**
 * This key sits outside the offline prefix and differs in case from the others; it must stay as
 * written to keep the stored value.
 */
private const val PROPERTY_ONLY_DOWNLOAD_ON_WIFI = "se.tv4.tv4play.shared_preferences.onlyDownLoadOnWifi"
private const val PROPERTY_ROAMING_ALLOWED = "se.tv4.tv4play.shared_preferences.offline.roaming_allowed"
private const val PROPERTY_SHOW_REMOVE_DOWNLOAD_MESSAGE = "se.tv4.tv4play.shared_preferences.offline.show_remove_download_message"
