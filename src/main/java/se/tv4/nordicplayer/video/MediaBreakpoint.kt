/*
 * Marks a typed span of media by start time and duration in milliseconds.
 */
package se.tv4.nordicplayer.video

data class MediaBreakpoint(
    val type: MediaBreakpointType,
    val startTimeMs: Long,
    val durationMs: Long,
)
