/*
 * Pairs a Device with a flag saying whether it is connected; equality compares both values.
 */
package se.tv4.nordicplayer.player.cast

import se.tv4.cc3.dto.Device

data class CastDevice(
    val connected: Boolean,
    val device: Device
)
