/*
 * Builds the diagnostic map reported for a playback failure. It walks the error's cause chain
 * looking for an HTTP invalid-response exception. If one is found, its status code and a short
 * response body are added to the player's headers; otherwise the headers are returned alone.
 */
package se.tv4.nordicplayer.player

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException

fun buildHttpErrorDetails(error: PlaybackException, mediaPlayer: LocalPlayer): Map<String, Any?> {
    // Traverse the cause chain to find `InvalidResponseCodeException`
    val httpEx = generateSequence<Throwable>(error) { throwable ->
        when (throwable) {
            is ExoPlaybackException -> when (throwable.type) {
                // Each wrapped exception is read only for its matching type, and any other type
                // returns null, which ends the sequence.
                ExoPlaybackException.TYPE_SOURCE -> throwable.sourceException
                ExoPlaybackException.TYPE_RENDERER -> throwable.rendererException
                ExoPlaybackException.TYPE_UNEXPECTED -> throwable.unexpectedException
                else -> null
            }

            else -> throwable.cause
        }
    }.firstOrNull { it is HttpDataSource.InvalidResponseCodeException }
            as? HttpDataSource.InvalidResponseCodeException

    val safePlayer = mediaPlayer as LocalPlayerImpl
    if (httpEx == null) {
        return safePlayer.headers
    }

    // The response body is only reported when it is shorter than 300 bytes
    val errorBody = httpEx.responseBody
        .takeIf { it.size < 300 }
        ?.let { String(it) }
        ?: "none"

    // With the map plus operator, these two keys replace any same-named headers; a 404 response
    // becomes "404".
    return safePlayer.headers + mapOf("httpErrorCode" to httpEx.responseCode.toString(), "httpErrorBody" to errorBody)
}
