/*
 * Delegates a Boolean to one SharedPreferences key. Nothing is cached, so each read queries the
 * preferences.
 */
package se.tv4.tv4play.api.storage.impl.properties

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Preference-backed Boolean that reads as the given default while nothing is stored.
 */
class BooleanProperty(private val sharedPreferences: SharedPreferences, private val key: String, private val defaultValue: Boolean) :
    ReadWriteProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean = sharedPreferences.getBoolean(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // apply updates memory at once, so the next getValue sees the new value; the disk write
        // finishes in the background.
        sharedPreferences.edit().putBoolean(key, value).apply()
    }
}
