package se.tv4.cc3.event.sender

import se.tv4.cc3.event.Event

/**
 * Dispatched when the sender is destroyed.
 */
class Destroyed : Event(SenderEvents.Destroyed.toString()) {
    /**
     * The text only holds the type, since this event carries no data.
     */
    override fun toString(): String {
        return "Sender.Destroyed { type='$type'}"
    }
}
