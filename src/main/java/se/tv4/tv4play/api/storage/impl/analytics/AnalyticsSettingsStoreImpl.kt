/*
 * Keeps two analytics flags in the given SharedPreferences through Boolean delegates, both false
 * until written: whether Sifo analytics is on and whether offline events are pending.
 */
package se.tv4.tv4play.api.storage.impl.analytics

import android.content.SharedPreferences
import se.tv4.tv4play.api.storage.AnalyticsSettingsStore
import se.tv4.tv4play.api.storage.impl.properties.BooleanProperty

internal class AnalyticsSettingsStoreImpl(
    prefs: SharedPreferences
) : AnalyticsSettingsStore {

    private val sifoAnalyticsEnabledProperty =
        BooleanProperty(
            sharedPreferences = prefs,
            key = "se.tv4.tv4play.shared_preferences.sifoAnalyticsEnabled",
            defaultValue = false
        )
    private val pendingOfflineEventsProperty =
        BooleanProperty(
            sharedPreferences = prefs,
            key = "se.tv4.tv4play.shared_preferences.isPendingOfflineEvents",
            defaultValue = false
        )

    /**
     * Private, so callers change it only through setSifoAnalyticsEnabled; nothing in this class
     * reads it back.
     */
    private var _sifoAnalyticsEnabled: Boolean by sifoAnalyticsEnabledProperty

    override var hasPendingOfflineEvents: Boolean by pendingOfflineEventsProperty

    override fun setSifoAnalyticsEnabled(enabled: Boolean) {
        _sifoAnalyticsEnabled = enabled
    }
}
