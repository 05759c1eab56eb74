/*
 * Tracks handled Reno notifications by timestamp in an in-memory set and keeps the last-fetched
 * timestamp in SharedPreferences. Marking a notification handled also records its timestamp as the
 * last fetch.
 */
package se.tv4.tv4play.api.storage.impl.reno

import android.content.SharedPreferences
import se.tv4.tv4play.api.reno.dtos.RenoNotification
import se.tv4.tv4play.api.storage.impl.properties.LongProperty

class RenoStoreImpl(prefs: SharedPreferences) : RenoStore {

  /**
   * Not persisted, so each new instance starts empty, and two notifications with the same
   * timestamp count as one.
   */
  private val handledNotificationIds: MutableSet<Long> = HashSet()
  private var renoLastFetched by LongProperty(prefs, PROPERTY_KEY_RENO_LAST_FETCHED)

  override fun isNotificationHandled(notification: RenoNotification): Boolean =
    handledNotificationIds.contains(notification.timestamp)

  override fun markNotificationHandled(notification: RenoNotification) {
    handledNotificationIds.add(notification.timestamp)
    // Overwrites unconditionally, so marking an older notification after a newer one moves the
    // last-fetched value backwards.
    setLastRenoFetched(notification.timestamp)
  }

  override fun setLastRenoFetched(timestamp: Long) {
    renoLastFetched = timestamp
  }

  override fun getLastRenoFetched(): Long = renoLastFetched

  private companion object {
    const val PROPERTY_KEY_RENO_LAST_FETCHED: String = "se.tv4.tv4play.shared_preferences.lastRenoFetched"
  }
}
