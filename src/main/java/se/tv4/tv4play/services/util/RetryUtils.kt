/*
 * Decides whether an exception is worth retrying and reruns blocks under a RetryStrategy.
 * isRetryable walks the cause chain and unwraps ExoPlaybackException by type. It rejects
 * authentication errors, VideoLoadException, and HTTP 401, 403 and 404. runWithRetries rethrows
 * once attempts run out or the exception is rejected. runForResultWithRetries retries any failed
 * Result. Both wait delayForAttempt(i) between tries.
 */
package se.tv4.tv4play.services.util

import androidx.media3.exoplayer.ExoPlaybackException
import retrofit2.HttpException
import se.tv4.nordicplayer.state.UnauthorizedException
import se.tv4.nordicplayer.video.VideoLoadException
import timber.log.Timber

/**
 * Makes three passes over the chain, each starting again from e. The first UnauthorizedException
 * check, then VideoLoadException, then an HttpException with code 401, 403 or 404 gives false. Any
 * other chain gives true.
 */
fun isRetryable(e: Exception): Boolean {
    var isRetryable = true
    var error: Throwable? = e

    // If it is authentication error, there is no meaning to retry
    while (error != null && error !is UnauthorizedException) {
        // Follows the getter that matches the exception's type. Any other type ends the walk.
        error = if (error is ExoPlaybackException) {
            when (error.type) {
                ExoPlaybackException.TYPE_SOURCE -> error.sourceException
                ExoPlaybackException.TYPE_RENDERER -> error.rendererException
                ExoPlaybackException.TYPE_UNEXPECTED -> error.unexpectedException
                else -> null
            }
        } else {
            error.cause
        }
    }

    // Only retry for non nordicplayer video load exception
    if (error == null) {
        error = e
        while (error != null && error !is VideoLoadException) {
            error = if (error is ExoPlaybackException) {
                when (error.type) {
                    ExoPlaybackException.TYPE_SOURCE -> error.sourceException
                    ExoPlaybackException.TYPE_RENDERER -> error.rendererException
                    ExoPlaybackException.TYPE_UNEXPECTED -> error.unexpectedException
                    else -> null
                }
            } else {
                error.cause
            }
        }

        // Check if retrofit error code that we do not want to retry
        if (error == null) {
            // The walk stops at the first HttpException, so only the outermost one's code is
            // checked.
            error = e
            while (error != null && error !is HttpException) {
                error = if (error is ExoPlaybackException) {
                    when (error.type) {
                        ExoPlaybackException.TYPE_SOURCE -> error.sourceException
                        ExoPlaybackException.TYPE_RENDERER -> error.rendererException
                        ExoPlaybackException.TYPE_UNEXPECTED -> error.unexpectedException
                        else -> null
                    }
                } else {
                    error.cause
                }
            }

            (error as HttpException?)?.let {
                if (it.code() == 404 || it.code() == 403 || it.code() == 401) {
                    // No retry if 404, 403 or 401
                    isRetryable = false
                }
            }
        } else {
            isRetryable = false
        }
    } else {
        isRetryable = false
    }

    return isRetryable
}

/**
 * With maxAttempts n, block runs at most n+1 times; for example, ConstantBackoffStrategy allows
 * three calls. Only an Exception is caught.
 */
suspend fun <R> runWithRetries(strategy: RetryStrategy, block: suspend () -> R): R {
    var i = 0
    while (true) {
        try {
            return block()
        } catch (e: Exception) {
            if (i >= strategy.maxAttempts() || !isRetryable(e)) {
                throw e
            } else {
                Timber.d(e, "Failed retry $i")
            }
        }

        val delayMs = strategy.delayForAttempt(i)
        kotlinx.coroutines.delay(delayMs)

        i++
    }
}

/**
 * Every failure is retried without calling isRetryable. Once attempts run out, the last failure is
 * returned rather than thrown.
 */
suspend fun <R> runForResultWithRetries(strategy: RetryStrategy, block: () -> Result<R>): Result<R> {
    var i = 0
    while (true) {
        val result = block()
        val e = result.exceptionOrNull()
        if (e == null) {
            return result
        } else {
            if (i >= strategy.maxAttempts()) {
                return Result.failure(e)
            } else {
                Timber.d(e, "Failed retry $i")
            }
        }

        val delayMs = strategy.delayForAttempt(i)
        kotlinx.coroutines.delay(delayMs)

        i++
    }
}
