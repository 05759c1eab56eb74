package se.tv4.nordicplayer.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

class FocusItemList(vararg items: FocusRequester?) {
    /**
     * Null requesters are dropped, so neighbours skip absent items.
     */
    val items: List<FocusRequester> = items.filterNotNull()

    /**
     * The item before [focusRequester], or [focusRequester] itself at the start of the list.
     */
    fun previous(focusRequester: FocusRequester): FocusRequester =
        items.getOrNull(items.indexOf(focusRequester) - 1) ?: focusRequester

    /**
     * The item after [focusRequester], or [focusRequester] itself at the end of the list.
     */
    fun next(focusRequester: FocusRequester): FocusRequester =
        items.getOrNull(items.indexOf(focusRequester) + 1) ?: focusRequester

    // Links focus to the neighbouring items; at either end of the list focus stays on the requester itself.
    fun applyFocusOrder(
        properties: FocusProperties,
        focusRequester: FocusRequester,
        cycleFocusRequester: FocusRequester? = null,
    ) {
        // An unknown requester gives index -1, so both lookups miss or hit item 0 instead of true
        // neighbours.
        properties.left = items.getOrNull(items.indexOf(focusRequester) - 1) ?: focusRequester
        properties.right = items.getOrNull(items.indexOf(focusRequester) + 1) ?: focusRequester
        // Without a cycle target, this direction keeps focus in place.
        properties.up = cycleFocusRequester ?: focusRequester
        properties.down = focusRequester
    }
}
