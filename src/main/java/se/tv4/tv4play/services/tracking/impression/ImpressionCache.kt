package se.tv4.tv4play.services.tracking.impression

import se.tv4.tv4play.services.tracking.events.ImpressionEvent

class ImpressionCache {
    /**
     * Nothing is ever removed except by clear(), so the set grows with every distinct hash until
     * then.
     */
    private val seenHashes = LinkedHashSet<Int>()

    fun clear() = seenHashes.clear()

    // Events are told apart by their hash code; every event passed in is marked as seen afterwards.
    fun filterUnseen(impressionEvents: List<ImpressionEvent>): List<ImpressionEvent> {
        // Filtering runs against the set as it was before this batch, so two equal events in one
        // batch both pass through; only a later call drops them.
        val unseenImpressions = impressionEvents.filter { it.hashCode() !in seenHashes }
        // Hash codes that collide make a distinct event count as already seen.
        seenHashes.addAll(impressionEvents.map(ImpressionEvent::hashCode))
        return unseenImpressions
    }
}
