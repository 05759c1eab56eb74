/*
 * Extension helpers that walk an exception's cause chain to pull out details for error reporting:
 * a readable message, the HTTP body and status code, the request URI, and network or auth
 * classification. Each walk starts at the exception itself and steps with findRootCause, so Media3
 * and Retrofit errors are found however deeply they are wrapped. Where both could apply, Media3's
 * HttpDataSource exceptions are checked before Retrofit's HttpException.
 */
package se.tv4.nordicplayer.util

import android.net.Uri
import android.util.Log
import androidx.media3.common.ParserException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import retrofit2.HttpException
import se.tv4.nordicplayer.drm.NoLicenseForDrmException
import se.tv4.nordicplayer.drm.VideoNotStartedForDrmException
import java.io.IOException

/**
 * Joins the parts found, in the order body, DRM, parse, network, with ", ", or returns null if
 * none is found. A Media3 InvalidResponseCodeException with the small body "denied" is also an
 * IOException, so it yields "denied" followed by that exception's message.
 */
fun Exception.toErrorMessage(): String? {
    val response: String? = responseBody

    val drmError = generateSequence<Throwable>(this) { it.findRootCause() }
        .firstOrNull { it is MediaDrmCallbackException }
        ?.let { it as MediaDrmCallbackException }
        ?.let { drmException ->
            val drmErrorType = when {
                // NotStarted wins when both marker exceptions are in the chain; otherwise the DRM
                // exception's direct cause class and message are used.
                generateSequence<Throwable>(this) { it.findRootCause() }
                    .any { it is VideoNotStartedForDrmException } -> "NotStarted"
                generateSequence<Throwable>(this) { it.findRootCause() }
                    .any { it is NoLicenseForDrmException } -> "NoLicense"
                else -> drmException.cause?.let { cause ->
                    "${cause::class.java} ${cause.message}"
                } ?: "unknown"
            }

            "Type: ${drmErrorType}, Uri: ${drmException.uriAfterRedirects}, Bytes: ${drmException.bytesLoaded}, Headers: ${drmException.responseHeaders}"
        }

    // The full stack trace is appended to the parser message.
    val parseError = generateSequence<Throwable>(this) { it.findRootCause() }
        .firstOrNull { it is ParserException }
        ?.let { it as ParserException }
        ?.let {
            "${it.message} ${Log.getStackTraceString(it)}"
        }

    val networkError = generateSequence<Throwable>(this) { it.findRootCause() }
        .firstOrNull { it is IOException }
        ?.let { it as IOException }
        ?.message

    return listOfNotNull(response, drmError, parseError, networkError)
        .takeIf { it.isNotEmpty() }
        ?.joinToString()
}

/**
 * The Media3 body is used only when it is under 300 bytes, decoded with the platform default
 * charset. A 500-byte body gives null here and falls through to Retrofit's errorBody, or its
 * message.
 */
val Exception.responseBody: String?
    get() {
        val invalidCode = generateSequence<Throwable>(this) {
            it.findRootCause()
        }.firstOrNull { it is HttpDataSource.InvalidResponseCodeException }
            ?.let { it as HttpDataSource.InvalidResponseCodeException }

        val exoplayerError = if (invalidCode != null) {
            invalidCode.responseBody.takeIf { it.size < 300 }
                ?.let {
                    String(it)
                }
        } else {
            null
        }

        if (exoplayerError != null) {
            return exoplayerError
        }

        val httpException: HttpException? =
            generateSequence<Throwable>(this) { it.findRootCause() }
                .firstOrNull { it is HttpException }
                ?.let { it as HttpException }

        return httpException?.let {
            it.response()?.errorBody()?.string() ?: it.message()
        }
    }

/**
 * A Media3 response code takes priority over a Retrofit one; the result is null when neither is in
 * the chain.
 */
val Exception.httpStatusCode: Int?
    get() {
        val invalidCode = generateSequence<Throwable>(this) {
            it.findRootCause()
        }.firstOrNull { it is HttpDataSource.InvalidResponseCodeException }
            ?.let { it as HttpDataSource.InvalidResponseCodeException }

        if (invalidCode != null) {
            return invalidCode.responseCode
        }

        val httpException: HttpException? =
            generateSequence<Throwable>(this) { it.findRootCause() }
                .firstOrNull { it is HttpException }
                ?.let { it as HttpException }

        return httpException?.code()
    }

/**
 * Matches the broader HttpDataSourceException, so connection failures as well as bad response
 * codes give the DataSpec URI; a null URI falls back to the Retrofit request URL.
 */
fun Exception.getRequestUri(): Uri? {
    val invalidCode = generateSequence<Throwable>(this) {
        it.findRootCause()
    }.firstOrNull { it is HttpDataSource.HttpDataSourceException }
        ?.let { it as HttpDataSource.HttpDataSourceException }

    if (invalidCode != null) {
        val uri = invalidCode.dataSpec?.uri

        if (uri != null) {
            return uri
        }
    }

    val httpException: HttpException? =
        generateSequence<Throwable>(this) { it.findRootCause() }
            .firstOrNull { it is HttpException }
            ?.let { it as HttpException }

    return httpException?.response()?.raw()?.request?.url?.toString()?.let { Uri.parse(it) }
}

/**
 * Media3's HTTP exceptions extend IOException, so an HTTP error response from a data source counts
 * as a network error too. Retrofit's HttpException does not.
 */
val Exception.isNetworkError: Boolean
    get() = generateSequence<Throwable>(this) { it.findRootCause() }
        .firstOrNull { it is IOException }
        ?.let { it as IOException } != null

/**
 * A missing status code counts as not an auth error.
 */
val Exception.isAuthError: Boolean
    get() = httpStatusCode?.let { isAuthStatusCode(it) } ?: false

/**
 * Only 400, 401 and 403 count; 404 or 500, for example, return false.
 */
fun isAuthStatusCode(status: Int) = when (status) {
    400 -> true
    401 -> true
    403 -> true
    else -> false
}

// Next link in the cause chain; an ExoPlaybackException is unwrapped by its type
// (0 = source, 1 = renderer, 2 = unexpected), any other type ends the chain.
private fun Throwable.findRootCause(): Throwable? =
    if (this is ExoPlaybackException) {
        when (type) {
            ExoPlaybackException.TYPE_SOURCE -> sourceException
            ExoPlaybackException.TYPE_RENDERER -> rendererException
            ExoPlaybackException.TYPE_UNEXPECTED -> unexpectedException
            else -> null
        }
    } else {
        cause
    }
