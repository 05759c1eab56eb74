/*
 * Runs one of four small control actions chosen by mode, reading its two inputs from untyped
 * fields that are cast to the types each mode expects; a mismatched input fails with
 * ClassCastException.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.state.SubtitleSize

class ControlsStateAction(
    val mode: Int,
    val first: Any?,
    val second: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                val setControlsVisible = first as (Boolean, Boolean) -> Unit
                val controlsVisible = second as MutableState<Boolean>
                // Hides only when the controls are currently visible; the second argument false
                // asks for no forcing.
                if (controlsVisible.value) {
                    setControlsVisible(false, false)
                }
            }
            1 -> {
                val confirmButton = first as FocusRequester
                val initialFocusHandled = second as MutableState<Boolean>
                // Marks initial focus as handled before moving focus to the confirm button.
                initialFocusHandled.value = true
                confirmButton.requestFocus()
            }
            2 -> {
                val onSelected = first as (SubtitleSize) -> Unit
                val size = second as SubtitleSize
                onSelected(size)
            }
            else -> {
                val setControlsVisible = first as (Boolean, Boolean) -> Unit
                val lastInteractionTimeMs = second as MutableLongState
                // Shows the controls with force set, then records the time as the last
                // interaction.
                setControlsVisible(true, true)
                lastInteractionTimeMs.longValue = System.currentTimeMillis()
            }
        }
    }
}
