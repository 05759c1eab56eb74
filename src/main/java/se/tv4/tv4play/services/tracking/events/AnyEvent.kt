/*
 * Common contract for tracking events: an optional name plus a parameter Bundle.
 */
package se.tv4.tv4play.services.tracking.events

import android.os.Bundle

sealed interface AnyEvent {
    val eventName: String?

    fun toBundle(): Bundle
}
