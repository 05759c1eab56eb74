/*
 * Restarts a player composable from a captured flag, player and modifier. The primary constructor
 * takes the kind from the caller, and the four-argument constructor fixes it to 2 for the player
 * view. Each branch passes the stored changed with bit 0 set, ignoring the incoming changedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.nordicplayer.player.Player

/**
 * Recompose callback for the player composables; kinds 0 and 1 draw the controls, any other kind the player view.
 */
class PlayerComposeLambda(
    @JvmField val flag: Boolean,
    @JvmField val player: Player,
    @JvmField val modifier: Modifier?,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Player comes before flag here but after it in the primary constructor. Kind is always 2, so
     * this form only reaches PlayerContent.
     */
    constructor(player: Player, flag: Boolean, modifier: Modifier?, changed: Int) :
        this(flag, player, modifier, changed, 2)

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind) {
            // Kinds 0 and 1 make the same PlayerControlsRow call with the same arguments.
            0 -> ControlsKt.PlayerControlsRow(updateChangedFlags(changed or 1), composer, modifier, player, flag)
            1 -> ControlsKt.PlayerControlsRow(updateChangedFlags(changed or 1), composer, modifier, player, flag)
            else -> PlayerViewKt.PlayerContent(updateChangedFlags(changed or 1), composer, modifier, player, flag)
        }
    }
}
