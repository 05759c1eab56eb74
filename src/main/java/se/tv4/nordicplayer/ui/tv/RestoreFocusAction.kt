/*
 * Restores focus when invoked. It publishes the captured index and clears the controls-enabled
 * timestamp. It then moves focus to the right button, the default button or a requester, depending
 * on the captured controls focus.
 */
package se.tv4.nordicplayer.ui.tv

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.ui.ControlsCaptureFocus
import se.tv4.nordicplayer.ui.ControlsFocus

class RestoreFocusAction(
    val captureFocus: ControlsCaptureFocus?,
    val focusButtons: (ButtonsFocus) -> Unit,
    val primaryRequester: FocusRequester?,
    val fallbackRequester: FocusRequester?,
    val focusRequestIndex: MutableState<Int?>,
    val controlsEnabledMsEpoch: MutableState<Long?>
): () -> Unit {
    override fun invoke() {
        focusRequestIndex.value = captureFocus?.index
        controlsEnabledMsEpoch.value = null
        // With no captured focus, the index becomes null and focus is not moved.
        if (captureFocus == null) return

        if (captureFocus.controlsFocus == ControlsFocus.RIGHT_BUTTON) {
            focusButtons(ButtonsFocus.RIGHT_BUTTON)
        } else if (captureFocus.controlsFocus == ControlsFocus.DEFAULT_BUTTON) {
            focusButtons(ButtonsFocus.DEFAULT)
            // Controls count as enabled again only after a short delay.
            controlsEnabledMsEpoch.value = System.currentTimeMillis() + 700
        } else {
            // The primary requester is used before the fallback. If both are null, focus falls
            // back to the default button.
            val requester = primaryRequester ?: fallbackRequester
            if (requester == null) {
                focusButtons(ButtonsFocus.DEFAULT)
            } else {
                requester.requestFocus()
            }
        }
    }
}
