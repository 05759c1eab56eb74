package se.tv4.tv4play.api.storage

import java.util.Calendar

/**
 * Interface for storing message state in the app.
 */
interface MessageStore {
    /**
     * Non-null Calendar, so an implementation must supply a value even when nothing was shown yet.
     */
    var lastShownDate: Calendar
    var lastReadDate: Calendar
}
