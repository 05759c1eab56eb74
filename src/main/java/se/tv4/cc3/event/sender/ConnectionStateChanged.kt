package se.tv4.cc3.event.sender

import se.tv4.cc3.constants.ConnectionStates
import se.tv4.cc3.event.Event

/**
 * Dispatched when the connection state has been changed.
 *
 * @property connectionState the connection state
 */
class ConnectionStateChanged(val connectionState: ConnectionStates) :
    Event(SenderEvents.ConnectionStateChanged.toString()) {
    /**
     * This is the sender variant; it shares a class name with the session manager one but has its
     * own sender type string.
     */
    override fun toString(): String {
        return "Sender.ConnectionStateChanged { type='$type', connectionState='$connectionState' }"
    }
}
