/*
 * Immutable value of three nullable strings naming a device, video and location.
 */
package se.tv4.nordicplayer.video

data class StreamingLocation(
    val deviceName: String?,
    val videoTitle: String?,
    val locationName: String?
)
