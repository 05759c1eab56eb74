/*
 * Adapts FocusItemList.applyFocusOrder into a (FocusProperties) -> Unit callback, such as one for
 * a focusProperties modifier, with both requesters bound up front.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusPropertiesAction(
    val focusItemList: FocusItemList,
    val primaryRequester: FocusRequester,
    val secondaryRequester: FocusRequester?,
    val mode: Int,
) : (FocusProperties) -> Unit {
    /**
     * In each mode, primaryRequester goes in as focusRequester and secondaryRequester, which may
     * be null, goes in as cycleFocusRequester; FocusItemList decides the ordering itself.
     */
    override fun invoke(properties: FocusProperties) {
        when (mode) {
            0 -> focusItemList.applyFocusOrder(
                properties = properties,
                focusRequester = primaryRequester,
                cycleFocusRequester = secondaryRequester,
            )
            1 -> focusItemList.applyFocusOrder(
                properties = properties,
                focusRequester = primaryRequester,
                cycleFocusRequester = secondaryRequester,
            )
            else -> focusItemList.applyFocusOrder(
                properties = properties,
                focusRequester = primaryRequester,
                cycleFocusRequester = secondaryRequester,
            )
        }
    }
}
