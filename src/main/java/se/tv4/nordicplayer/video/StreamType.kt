/*
 * Enumerates two stream formats, DASH and HLS, as separate constants.
 */
package se.tv4.nordicplayer.video

enum class StreamType {
    DASH,
    HLS,
}
