/*
 * Delegates an Int to one SharedPreferences key. It reads as defaultValue until something is
 * written, and writes go through apply.
 */
package se.tv4.tv4play.api.storage.impl.properties

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Preference-backed Int that reads as the given default while nothing is stored.
 */
class IntegerProperty(private val sharedPreferences: SharedPreferences, private val key: String, private val defaultValue: Int) :
    ReadWriteProperty<Any, Int> {
    /**
     * If the key is present, it must hold an Int; SharedPreferences throws ClassCastException for
     * a value of another type.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Int = sharedPreferences.getInt(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }
}
