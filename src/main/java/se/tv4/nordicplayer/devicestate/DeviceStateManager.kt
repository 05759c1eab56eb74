package se.tv4.nordicplayer.devicestate

/**
 * A manager that reacts to device state for the player; destroy stops its work.
 */
interface DeviceStateManager {
    fun destroy()
}
