/*
 * Tracks whether the skip-section button is present and moves focus when that changes. When the
 * button appears, focus is pulled onto it. When it disappears, visible controls are reopened with
 * the default focus point through the shared handler.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

class SkipSectionFocusEffect(
    val focusHandlingEnabled: Boolean,
    val skipSectionButton: FocusRequester,
    val setControlsVisibleWithFocusPoint: (Boolean, Boolean, ControlsFocus) -> Unit,
    val skipSectionButtonVisible: MutableState<Boolean>,
    val controlsCaptureFocus: MutableState<ControlsCaptureFocus?>,
    val controlsVisible: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(present: Boolean) {
        // Repeated reports of the same presence do nothing, so focus is moved once per change.
        if (skipSectionButtonVisible.value != present) {
            skipSectionButtonVisible.value = present

            if (focusHandlingEnabled) {
                if (present) {
                    controlsCaptureFocus.value = null
                    skipSectionButton.requestFocus()
                } else {
                    // If section button was previously present, and not anymore, make sure to set focus correctly
                    if (controlsVisible.value) {
                        setControlsVisibleWithFocusPoint(true, false, ControlsFocus.DEFAULT)
                    }
                }
            }
        }
    }
}
