package se.tv4.tv4play.services.tracking.legacy.tv4.streaming

import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.StreamEvent

internal class StreamTracker(val trackingManager: TrackingManager) {
    /**
     * Stays null until something assigns it.
     */
    var trackingData: StreamEvent.StreamTrackingData? = null
}
