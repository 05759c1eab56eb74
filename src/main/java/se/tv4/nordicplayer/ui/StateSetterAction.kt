/*
 * Supplies one callable class that can be passed wherever a no-argument callback is expected. Each
 * instance writes a fixed value into a shared MutableState when invoked. The integer selector is
 * set at construction and read on every call, so an instance always does the same thing. One
 * selector reads the state instead of writing it.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableState
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.R

/**
 * Shared callback that writes a fixed value, chosen by [selector], into [state].
 * Selector 5 instead resumes the player held in [state] if it is a [LocalPlayer].
 */
@Suppress("UNCHECKED_CAST")
class StateSetterAction<T : Any>(
    val selector: Int,
    val state: MutableState<T?>,
) : () -> Unit {
    /**
     * The casts are unchecked because T is erased, so a selector paired with a state of another
     * type fails only where the value is later read as T; callers must match each selector with
     * its state type.
     */
    override fun invoke() {
        when (selector) {
            // Selectors 0, 7 and 11 to 16 all write true.
            0 -> {
                state.value = true as T
            }
            1 -> {
                // Writes the Int resource id rather than the resolved string, so the state must
                // hold an Int.
                state.value = R.string.next_live_program_title as T
            }
            2 -> {
                // Selectors 2, 6, 8, 10 and 17 clear the state, as does any unlisted value through
                // the else branch.
                state.value = null
            }
            3 -> {
                state.value = StreamLimitFlowState.Logout as T
            }
            4 -> {
                state.value = StreamLimitFlowState.Location as T
            }
            5 -> {
                // Here the state holds a player; a null value or a non-LocalPlayer does nothing,
                // and the state itself is never changed.
                val player = state.value as Player?
                (player as? LocalPlayer)?.resume()
            }
            6 -> {
                state.value = null
            }
            7 -> {
                state.value = true as T
            }
            8 -> {
                state.value = null
            }
            9 -> {
                // The only selector that writes false.
                state.value = false as T
            }
            10 -> {
                state.value = null
            }
            11 -> {
                state.value = true as T
            }
            12 -> {
                state.value = true as T
            }
            13 -> {
                state.value = true as T
            }
            14 -> {
                state.value = true as T
            }
            15 -> {
                state.value = true as T
            }
            16 -> {
                state.value = true as T
            }
            17 -> {
                state.value = null
            }
            else -> {
                state.value = null
            }
        }
    }
}
