package se.tv4.tv4play.api.util

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import java.io.IOException
import timber.log.Timber

// Distinct GraphQL error messages joined into one line, or null when the response has no error list.
fun ApolloResponse<*>.joinErrorMessages(): String? =
    errors?.map { it.message }?.distinct()?.joinToString()

fun RemoteApiException.logRemoteApiException() {
    Timber.e(this, "Unexpected response")
}

// Returns the response data; errors that come along with data are only logged.
fun <D : Operation.Data> ApolloResponse<D>.getDataOrThrow(): D {
    val responseData = data
    // Checked before the plain null case so that the server's error messages end up in the thrown
    // exception.
    if (responseData == null && hasErrors()) {
        throw RemoteApiException("Empty response with errors ${joinErrorMessages()}").also { it.logRemoteApiException() }
    }
    if (responseData == null) {
        throw RemoteApiException("Empty response").also { it.logRemoteApiException() }
    }
    // Data that arrives with errors is still returned. The errors are reported, not thrown.
    if (hasErrors()) {
        Timber.w(RemoteApiException("Response with errors ${joinErrorMessages()}"), "Error response")
    }
    return responseData
}

/**
 * Apollo and Retrofit types are matched first. Any other IOException becomes NetworkException, and
 * everything else becomes a plain RemoteApiException.
 */
fun Exception.toRemoteApiException(): RemoteApiException = when (this) {
    is ApolloHttpException -> HttpException(statusCode, this)
    is ApolloNetworkException -> NetworkException(this)
    is retrofit2.HttpException -> HttpException(code(), this)
    is IOException -> NetworkException(this)
    else -> RemoteApiException(this)
}.also {
    // The mapped exception is logged here, not the original one.
    Timber.e(it, "Remote api error")
}
