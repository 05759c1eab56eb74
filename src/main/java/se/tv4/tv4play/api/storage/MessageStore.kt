package se.tv4.tv4play.api.storage

import java.util.Calendar

/**
 * Interface for storing message state in the app.
 */
interface MessageStore {
    fun setLastModalMessageDate(date: Calendar?)
    fun setLastServiceMessageDate(date: Calendar?)
    fun getLastServiceMessageDate(): Calendar?
    fun getLastModalMessageDate(): Calendar?
}
