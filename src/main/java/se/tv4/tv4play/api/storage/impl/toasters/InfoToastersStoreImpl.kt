/*
 * Persists two toaster display counters as integers in SharedPreferences, each defaulting to 0.
 * The public properties read and write the delegated ones, so every assignment goes straight to
 * the delegate for its key.
 */
package se.tv4.tv4play.api.storage.impl.toasters

import android.content.SharedPreferences
import se.tv4.tv4play.api.storage.InfoToastersStore
import se.tv4.tv4play.api.storage.impl.properties.IntegerProperty

class InfoToastersStoreImpl(
    prefs: SharedPreferences
) : InfoToastersStore {
    private var tvChannelsEpgFocusToasterCount by IntegerProperty(prefs, PROPERTY_KEY_TV_CHANNELS_EPG_COUNTER, 0)
    private var tvEndscreenRecommendationShowToasterCount by IntegerProperty(
        prefs,
        PROPERTY_KEY_ENDSCREEN_RECOMMENDATION_SHOW_TOASTER_COUNTER,
        0
    )

    /**
     * Counts shows of the endscreen recommendation toaster. There is no increment operation, so
     * callers read, add and assign, which is not atomic across threads.
     */
    override var shownCount: Int
        get() = tvEndscreenRecommendationShowToasterCount
        set(shownCount) {
            tvEndscreenRecommendationShowToasterCount = shownCount
        }

    /**
     * Counter for the channels EPG focus toaster, kept under the tvChannelsEpgCounter key.
     */
    override var channelsEpgFocusToasterCount: Int
        get() = tvChannelsEpgFocusToasterCount
        set(count) {
            tvChannelsEpgFocusToasterCount = count
        }

    companion object {
        // The stored keys do not match the property names; values are persisted under these keys.
        private const val PROPERTY_KEY_TV_CHANNELS_EPG_COUNTER: String = "se.tv4.tv4play.shared_preferences.tvChannelsEpgCounter"
        private const val PROPERTY_KEY_ENDSCREEN_RECOMMENDATION_SHOW_TOASTER_COUNTER: String = "se.tv4.tv4play.shared_preferences.tvEndscreenRecommendationFocusToasterCount"
    }
}
