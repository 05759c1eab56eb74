/*
 * Delegates a VideoQualitySetting to a SharedPreferences string holding its stringId.
 */
package se.tv4.tv4play.api.storage.impl.player

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import se.tv4.tv4play.domain.model.config.VideoQualitySetting
import se.tv4.tv4play.domain.model.config.fromStringId

class VideoQualityProperty(private val sharedPreferences: SharedPreferences, private val key: String, private val default: VideoQualitySetting) :
    ReadWriteProperty<Any, VideoQualitySetting> {
    override fun getValue(thisRef: Any, property: KProperty<*>): VideoQualitySetting {
        // When the key is absent, the default's own stringId is passed, and the default is also
        // handed to fromStringId.
        return fromStringId(sharedPreferences.getString(key, default.stringId), default)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: VideoQualitySetting) {
        // apply() updates the in-memory prefs at once and writes to disk in the background.
        sharedPreferences.edit().putString(key, value.stringId).apply()
    }
}
