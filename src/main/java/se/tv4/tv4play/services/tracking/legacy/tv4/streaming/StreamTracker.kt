/*
 * Bundles a tracking manager with stream tracking data; reading the data before assignment throws
 * UninitializedPropertyAccessException.
 */
package se.tv4.tv4play.services.tracking.legacy.tv4.streaming

import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.StreamEvent

class StreamTracker(val trackingManager: TrackingManager) {
    /**
     * Unset until something assigns it.
     */
    lateinit var trackingData: StreamEvent.StreamTrackingData
}
