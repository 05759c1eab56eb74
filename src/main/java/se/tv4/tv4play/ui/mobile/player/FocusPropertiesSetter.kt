package se.tv4.tv4play.ui.mobile.player

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.ui.FocusItemList

/**
 * Applies the list's focus order to one button; a null nextFocus is passed through unchanged. The
 * index names the button's slot in the list and does not change the result.
 */
class FocusPropertiesSetter(val focusItemList: FocusItemList, val button: FocusRequester, val nextFocus: FocusRequester?, val index: Int) : (FocusProperties) -> Unit {

    override fun invoke(focusProperties: FocusProperties) {
        focusItemList.applyFocusOrder(
            focusProperties,
            button,
            nextFocus
        )
    }
}
