/*
 * Keeps two optional dates in shared preferences, one for when a service message and one for when
 * a modal message were last shown. Each getter and setter just reads or writes a
 * DateTimeProperty-backed property.
 */
package se.tv4.tv4play.api.storage.impl.message

import android.content.SharedPreferences

import java.util.Calendar

import se.tv4.tv4play.api.storage.MessageStore
import se.tv4.tv4play.api.storage.impl.properties.DateTimeProperty

internal class MessageStoreImpl(prefs: SharedPreferences) : MessageStore {

    /**
     * The stored key says status rather than service, and renaming it would orphan dates already
     * saved under it.
     */
    private var lastDisplayedServiceMessageDate: Calendar? by DateTimeProperty(
        prefs,
        "se.tv4.tv4play.shared_preferences.lastDisplayedStatusMessageDate"
    )

    private var lastDisplayedModalMessageDate: Calendar? by DateTimeProperty(
        prefs,
        "se.tv4.tv4play.shared_preferences.lastDisplayedModalMessageDate"
    )

    override fun setLastModalMessageDate(date: Calendar?) {
        lastDisplayedModalMessageDate = date
    }

    override fun setLastServiceMessageDate(date: Calendar?) {
        lastDisplayedServiceMessageDate = date
    }

    override fun getLastServiceMessageDate(): Calendar? = lastDisplayedServiceMessageDate
    override fun getLastModalMessageDate(): Calendar? = lastDisplayedModalMessageDate
}
