/*
 * Stores a nullable Calendar under one SharedPreferences key as epoch milliseconds. Only the
 * instant is kept, and each read builds a new Calendar in the device's default time zone.
 */
package se.tv4.tv4play.api.storage.impl.properties

import android.content.SharedPreferences
import java.util.Calendar
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Preference-backed Calendar? stored as epoch milliseconds; null removes the key.
 */
class DateTimeProperty(private val sharedPreferences: SharedPreferences, private val key: String) :
    ReadWriteProperty<Any, Calendar?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Calendar? =
        if (sharedPreferences.contains(key)) {
            // The contains check makes the 0L fallback unreachable, so a stored 0 reads as the
            // epoch, not as null.
            Calendar.getInstance().apply { timeInMillis = sharedPreferences.getLong(key, 0L) }
        } else {
            null
        }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Calendar?) {
        val editor = sharedPreferences.edit()
        if (value == null) editor.remove(key) else editor.putLong(key, value.timeInMillis)
        editor.apply()
    }
}
