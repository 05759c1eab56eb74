/*
 * Decides whether a player exception should be passed on to third-party analytics. It first
 * rejects the exception stored in ignoredError. It then makes separate walks down the cause chain
 * looking for a timeout, an SSL error, a behind-live-window error and a VideoLoadException. Each
 * walk opens an ExoPlaybackException through the accessor that matches its type and follows plain
 * cause for everything else. Load errors with certain error types, or with a countdown above zero,
 * are also suppressed; anything else is reported.
 */
package se.tv4.nordicplayer.analytics

import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import androidx.media3.exoplayer.source.BehindLiveWindowException
import se.tv4.nordicplayer.video.ErrorType
import se.tv4.nordicplayer.video.VideoLoadException
import timber.log.Timber
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.SSLException

class ErrorFiltering() {
    /**
     * Set from outside to mark one exception as not reportable. Because the value sits in an
     * AtomicReference, it can be written and read on different threads. It is compared with ==,
     * which for exceptions that don't override equals means the same instance.
     */
    val ignoredError: AtomicReference<Exception?> = AtomicReference<Exception?>(null)

    /**
     * Determine if an error should be reported to analytics providers or not
     *
     * @return true if a player error should be reported to 3rd party analytics
     */
    fun shouldReportError(exception: Exception): Boolean {
        val error = ignoredError.get()
        if (exception == error) {
            Timber.d("Player error is ignored")
            return false
        }

        // Any ExoPlaybackException type other than source, renderer or unexpected (for example
        // remote) ends the walk there.
        var cause: Throwable? = exception
        while (cause != null) {
            if (cause is ExoTimeoutException) {
                Timber.d("Player error is filtered out type")
                return false
            }
            cause =
                if (cause is ExoPlaybackException) {
                    when (cause.type) {
                        // Media3 throws if the accessor doesn't match the exception's type, which
                        // is why each accessor is guarded by its own type.
                        ExoPlaybackException.TYPE_SOURCE -> cause.sourceException
                        ExoPlaybackException.TYPE_RENDERER -> cause.rendererException
                        ExoPlaybackException.TYPE_UNEXPECTED -> cause.unexpectedException
                        else -> null
                    }
                } else {
                    cause.cause
                }
        }

        // Starts again from the top-level exception. For example, a source-type
        // ExoPlaybackException wrapping an IOException caused by an SSLHandshakeException is found
        // here and returns false.
        cause = exception
        while (cause != null) {
            if (cause is SSLException) {
                Timber.d("Player error is filtered out type")
                return false
            }
            cause =
                if (cause is ExoPlaybackException) {
                    when (cause.type) {
                        ExoPlaybackException.TYPE_SOURCE -> cause.sourceException
                        ExoPlaybackException.TYPE_RENDERER -> cause.rendererException
                        ExoPlaybackException.TYPE_UNEXPECTED -> cause.unexpectedException
                        else -> null
                    }
                } else {
                    cause.cause
                }
        }

        cause = exception
        while (cause != null) {
            if (cause is BehindLiveWindowException) {
                Timber.d("Player error is filtered out type")
                return false
            }
            cause =
                if (cause is ExoPlaybackException) {
                    when (cause.type) {
                        ExoPlaybackException.TYPE_SOURCE -> cause.sourceException
                        ExoPlaybackException.TYPE_RENDERER -> cause.rendererException
                        ExoPlaybackException.TYPE_UNEXPECTED -> cause.unexpectedException
                        else -> null
                    }
                } else {
                    cause.cause
                }
        }

        // Uses break instead of return, so after the loop cause holds the VideoLoadException
        // found, or null if the chain ran out without one.
        cause = exception
        while (cause != null) {
            if (cause is VideoLoadException) {
                break
            }
            cause =
                if (cause is ExoPlaybackException) {
                    when (cause.type) {
                        ExoPlaybackException.TYPE_SOURCE -> cause.sourceException
                        ExoPlaybackException.TYPE_RENDERER -> cause.rendererException
                        ExoPlaybackException.TYPE_UNEXPECTED -> cause.unexpectedException
                        else -> null
                    }
                } else {
                    cause.cause
                }
        }

        if (cause is VideoLoadException) {
            val loadException = cause
            val errorType = loadException.details?.errorType
            // Compares by identity against enum constants. These five error types stop reporting,
            // however deep the load exception sits in the chain.
            if (errorType === ErrorType.MISSING_SUBSCRIPTION ||
                errorType === ErrorType.PORTABILITY_REQUIRED ||
                errorType === ErrorType.INVALID_GEO_LOCATION ||
                errorType === ErrorType.ASSET_PLAYBACK_PROXY_BLOCKED ||
                errorType === ErrorType.STREAM_LIMIT_REACHED
            ) {
                Timber.d("Player error is filtered out loading error type: $errorType")
                return false
            }
            val countdown = loadException.details?.countdown
            // A countdown of 30 returns false here, while 0 or null falls through. If the load
            // details are null, both checks pass and the error is reported.
            if (countdown != null && countdown.toLong() > 0L) {
                Timber.d("Player error is filtered out due to starting a countdown")
                return false
            }
        }

        // Reached for any chain that matched none of the filters above.
        return true
    }
}
