package se.tv4.cc3.event.sender

import se.tv4.cc3.event.Event

/**
 * Dispatched when the session ends.
 */
class SessionEnded : Event(SenderEvents.SessionEnded.toString()) {
    /**
     * The type string is equal to the session manager SessionEnded type.
     */
    override fun toString(): String {
        return "Sender.SessionEnded { type='$type'}"
    }
}
