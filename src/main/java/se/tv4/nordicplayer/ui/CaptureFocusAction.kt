package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.ui.tv.ButtonsCaptureFocus
import se.tv4.nordicplayer.ui.tv.ButtonsFocus

/**
 * Serves a focus capture request once: records its index, then moves focus to the button it
 * names. With no such button shown the controls are hidden instead.
 */
class CaptureFocusAction(
    val focus: ButtonsCaptureFocus?,
    val leftRequester: FocusRequester?,
    val languageRequester: FocusRequester?,
    val defaultRequester: FocusRequester?,
    val rightRequester: FocusRequester?,
    val hideControls: () -> Unit,
    val handledFocusId: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        handledFocusId.value = focus?.index
        if (focus == null) return

        val requester = when (focus.buttonsFocus) {
            ButtonsFocus.LEFT_BUTTON -> leftRequester ?: languageRequester
            ButtonsFocus.RIGHT_BUTTON -> rightRequester ?: languageRequester
            ButtonsFocus.DEFAULT -> defaultRequester
        }
        if (requester != null) {
            requester.requestFocus()
        } else {
            hideControls()
        }
    }
}
