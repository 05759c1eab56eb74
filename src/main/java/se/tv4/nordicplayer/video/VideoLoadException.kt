/*
 * Exception wrapping VideoLoadErrorDetails; its message is details.message, possibly null.
 */
package se.tv4.nordicplayer.video

class VideoLoadException(
    val details: VideoLoadErrorDetails,
    cause: Throwable?
) : Exception(details.message, cause)
