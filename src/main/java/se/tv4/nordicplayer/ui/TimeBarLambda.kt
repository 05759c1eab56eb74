/*
 * Wraps a time bar call in a (Composer, Int) function so it can be run again later with the same
 * stored arguments. mode picks TimeBarScrubLayout at 0 and TimeBarLayout for any other value. Both
 * receive the same player, positions, callbacks and modifiers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.nordicplayer.player.Player

class TimeBarLambda(
    val player: Player,
    val isLive: Boolean,
    val isBuffering: Boolean,
    val isSeekable: Boolean,
    val startPosition: Long?,
    val endPosition: Long?,
    val enabled: Boolean,
    val onScrubbing: (Long) -> Unit,
    val onSeekWhenDisabled: () -> Unit,
    val modifier: Modifier,
    val contentModifier: Modifier,
    val changed: Int,
    val changed1: Int,
    val mode: Int,
) : (Composer, Int) -> Unit {
    /**
     * force is unused; the stored flags pass through updateChangedFlags, with the lowest bit of
     * changed forced on.
     */
    override fun invoke(composer: Composer, force: Int) {
        when (mode) {
            0 -> TimeBarScrubLayout(player, isLive, isBuffering, isSeekable, startPosition, endPosition, enabled, onScrubbing, onSeekWhenDisabled, modifier, contentModifier, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1))
            else -> TimeBarLayout(player, isLive, isBuffering, isSeekable, startPosition, endPosition, enabled, onScrubbing, onSeekWhenDisabled, modifier, contentModifier, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1))
        }
    }
}
