package se.tv4.cc3.event.sender

import se.tv4.cc3.event.Event
import se.tv4.cc3.session.Session

/**
 * Dispatched when the session is started.
 *
 * @property session the started session
 */
class SessionStarted(val session: Session) : Event(SenderEvents.SessionStarted.toString()) {
    /**
     * The session appears through its own toString inside the quotes.
     */
    override fun toString(): String {
        return "Sender.SessionStarted { type='$type', session='$session' }"
    }
}
