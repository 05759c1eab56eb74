/*
 * Turns an upward focus search from a View into a focus request on the given Compose
 * FocusRequester, and always returns null for every direction.
 */
package se.tv4.tv4play.ui.mobile.player

import android.view.View
import androidx.compose.ui.focus.FocusRequester

class SeasonEpisodesFocusHandler(
    private val focusRequester: FocusRequester,
) : Function5<View?, Int, View?, Boolean, Boolean, View?> {
    override fun invoke(
        currentFocused: View?,
        direction: Int,
        nextFocus: View?,
        noChangeFocus: Boolean,
        disabledFocus: Boolean,
    ): View? {
        when (direction) {
            View.FOCUS_UP -> focusRequester.requestFocus()
        }
        return null
    }
}
