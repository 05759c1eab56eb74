package se.tv4.cc3.event.devicemanager

import se.tv4.cc3.dto.Device
import se.tv4.cc3.event.Event

/**
 * Event class emitted by the device manager.
 *
 * Holding a list of [Device]s.
 *
 * @property [devices] The list of [Device]s.
 */
class DevicesChanged(val devices: List<Device>): Event(DeviceManagerEvents.DevicesChanged.toString()) {

    /**
     * The devices list is printed through each Device's own toString.
     */
    override fun toString(): String = "DeviceManager.DevicesChanged { type='$type', devices='$devices' }"

}
