/*
 * Holds the arguments of a TimeBarFromPlayer call so Compose can run it later as a (Composer, Int)
 * function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import se.tv4.nordicplayer.player.Player

class TimeBarContent(
    val player: Player,
    val enabled: Boolean,
    val modifier: Modifier,
    val onScrubbing: (Long?) -> Unit,
    val onSeekWhenDisabled: () -> Unit,
    val barModifier: Modifier,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming Int is ignored. The changed mask gets its lowest bit set before
     * updateChangedFlags, and defaults is passed on unchanged.
     */
    override fun invoke(composer: Composer, unused: Int) {
        TimeBarFromPlayer(
            player,
            enabled,
            modifier,
            onScrubbing,
            onSeekWhenDisabled,
            barModifier,
            composer,
            updateChangedFlags(changed or 0x01),
            defaults,
        )
    }
}
