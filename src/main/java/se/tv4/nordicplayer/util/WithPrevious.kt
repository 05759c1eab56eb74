package se.tv4.nordicplayer.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Pairs each value with the one before it: (current, previous), previous null for the first.
 */
fun <T> Flow<T>.withPrevious(): Flow<Pair<T, T?>> = flow {
    var previous: T? = null
    collect { value ->
        emit(value to previous)
        previous = value
    }
}
