/*
 * Requests focus on the TV requester when tv is true and on the mobile one otherwise, exactly one
 * request per call.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.ui.focus.FocusRequester

internal fun requestManualActionFocus(
    tv: Boolean,
    mobileManualActionsFocusRequester: FocusRequester,
    tvManualActionsFocusRequester: FocusRequester
) {
    if (!tv) {
        mobileManualActionsFocusRequester.requestFocus()
    } else {
        tvManualActionsFocusRequester.requestFocus()
    }
}
