package se.tv4.cc3.event.sessionmanager

import se.tv4.cc3.event.Event

/**
 * Dispatched when a session is ended.
 */
class SessionEnded : Event(SessionManagerEvents.SessionEnded.toString()) {
    /**
     * This has the same type string as the sender SessionEnded event.
     */
    override fun toString(): String {
        return "SessionManager.SessionEnded { type='$type' }"
    }
}
