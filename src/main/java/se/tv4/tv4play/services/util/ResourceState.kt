package se.tv4.tv4play.services.util

/**
 * Represents the current status of a particular resource.
 */
sealed class ResourceState<T> {
    /**
     * Same shape as RequestState, but with its own cases, so the two are not interchangeable.
     */
    class Loading<T>: ResourceState<T>()
    data class Ready<T>(val data: T?): ResourceState<T>()
    data class Error<T>(val message: String?, val cause: Throwable?): ResourceState<T>()
}
