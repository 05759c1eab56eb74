/*
 * Defines tracking of handled Reno notifications and of the last Reno fetch time, both as Long
 * timestamps.
 */
package se.tv4.tv4play.api.storage.impl.reno

import se.tv4.tv4play.api.reno.dtos.RenoNotification

interface RenoStore {
    fun isNotificationHandled(renoNotification: RenoNotification): Boolean
    fun markNotificationHandled(renoNotification: RenoNotification)
    fun setLastRenoFetched(timestamp: Long)
    fun getLastRenoFetched(): Long
}
