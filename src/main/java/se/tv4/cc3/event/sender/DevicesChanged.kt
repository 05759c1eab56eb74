package se.tv4.cc3.event.sender

import se.tv4.cc3.dto.Device
import se.tv4.cc3.event.Event

/**
 * Dispatched when the listing of devices has been changed.
 *
 * @property devices list of devices
 */
class DevicesChanged(val devices: List<Device>) : Event(SenderEvents.DevicesChanged.toString()) {
    /**
     * The devices list appears through its own toString, so each Device prints as its own toString
     * gives it.
     */
    override fun toString(): String {
        return "Sender.DevicesChanged { type='$type', devices='$devices' }"
    }
}
