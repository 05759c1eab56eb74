/*
 * Outcome of a request: success with nullable data, failure with a message and cause, or loading.
 */
package se.tv4.tv4play.services.util

sealed class RequestState<T> {
    data class Success<T>(val data: T?): RequestState<T>()
    data class Failure<T>(val message: String?, val cause: Throwable?): RequestState<T>()
    class Loading<T>: RequestState<T>()
}
