// updateChangedFlags is published by the Compose runtime but declared internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.nordicplayer.player.Player

/**
 * Captures the arguments of one Controls call with its change flags, so the call can be repeated
 * later with only a Composer supplied.
 */
class ControlsLambda2(
    private val expanded: Boolean,
    private val visible: Boolean,
    private val player: Player,
    private val modifier: Modifier,
    private val durationMs: Long,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val spacing = controlsSpacing
        // Bit 0 is set on the stored flags before updateChangedFlags, which makes Controls run its
        // body instead of skipping it; the changed argument of invoke is not read.
        Controls(expanded, visible, player, modifier, durationMs, composer, updateChangedFlags(changedFlags or 1))
    }
}
