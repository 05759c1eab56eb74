/*
 * Declares a source of impression events whose list may be null.
 */
package se.tv4.tv4play.services.tracking.impression

import se.tv4.tv4play.services.tracking.events.ImpressionEvent

interface ImpressionProvider {
    fun getImpressions(): List<ImpressionEvent>?
}
