/*
 * Moves focus among the player's control buttons after one of them has captured it. The captured
 * button's index is stored in the shared state. The first non-null requester from an order chosen
 * by the capturing button then gets focus. If every candidate is null, the controls are hidden.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.ui.tv.ButtonsCaptureFocus
import se.tv4.nordicplayer.ui.tv.ButtonsFocus

class RequestButtonFocus(
    private val captureFocus: ButtonsCaptureFocus?,
    private val focusDefault: FocusRequester?,
    private val focusAbove: FocusRequester?,
    private val focusBelow: FocusRequester?,
    private val focusLeft: FocusRequester?,
    private val focusRight: FocusRequester?,
    private val focusFallback: FocusRequester?,
    private val focusPrimary: FocusRequester?,
    private val hideControls: () -> Unit,
    private val focusRequestedIndex: MutableState<Int?>,
) : () -> Unit {

    override fun invoke() {

        val whichFocus = captureFocus?.buttonsFocus

        // This is written even when captureFocus is null, which clears the stored index to null.
        focusRequestedIndex.value = captureFocus?.index

        // RIGHT_BUTTON prefers the primary button, then below before above; LEFT_BUTTON goes back to
        // the default; any other value, including null, tries the neighbours first and the default
        // last.
        val destination = when (whichFocus) {
            // For example, with primary and below null but above set, above gets focus; the
            // default requester is never tried in this branch.
            ButtonsFocus.RIGHT_BUTTON ->
                focusPrimary
                    ?: focusBelow
                    ?: focusAbove
                    ?: focusLeft
                    ?: focusRight
                    ?: focusFallback

            ButtonsFocus.LEFT_BUTTON ->
                focusDefault
                    ?: focusAbove
                    ?: focusBelow
                    ?: focusLeft
                    ?: focusRight
                    ?: focusFallback

            else ->
                focusAbove
                    ?: focusBelow
                    ?: focusLeft
                    ?: focusRight
                    ?: focusDefault
                    ?: focusFallback
        }

        // The primary requester is tried only for RIGHT_BUTTON.
        if (destination != null) {
            destination.requestFocus()
        } else {
            hideControls()
        }
    }

}
