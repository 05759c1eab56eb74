/*
 * Persists a nullable SubtitleSize in SharedPreferences as one of four lowercase strings under a
 * single key, with the getter and setter holding mirrored mappings.
 */
package se.tv4.tv4play.api.storage.impl.player

import android.content.SharedPreferences
import se.tv4.nordicplayer.state.SubtitleSize
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class SubtitleSizeProperty(private val sharedPreferences: SharedPreferences) :
    ReadWriteProperty<Any, SubtitleSize?> {
    /**
     * A missing key, or any string outside the four known ones, reads as null.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): SubtitleSize? =
        sharedPreferences.getString(
            "se.tv4.tv4play.shared_preferences.subtitleSize",
            null
        )?.let { value ->
            when (value) {
                "small" -> SubtitleSize.Small
                "medium" -> SubtitleSize.Medium
                "large" -> SubtitleSize.Large
                "huge" -> SubtitleSize.XLarge
                else -> null
            }
        }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: SubtitleSize?) {
        val value = when (value) {
            SubtitleSize.Small -> "small"
            SubtitleSize.Medium -> "medium"
            SubtitleSize.Large -> "large"
            // XLarge is stored as "huge", and the getter must use the same spelling to read it
            // back.
            SubtitleSize.XLarge -> "huge"
            null -> null
        }
        val editor = sharedPreferences.edit()
        // Null removes the key, so the next read finds nothing and returns null.
        if (value == null) {
            editor.remove("se.tv4.tv4play.shared_preferences.subtitleSize")
        } else {
            editor.putString("se.tv4.tv4play.shared_preferences.subtitleSize", value)
        }
        editor.apply()
    }
}
