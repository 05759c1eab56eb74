package se.tv4.nordicplayer.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.ui.tv.ButtonsCaptureFocus
import se.tv4.nordicplayer.ui.tv.ButtonsFocus

/**
 * Lambda capturing the dpad capable buttons in the player controls view and the
 * focus requesters representing them. Moves focus to the button matching the
 * captured focus, or hides the controls when no requester is available.
 */
class ControlsFocusRequester(
    private val buttonsCaptureFocus: ButtonsCaptureFocus?,
    private val focusFirst: FocusRequester?,
    private val focusSecond: FocusRequester?,
    private val focusThird: FocusRequester?,
    private val focusFourth: FocusRequester?,
    private val hideControls: () -> Unit,
    private val focusRequestedIndex: MutableState<Int?>
) : () -> Unit {

    /**
     * Always overwrites the stored index, so a null capture clears it to null rather than keeping
     * the previous value.
     */
    override operator fun invoke() {
        // Remember the index of the last captured focus
        focusRequestedIndex.value = buttonsCaptureFocus?.index
        val focus = when (buttonsCaptureFocus?.buttonsFocus) {
            // Each branch falls back through other requesters; the third button is always the last
            // resort, and the fourth is tried only when the capture names it.
            ButtonsFocus.LEFT_BUTTON -> focusFirst ?: focusSecond ?: focusThird
            ButtonsFocus.RIGHT_BUTTON -> focusFourth ?: focusSecond ?: focusThird
            else -> focusSecond ?: focusFirst ?: focusThird
        }
        // When every candidate requester is null the controls are hidden instead of leaving focus
        // unset.
        focus?.requestFocus()
            ?: hideControls()
    }

}
