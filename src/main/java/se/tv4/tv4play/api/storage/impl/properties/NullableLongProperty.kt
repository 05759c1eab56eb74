package se.tv4.tv4play.api.storage.impl.properties

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Preference-backed Long? for the remaining ad immunity; null removes the key, and an absent key
 * reads as null.
 */
class NullableLongProperty(
    private val sharedPreferences: SharedPreferences,
    private val key: String = "se.tv4.tv4play.shared_preferences.ad_immunity_remaining_ms"
) : ReadWriteProperty<Any, Long?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Long? =
        if (sharedPreferences.contains(key)) sharedPreferences.getLong(key, 0L) else null

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long?) {
        val editor = sharedPreferences.edit()
        if (value == null) editor.remove(key) else editor.putLong(key, value)
        editor.apply()
    }
}
