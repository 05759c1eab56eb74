/*
 * Shows or hides the player controls and decides where focus should land when they appear.
 * Visibility is written both to the shared controlsVisible state and to the optional external
 * callback. Focus is then sent either to the skip-section button or through controlsCaptureFocus.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

class ControlsFocusHandler(
    val controlsDisabled: Boolean,
    val controlsBlocked: Boolean,
    val setControlsVisible: ((Boolean) -> Unit)?,
    val focusHandlingEnabled: Boolean,
    val skipSectionButton: FocusRequester,
    val languageSelectorOpen: MutableState<Boolean>,
    val controlsVisible: MutableState<Boolean>,
    val skipSectionButtonVisible: MutableState<Boolean>,
    val controlsCaptureFocus: MutableState<ControlsCaptureFocus?>,
) : (Boolean, Boolean, ControlsFocus) -> Unit {
    override fun invoke(
        visible: Boolean,
        force: Boolean,
        focus: ControlsFocus,
    ) {
        // force skips this gate; otherwise an open language selector or disabled or blocked
        // controls leave everything unchanged.
        if (force || (!languageSelectorOpen.value && !controlsDisabled && !controlsBlocked)) {
            controlsVisible.value = visible
            setControlsVisible?.invoke(visible)

            // Determine focus point to restore
            if (focusHandlingEnabled && visible) {
                if (skipSectionButtonVisible.value && focus == ControlsFocus.DEFAULT) {
                    controlsCaptureFocus.value = null
                    skipSectionButton.requestFocus()
                } else {
                    val current = controlsCaptureFocus.value
                    // Each request gets one more than the previous index, starting at 1 when none
                    // is set; for example, 3 becomes 4.
                    val index = if (current != null) 1 + current.index else 1
                    controlsCaptureFocus.value = ControlsCaptureFocus(index, focus)
                }
            }
        }
    }
}
