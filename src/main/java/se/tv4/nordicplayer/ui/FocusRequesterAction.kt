/*
 * Wraps a FocusRequester as a no-argument callback that asks it for focus each time it is called.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.ui.focus.FocusRequester

class FocusRequesterAction(
    val focusRequester: FocusRequester,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        focusRequester.requestFocus()
    }
}
