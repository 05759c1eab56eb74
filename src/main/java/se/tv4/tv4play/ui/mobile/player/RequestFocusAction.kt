/*
 * Moves focus to a player button picked by the captured focus hint, or hides the controls when no
 * button is available. The side named by the hint picks which chain of optional requesters is
 * tried, first non-null wins.
 */
package se.tv4.tv4play.ui.mobile.player

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.ui.tv.ButtonsCaptureFocus
import se.tv4.nordicplayer.ui.tv.ButtonsFocus

class RequestFocusAction(val captureFocus: ButtonsCaptureFocus?, val defaultFocusRequester: FocusRequester?, val focusRequester: FocusRequester?, val secondaryFocus: FocusRequester?, val tertiaryFocus: FocusRequester?, val fallbackFocus: FocusRequester?, val sideFocus: FocusRequester?, val hideControls: () -> Unit, val focusRequestedIndex: MutableState<Int?>) : () -> Unit {

    override fun invoke() {
        // The index is stored even when captureFocus is null, which clears it.
        focusRequestedIndex.value = captureFocus?.index
        // For example, RIGHT_BUTTON with sideFocus null and tertiaryFocus set focuses
        // tertiaryFocus; a null captureFocus takes the else branch.
        val target = when (captureFocus?.buttonsFocus) {
            ButtonsFocus.LEFT_BUTTON ->
                defaultFocusRequester ?: focusRequester ?: secondaryFocus ?: tertiaryFocus ?: fallbackFocus
            ButtonsFocus.RIGHT_BUTTON ->
                sideFocus ?: tertiaryFocus ?: secondaryFocus ?: focusRequester ?: fallbackFocus
            else ->
                focusRequester ?: tertiaryFocus ?: secondaryFocus ?: defaultFocusRequester ?: fallbackFocus
        }
        // Without any button to focus, the controls are hidden instead
        if (target != null) {
            target.requestFocus()
        } else {
            hideControls()
        }
    }
}
