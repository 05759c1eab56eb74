/*
 * Extension helpers for a Player: one derives whether pausing is allowed, and the others start
 * playback and route failures into a single error report. Both startAsset and startInBackground
 * load a video, retry once with newly refreshed authentication when the failure looks like an auth
 * problem, and send any remaining exception to reportPlaybackError. That function drops
 * cancellations, then either reuses a PlaybackException found in the cause chain or wraps the
 * error with a code and metadata before calling onPlaybackError.
 */
package se.tv4.nordicplayer.player

import androidx.media3.exoplayer.ExoPlaybackException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.config.ClientAuthentication
import se.tv4.nordicplayer.service.VideoService
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.state.UnauthorizedException
import se.tv4.nordicplayer.util.getRequestUri
import se.tv4.nordicplayer.util.httpStatusCode
import se.tv4.nordicplayer.util.responseBody
import se.tv4.nordicplayer.util.isAuthError
import se.tv4.nordicplayer.util.isNetworkError
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.nordicplayer.video.VideoPlayback
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Combines [Player.currentAd], [Player.isLive] and [Player.bitrate] to determine if the player
 * can be paused. Pausing requires [Player.bitrate] to report true, and is not allowed while an
 * ad state is present during live playback.
 */
fun Player.canPause(): Flow<Boolean> =
    combine(
        currentAd.combine(isLive) { ad, live ->
            ad == null || !live
        },
        bitrate
    ) { allowedByAds, ready ->
        ready > 0 && allowedByAds
    }

/**
 * Tries to determine the type of playback error, assigns it an error code and forwards it to
 * onPlaybackError. Cancellations anywhere in the cause chain are not reported.
 */
fun Player.reportPlaybackError(assetId: String, exception: Exception) {

    // This walk only decides whether to stay silent: if any link in the chain is a
    // CancellationException, nothing is reported.
    var currentThrowable: Throwable? = exception

    while (currentThrowable != null) {
        if (currentThrowable is CancellationException) {
            return
        }

        // For an ExoPlaybackException the walk follows the exception that matches its type instead
        // of cause; any other type ends the walk.
        currentThrowable = if (currentThrowable is ExoPlaybackException) {
            when (currentThrowable.type) {
                ExoPlaybackException.TYPE_SOURCE -> currentThrowable.sourceException
                ExoPlaybackException.TYPE_RENDERER -> currentThrowable.rendererException
                ExoPlaybackException.TYPE_UNEXPECTED -> currentThrowable.unexpectedException
                else -> null
            }
        } else {
            currentThrowable.cause
        }
    }

    val statusCode = exception.httpStatusCode
    // assetId is always included. The three http entries appear only when a status code is known,
    // and a missing body or URI becomes "none".
    val metadata = mapOf("assetId" to assetId) + (statusCode?.let {
        mapOf(
            "httpErrorCode" to statusCode.toString(),
            "httpErrorBody" to (exception.responseBody ?: "none"),
            "httpErrorUrl" to (exception.getRequestUri()?.toString() ?: "none")
        )
    } ?: emptyMap())

    // An exception that is already a PlaybackException is forwarded unchanged, so the metadata
    // above is not attached to it.
    val playbackException = when (exception) {

        is PlaybackException -> {
            exception
        }

        else -> {
            var currentThrowable: Throwable? = exception
            // Uses the same chain rules as the first loop. It stops at the first nested
            // PlaybackException, or yields null when the chain runs out.
            do {
                currentThrowable = if (currentThrowable is ExoPlaybackException) {
                    when (currentThrowable.type) {
                        ExoPlaybackException.TYPE_SOURCE -> currentThrowable.sourceException
                        ExoPlaybackException.TYPE_RENDERER -> currentThrowable.rendererException
                        ExoPlaybackException.TYPE_UNEXPECTED -> currentThrowable.unexpectedException
                        else -> null
                    }
                } else {
                    currentThrowable?.cause
                }
            } while (currentThrowable != null && currentThrowable !is PlaybackException)

            // The wrapped exception keeps the original as its cause. Metadata is added after
            // headers, so on a duplicate key the metadata value wins.
            currentThrowable as? PlaybackException ?: PlaybackException(
                exception.message,
                exception,
                when {
                    // Auth is checked before network, so an error that matches both gets "L1002".
                    exception.isAuthError -> "L1002"
                    exception.isNetworkError -> "L1003"
                    else -> "L1001"
                },
                headers + metadata
            )

        }
    }
    onPlaybackError(playbackException)
}

/**
 * Resolves the asset through the service and loads it into the player; every exception, including
 * one from the retry, is reported rather than thrown.
 */
internal suspend fun startAsset(
    player: LocalPlayer,
    assetId: String,
    options: PlaybackOptions,
    service: VideoService,
    authentication: ClientAuthentication,
    overrideSource: String?,
) {
    try {
        val playback = try {
            // The first attempt passes false. Only after an UnauthorizedException is
            // refreshAuthentication called with true, and the request is made exactly once more.
            val idToken = authentication.refreshAuthentication(false)
            service.getPlay(assetId, idToken, overrideSource)
        } catch (e: UnauthorizedException) {
            Timber.w(e, "Unauthorized video load, retry with fresh access token")
            val idToken = authentication.refreshAuthentication(true)
            service.getPlay(assetId, idToken, overrideSource)
        }

        player.loadVideo(playback, options)
    } catch (e: Exception) {
        player.reportPlaybackError(assetId, e)
    }
}

/**
 * Helper method that launches a background job to start up the player and uses the existing video
 * service to resolve and authenticate the video. Errors are forwarded to the [Player.onPlaybackError].
 */
internal fun Player.startInBackground(
    videoPlayback: VideoPlayback,
    playbackOptions: PlaybackOptions,
    coroutineScope: CoroutineScope,
    startPositionMs: Long?,
): Job = coroutineScope.launch {
    try {
        // When startPositionMs is set, the load waits that many milliseconds; when it is null,
        // loading starts at once.
        startPositionMs?.also { delay(it) }
        loadVideo(videoPlayback, playbackOptions)
    } catch (exception: Exception) {
        try {
            // Only auth errors get a retry. Any other exception is rethrown here so the inner
            // catch reports it.
            if (!exception.isAuthError) {
                throw exception
            }
            val service = videoService
            val assetId = videoPlayback.video.assetId
            // A forced refresh is used, and the same override protocol is passed, so the retry
            // asks for the same asset and source.
            val idToken = playerInit.clientAuthentication.refreshAuthentication(true)
            val newVideoPlayback =
                service.getPlay(assetId, idToken, videoPlayback.overrideStreamingProtocol)
            loadVideo(newVideoPlayback, playbackOptions)
        } catch (e: Exception) {
            // Errors are reported against the original asset id, whether the refresh, the request
            // or the second load failed.
            reportPlaybackError(videoPlayback.video.assetId, e)
        }
    }
}
