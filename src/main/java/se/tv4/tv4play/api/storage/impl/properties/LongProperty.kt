/*
 * Delegates a Long to one SharedPreferences key. With the default of 0, an unset key and a stored
 * 0 read the same.
 */
package se.tv4.tv4play.api.storage.impl.properties

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Preference-backed Long that reads as the given default (0) while nothing is stored.
 */
class LongProperty(private val sharedPreferences: SharedPreferences, private val key: String, private val defaultValue: Long = 0L) :
    ReadWriteProperty<Any, Long> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Long = sharedPreferences.getLong(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        // apply updates memory at once, so reads see the value immediately; the disk write happens
        // later.
        sharedPreferences.edit().putLong(key, value).apply()
    }
}
