// updateChangedFlags is published by the Compose runtime but declared internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import se.tv4.nordicplayer.player.Player

/**
 * Keeps a player and change flags so that VideoAdControls can be called again with just a
 * Composer.
 */
class VideoAdControlsLambda(
    private val player: Player,
    private val changedFlags: Int,
    private val caseIndex: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Whatever caseIndex holds, the call made is VideoAdControls with the stored player and
        // the flags with bit 0 set.
        when (caseIndex) {
            0 -> VideoAdControls(player, composer, updateChangedFlags(changedFlags or 1))
            else -> VideoAdControls(player, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
