package se.tv4.nordicplayer.player.cast

import se.tv4.nordicplayer.player.reportPlaybackError
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.nordicplayer.video.VideoPlayback
import kotlin.coroutines.cancellation.CancellationException

/**
 * Start the playback in a background mode.
 *
 * Will catch and report any exception that occurs, except cancellation, which is rethrown.
 */
internal suspend fun CastPlayer.startInBackgroundSafely(videoPlayback: VideoPlayback, playbackOptions: PlaybackOptions) {
    // Failures are reported instead of rethrown, so the caller never sees an exception from start other than cancellation.
    try {
        start(videoPlayback, playbackOptions, ignorePrerolls = true)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The asset id comes from the requested playback, since the failed start may never have
        // set one on the player.
        reportPlaybackError(
            assetId = videoPlayback.video.assetId,
            exception = e,
        )
    }
}
