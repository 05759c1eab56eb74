package se.tv4.tv4play.ui.mobile.player

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.ui.FocusItemList

/**
 * Applies the list's focus order to one button; a null nextFocus is passed through unchanged.
 */
class FocusPropertiesSetter(val focusItemList: FocusItemList, val button: FocusRequester, val nextFocus: FocusRequester?) : (FocusProperties) -> Unit {

    override fun invoke(focusProperties: FocusProperties) {
        with(focusItemList) {
            focusProperties.applyFocusOrder(
                button,
                nextFocus
            )
        }
    }
}
