/*
 * Wraps a FocusItemList as a function that Compose can run on FocusProperties. Each call passes
 * those properties, with the requester fixed at construction, to applyFocusOrder.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusPropertiesLambda(
    private val focusItemList: FocusItemList,
    private val requester: FocusRequester,
    private val variant: Int
): (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        // Variant 0 targets the see-credits button, any other the play-next-episode button.
        when (variant) {
            0 -> focusItemList.applyFocusOrder(focusProperties, requester)
            else -> focusItemList.applyFocusOrder(focusProperties, requester)
        }
    }
}
