package se.tv4.tv4play.api.storage

import java.util.Calendar

/**
 * Interface for storing message state in the app.
 */
interface MessageStore {
    fun setLastShownDate(date: Calendar?)
    fun setLastReadDate(date: Calendar?)
    fun getLastShownDate(): Calendar?
    fun getLastReadDate(): Calendar?
}
