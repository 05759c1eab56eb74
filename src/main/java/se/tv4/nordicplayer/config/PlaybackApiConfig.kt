/*
 * Groups the endpoint and the device, protocol and DRM parameters for playback requests.
 */
package se.tv4.nordicplayer.config

data class PlaybackApiConfig (
    val endpointUrl: String,
    val service: String = "tv4play",
    val device: String,
    val model: String,
    val protocol: String,
    val drm: String
)
