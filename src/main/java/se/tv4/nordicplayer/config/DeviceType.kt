/*
 * Lists the kinds of device a client reports through ClientConfig.deviceType.
 */
package se.tv4.nordicplayer.config

enum class DeviceType {
    MOBILE,
    TABLET,
    TV,
    STB_TELIA,
    STB_DNA,
    CAST,
}
