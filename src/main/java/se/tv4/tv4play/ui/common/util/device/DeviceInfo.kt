/*
 * Maps a device type to a device id string. TV and both STB types share one id, and every type
 * other than TABLET gets the mobile id.
 */
package se.tv4.tv4play.ui.common.util.device

import se.tv4.nordicplayer.config.DeviceType

internal fun DeviceType.getDeviceId(): String {
    return when (this) {
        DeviceType.TV, DeviceType.STB_TELIA, DeviceType.STB_DNA ->
            "<TV_DEVICE_ID>"
        DeviceType.TABLET ->
            "<TABLET_DEVICE_ID>"
        else ->
            "<MOBILE_DEVICE_ID>"
    }
}
