/*
 * Persists the app rating flags and a playback counter in SharedPreferences through delegated
 * properties, with defaults of false and 0. The enabled flag and the shown flag use separate keys,
 * so enabling rating leaves the shown flag as it was.
 */
package se.tv4.tv4play.api.storage.impl.rating

import android.content.SharedPreferences
import se.tv4.tv4play.api.storage.AppRatingStore
import se.tv4.tv4play.api.storage.impl.properties.BooleanProperty
import se.tv4.tv4play.api.storage.impl.properties.IntegerProperty

class AppRatingStoreImpl(prefs: SharedPreferences) : AppRatingStore {

    private var _isAppRatingEnabled by BooleanProperty(prefs, KEY_IS_APP_RATING_ENABLED, false)
    private var wasAppRatingDialogShown by BooleanProperty(prefs, KEY_WAS_APP_RATING_DIALOG_SHOWN, false)
    /**
     * This class only reads the stored count; nothing in it increments the value.
     */
    private val successfulPlaybacks by IntegerProperty(prefs, NUM_OF_SUCCESSFULLY_PLAYED_ASSET, 0)

    override val isRatingPrompted: Boolean
        get() = wasAppRatingDialogShown

    /**
     * The flag is only ever set to true here and never cleared, so isRatingPrompted stays true
     * once marked.
     */
    override fun markRatingShown() {
        wasAppRatingDialogShown = true
    }

    override fun setAppRatingEnabled(enabled: Boolean) {
        _isAppRatingEnabled = enabled
    }

    override val isAppRatingEnabled: Boolean
        get() = _isAppRatingEnabled

    override val successfulPlaybackCount: Int
        get() = successfulPlaybacks

    companion object {
        private const val KEY_IS_APP_RATING_ENABLED = "key_is_app_rating_enabled"
        private const val KEY_WAS_APP_RATING_DIALOG_SHOWN = "key_was_app_rating_dialog_shown"
        private const val NUM_OF_SUCCESSFULLY_PLAYED_ASSET = "num_of_successfully_played_asset"
    }
}
