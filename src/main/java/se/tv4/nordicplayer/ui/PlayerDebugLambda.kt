// updateChangedFlags is published by the Compose runtime but declared internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.nordicplayer.player.Player

/**
 * Repeats one of three composables with the same player and modifier: caseIndex 0 gives
 * DebugOverlay, 1 gives PlayerOverlay and any other value gives PlayerSurface.
 */
class PlayerDebugLambda(
    private val player: Player,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val caseIndex: Int,
) : (Composer, Int) -> Unit {

    /**
     * The flags used are those captured at construction, with bit 0 set to force the call; the
     * changed argument is not read.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> DebugOverlay(player, modifier, composer, updateChangedFlags(changedFlags or 1))
            1 -> PlayerOverlay(player, modifier, composer, updateChangedFlags(changedFlags or 1))
            else -> PlayerSurface(player, modifier, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
