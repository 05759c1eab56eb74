/*
 * Stores the arguments of a button composable and, when invoked with a Composer, calls CloseButton
 * for kind 0 or ClickButton for any other kind. Both get the same onClick, modifier and default
 * flags.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Recomposes either [CloseButton] or [ClickButton], selected by [kind].
 */
class ClickCallback(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int,
    val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        when (this.kind) {
            0 -> {
                // Bit 0 is set on the changed flags before updateChangedFlags, and the incoming n
                // argument is ignored.
                CloseButton(this.onClick, this.modifier, composer, updateChangedFlags(this.changedFlags or 1), this.defaultFlags)
            }
            else -> ClickButton(this.onClick, this.modifier, composer, updateChangedFlags(this.changedFlags or 1), this.defaultFlags)
        }
    }
}
