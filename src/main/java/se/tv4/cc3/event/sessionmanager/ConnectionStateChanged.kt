package se.tv4.cc3.event.sessionmanager

import se.tv4.cc3.constants.ConnectionStates
import se.tv4.cc3.event.Event

/**
 * Dispatched when a connection state has changed.
 *
 * @property connectionState the connection state
 */
class ConnectionStateChanged(val connectionState: ConnectionStates) :
    Event(SessionManagerEvents.ConnectionStateChanged.toString()) {
    /**
     * connectionState is left out of this text, unlike the sender variant, so logs show only the
     * type.
     */
    override fun toString(): String {
        return "SessionManager.ConnectionStateChanged { type='$type' }"
    }
}
