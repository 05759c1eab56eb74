/*
 * Wraps a callback with a shared state cell, whose use depends on kind.
 */
package se.tv4.nordicplayer.ui.tv

import androidx.compose.runtime.MutableState

class TvControlsCallback(
    val callback: () -> Unit,
    val state: MutableState<Any?>,
    val kind: Int
): () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 0 treats the state as an epoch-millisecond timestamp. The callback runs when
            // the state is null or the current time has reached it, so a stored value 700 ms ahead
            // blocks calls for 700 ms.
            0 -> {
                val frozenUntil = state.value as Long?
                if (frozenUntil != null) {
                    if (System.currentTimeMillis() >= frozenUntil) {
                        callback()
                    }
                } else {
                    callback()
                }
            }
            // Kinds 1 and 2 set the state to true before the callback runs; every other kind sets
            // it afterwards.
            1 -> {
                state.value = true
                callback()
            }
            2 -> {
                state.value = true
                callback()
            }
            3 -> {
                callback()
                state.value = true
            }
            4 -> {
                callback()
                state.value = true
            }
            5 -> {
                callback()
                state.value = true
            }
            else -> {
                callback()
                state.value = true
            }
        }
    }
}
