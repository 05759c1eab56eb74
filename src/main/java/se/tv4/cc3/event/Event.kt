package se.tv4.cc3.event

/**
 * Base of the events the cc3 components emit; listeners dispatch on [type].
 *
 * @property type the event type string, e.g. "sender:deviceschanged"
 */
abstract class Event(val type: String) {
    override fun toString(): String {
        return "Event { type='$type' }"
    }
}
