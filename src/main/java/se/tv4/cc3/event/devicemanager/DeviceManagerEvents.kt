package se.tv4.cc3.event.devicemanager

/**
 * Enum containing the [se.tv4.cc3.event.Event.type]s which the device manager may emit.
 */
enum class DeviceManagerEvents(val event: String) {
    /**
     * The string is the event type that DevicesChanged carries.
     */
    DevicesChanged("devicemanager:deviceschanged");

    /**
     * Returns the event string, which DevicesChanged passes to Event as its type.
     */
    override fun toString(): String {
        return event
    }
}
