package se.tv4.cc3.event.sender

import se.tv4.cc3.event.Event

/**
 * Dispatched when the app enters foreground from a background state.
 */
class EnterForeground : Event(SenderEvents.EnterForeground.toString()) {
    /**
     * This event carries no data, so the printed text lists only the type.
     */
    override fun toString(): String {
        return "Sender.EnterForeground { type='$type' }"
    }
}
