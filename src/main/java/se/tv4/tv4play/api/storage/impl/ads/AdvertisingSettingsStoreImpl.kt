/*
 * Stores the advertising ID and the limit-ad-tracking flag in the given SharedPreferences, each
 * through a delegate bound to a fixed key, so reading or assigning either property goes straight
 * to that delegate.
 */
package se.tv4.tv4play.api.storage.impl.ads

import android.content.SharedPreferences
import se.tv4.tv4play.api.storage.AdvertisingSettingsStore
import se.tv4.tv4play.api.storage.impl.properties.BooleanProperty
import se.tv4.tv4play.api.storage.impl.properties.NonNullStringProperty

internal class AdvertisingSettingsStoreImpl(
    prefs: SharedPreferences
) : AdvertisingSettingsStore {

    private val advertisingIdProperty =
        NonNullStringProperty(prefs, COMMON_PREFS_ADVERTISING_ID, "")

    /**
     * Defaults to true, so tracking counts as limited until a value is written.
     */
    private val limitAdTrackingProperty: BooleanProperty =
        BooleanProperty(prefs, COMMON_PREFS_LIMIT_AD_TRACKING, true)

    override var advertisingId by advertisingIdProperty

    override var isLimitAdTrackingEnabled: Boolean by limitAdTrackingProperty

    companion object {
        private const val COMMON_PREFS_ADVERTISING_ID = "COMMON_PREFS_ADVERTISING_ID"
        private const val COMMON_PREFS_LIMIT_AD_TRACKING = "COMMON_PREFS_LIMIT_AD_TRACKING"
    }
}
