/*
 * Finds which recap or intro breakpoint of the loaded video covers the playback position, for
 * Compose UI. The composable reads position and metadata from the player, takes breakpoints only
 * once metadata is present, and passes them to the pure lookup function.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.video.MediaBreakpoint
import se.tv4.nordicplayer.video.MediaBreakpointType
import se.tv4.nordicplayer.video.PlayVideo
import kotlin.math.min
import kotlin.time.Duration.Companion.seconds

/**
 * A missing video or playback yields an empty list, so collectors never see null.
 */
internal fun StateFlow<PlayVideo?>.mediaBreakpoints() = map {
    it?.videoPlayback?.mediaBreakpoints ?: emptyList()
}

internal fun activePointOfInterest(
    breakpoints: List<MediaBreakpoint>,
    position: Long?,
    clampLength: Boolean,
    excluded: List<MediaBreakpoint>,
): MediaBreakpoint? {
    // Breakpoints are checked in list order, so when windows overlap the first match is returned.
    breakpoints.forEach {
        // With clampLength false the window is capped at 11 s; for start 60000 ms and duration
        // 30000 ms, positions 61000 to 70999 match.
        val length = if (clampLength) it.durationMs else min(it.durationMs, 11.seconds.inWholeMilliseconds)
        // Only recaps and intros count, starting one second into the breakpoint.
        if (
            it.type in listOf(MediaBreakpointType.RECAP, MediaBreakpointType.INTRO) &&
            position != null &&
            it !in excluded &&
            position >= it.startTimeMs + 1.seconds.inWholeMilliseconds &&
            position < (it.startTimeMs + length)
        ) {
            return it
        }
    }
    return null
}

/**
 * The recap or intro active at the current position, leaving out [excluded]; the breakpoints are
 * read from the loaded video once stream metadata is there.
 */
@Composable
internal fun Player.getActivePointOfInterest(excluded: List<MediaBreakpoint>, clampLength: Boolean): State<MediaBreakpoint?> {
    val position = currentTime.collectAsStateWithLifecycle().value
    val loaded = metadata.collectAsStateWithLifecycle().value != null
    // Until metadata arrives the list is empty, so the result stays null.
    val breakpoints = if (loaded) playVideo.videoPlayback.mediaBreakpoints else emptyList()
    return rememberUpdatedState(activePointOfInterest(breakpoints, position, clampLength, excluded))
}
