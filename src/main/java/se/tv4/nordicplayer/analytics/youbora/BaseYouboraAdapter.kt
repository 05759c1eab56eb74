/*
 * Reports player errors and warnings to Youbora after the ErrorFiltering check lets them through.
 * Both report paths build the same code and message pair with buildErrorPair and convert the
 * exception with toYouboraException. They differ only in whether they call fireFatalError or
 * fireError on the video adapter's player adapter. destroy releases the video adapter, the ads
 * adapter and the player adapter's listeners.
 */
package se.tv4.nordicplayer.analytics.youbora

import com.npaw.analytics.video.VideoAdapter
import com.npaw.analytics.video.ads.AdAdapter
import se.tv4.nordicplayer.analytics.ErrorFiltering
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.util.httpStatusCode
import se.tv4.nordicplayer.util.responseBody
import timber.log.Timber

/**
 * The player adapter is passed in by the caller, and this class uses it only to unregister its
 * listeners in destroy.
 */
internal abstract class BaseYouboraAdapter constructor(
    protected val videoAdapter: VideoAdapter,
    protected val adsAdapter: AdAdapter<*>,
    protected val errorFiltering: ErrorFiltering,
    protected val playerAdapter: FilteringMedia3ExoPlayerAdapter
) : YouboraAdapter {

    override fun onPlaybackError(playbackException: PlaybackException) {
        // A rejected exception is only logged at verbose level, so Youbora never sees it.
        if (errorFiltering.shouldReportError(playbackException)) {
            val (code, errorMessage) = buildErrorPair(playbackException)
            val exception = playbackException.toYouboraException()
            Timber.v(playbackException, "Report Fatal Error to Youbora")
            // Details are passed as null, so the filtering subclass builds its details string from
            // this message alone.
            videoAdapter.playerAdapter.fireFatalError(code, errorMessage, null, exception)
        } else {
            Timber.v(playbackException, "Skipping Youbora error tracking for error")
        }
    }

    override fun onPlaybackWarning(playbackException: PlaybackException) {
        if (errorFiltering.shouldReportError(playbackException)) {
            val (code, errorMessage) = buildErrorPair(playbackException)
            val exception = playbackException.toYouboraException()
            Timber.v(playbackException, "Report Non-Fatal Error to Youbora")
            // Same path as onPlaybackError, but it is reported as a non-fatal error, so playback
            // is not marked as failed.
            videoAdapter.playerAdapter.fireError(code, errorMessage, null, exception)
        } else {
            Timber.v(playbackException, "Skipping Youbora error tracking for error")
        }
    }

    /**
     * All three are torn down, and a failure in an earlier call would skip the ones after it.
     */
    override fun destroy() {
        videoAdapter.destroy()
        adsAdapter.dispose()
        playerAdapter.unregisterListeners()
    }

    internal companion object {
        /**
         * With an HTTP status, the code is the category joined to the status, so status 404 gives
         * "<category>_404". Without a status, the code is the category alone.
         */
        fun buildErrorPair(playbackException: PlaybackException): Pair<String?, String?> {
            val httpResponseCode = playbackException.httpStatusCode

            val responseBody = playbackException.responseBody
            val category = playbackException.category

            return if (httpResponseCode != null) {
                val code = "${category}_${httpResponseCode}"
                // Both branches add the response body to the message with " - " only when a body
                // exists.
                val errorMessage = if (responseBody != null) {
                    "${playbackException.message} - $responseBody"
                } else {
                    playbackException.message
                }

                code to errorMessage
            } else {
                val code = category
                val errorMessage = if (responseBody != null) {
                    "${playbackException.message} - $responseBody"
                } else {
                    playbackException.message
                }
                code to errorMessage
            }
        }
    }
}
