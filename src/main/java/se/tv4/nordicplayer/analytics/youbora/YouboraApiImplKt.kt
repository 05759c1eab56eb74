/*
 * Keeps a process-wide record of how the plugin was last initialized. It also rewrites playback
 * errors as HttpDataSource.InvalidResponseCodeException for analytics, using findCause to reach
 * the HTTP exception inside ExoPlaybackException wrappers.
 */
package se.tv4.nordicplayer.analytics.youbora

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import se.tv4.nordicplayer.util.httpStatusCode
import se.tv4.nordicplayer.util.getRequestUri
import se.tv4.nordicplayer.util.responseBody
import java.io.IOException

/**
 * Top-level, so every YouboraApiImpl shares these values. Null means no plugin has been
 * initialized through initialize yet.
 */
internal var currentAccountCode: String? = null
internal var currentOfflineMode = false

// Rebuilds an HTTP error as an InvalidResponseCodeException whose message and body carry the status code and response body.
internal fun Exception.toYouboraException(): Exception {
    val httpStatusCode = this.httpStatusCode
    val responseBody = this.responseBody
    val message = "HTTP $httpStatusCode: $responseBody"
    // Non-HTTP errors pass through unchanged. For example, status 404 with body "gone" gives the
    // message "HTTP 404: gone".
    if (httpStatusCode == null) return this

    // A found exception keeps its response code, headers and DataSpec; only the message and body
    // are replaced.
    findCause<HttpDataSource.InvalidResponseCodeException>()?.let { exception ->
        return HttpDataSource.InvalidResponseCodeException(
            exception.responseCode,
            message,
            exception.cause as? IOException,
            exception.headerFields,
            exception.dataSpec,
            message.encodeToByteArray(),
        )
    }

    // When no such exception is found, the headers are empty and the URI comes from getRequestUri,
    // or from placeholderUri when that returns null.
    val httpIoExceptionDataSpec = DataSpec(getRequestUri() ?: placeholderUri)
    val httpIoException = HttpDataSource.InvalidResponseCodeException(
        httpStatusCode,
        message,
        findCause<IOException>(),
        emptyMap(),
        httpIoExceptionDataSpec,
        message.encodeToByteArray(),
    )

    return httpIoException
}

// Walks the cause chain, unwrapping an ExoPlaybackException through the exception matching its type
private inline fun <reified T : Throwable> Exception.findCause(): T? {
    var throwable: Throwable? = this
    while (throwable != null && throwable !is T) {
        throwable = if (throwable is ExoPlaybackException) {
            // Any other type ends the walk with null, so findCause returns null.
            when (throwable.type) {
                ExoPlaybackException.TYPE_SOURCE -> throwable.sourceException
                ExoPlaybackException.TYPE_RENDERER -> throwable.rendererException
                ExoPlaybackException.TYPE_UNEXPECTED -> throwable.unexpectedException
                else -> null
            }
        } else {
            throwable.cause
        }
    }
    return throwable as? T
}

private val Exception.placeholderUri: Uri get() = Uri.parse("https://dataspect.empty.invalid")
