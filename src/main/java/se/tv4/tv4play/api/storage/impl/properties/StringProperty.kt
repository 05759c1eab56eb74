/*
 * Delegates a nullable String to one SharedPreferences key. While the key is unset, reads return
 * defaultValue, which is null unless one is given.
 */
package se.tv4.tv4play.api.storage.impl.properties

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Preference-backed String? that reads as the given default while nothing is stored.
 */
class StringProperty(private val sharedPreferences: SharedPreferences, private val key: String, private val defaultValue: String? = null) :
    ReadWriteProperty<Any, String?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? = sharedPreferences.getString(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // putString with null removes the key, so the next read returns defaultValue rather than
        // null.
        sharedPreferences.edit().putString(key, value).apply()
    }
}
