/*
 * Pairs an optional untyped video with a flag saying whether startover exists.
 */
package se.tv4.nordicplayer.video

data class CastableVideo(
    val video: Any? = null,
    val hasStartover: Boolean,
)
