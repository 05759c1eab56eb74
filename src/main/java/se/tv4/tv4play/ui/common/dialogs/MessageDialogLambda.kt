/*
 * Renders message as body text for kind 0 and as secondary text for any other kind, casting the
 * first argument to the Composer and ignoring the second.
 */
package se.tv4.tv4play.ui.common.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class MessageDialogLambda(
    val dialogs: ComposableDialogs,
    val message: String,
    val changedBits: Int,
    val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> dialogs.bodyText(message, p1 as Composer, updateChangedFlags(changedBits or 1))
            else -> dialogs.secondaryText(message, p1 as Composer, updateChangedFlags(changedBits or 1))
        }
    }
}
