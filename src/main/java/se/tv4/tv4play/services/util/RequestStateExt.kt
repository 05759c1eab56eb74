/*
 * Converts the data inside a RequestState, passing failure and loading states through unchanged.
 */
package se.tv4.tv4play.services.util

fun <T, R> RequestState<T>.mapData(
        transform: (value: T?) -> R?
): RequestState<R> {
    // Failure and Loading are rebuilt because RequestState<T> cannot be reused as RequestState<R>.
    return when(this){
        is RequestState.Success -> RequestState.Success(transform(this.data))
        is RequestState.Failure -> RequestState.Failure(message, cause)
        is RequestState.Loading -> RequestState.Loading()
    }
}
