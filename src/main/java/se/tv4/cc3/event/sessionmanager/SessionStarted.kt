package se.tv4.cc3.event.sessionmanager

import se.tv4.cc3.event.Event
import se.tv4.cc3.session.Session

/**
 * Dispatched when a session is started.
 *
 * @property session the session
 */
class SessionStarted(val session: Session) : Event(SessionManagerEvents.SessionStarted.toString()) {
    /**
     * The type is equal to the sender SessionStarted one; only the printed prefix differs.
     */
    override fun toString(): String {
        return "SessionManager.SessionStarted { type='$type', session='$session' }"
    }
}
