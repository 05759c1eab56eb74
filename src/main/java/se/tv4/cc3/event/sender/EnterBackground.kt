package se.tv4.cc3.event.sender

import se.tv4.cc3.event.Event

/**
 * Dispatched when the app enters background.
 */
class EnterBackground : Event(SenderEvents.EnterBackground.toString()) {
    /**
     * This event carries no data, so only the type is printed here.
     */
    override fun toString(): String {
        return "Sender.EnterBackground { type='$type' }"
    }
}
