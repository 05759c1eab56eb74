/*
 * Wraps a FocusItemList and a FocusRequester as a function value from FocusProperties to Unit, so
 * it can serve where Compose expects a focus-properties lambda; each invocation hands the
 * properties and the requester to setupFocusProperties.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.ui.FocusItemList

class FocusPropertiesLambda(
    private val focusItemList: FocusItemList,
    private val focusRequester: FocusRequester,
    private val kind: Int
) : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        // Both variants apply the focus item list to the given focus properties.
        when (kind) {
            0 -> focusItemList.setupFocusProperties(properties, focusRequester)
            else -> focusItemList.setupFocusProperties(properties, focusRequester)
        }
    }
}
