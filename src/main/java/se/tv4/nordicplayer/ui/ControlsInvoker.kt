/*
 * Captures every argument of a ControlsLayout call and, when invoked with a Composer, calls
 * ControlsLayout again with them in the same order.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTracks

/**
 * Recomposes [ControlsLayout] with the captured arguments.
 */
class ControlsInvoker(
    val isControlsVisible: Boolean,
    val videoState: MutableState<*>,
    val player: Player,
    val isLive: Boolean,
    val hideControls: () -> Unit,
    val showControls: () -> Unit,
    val selectLanguage: () -> Unit,
    val onScrubbing: (Any?) -> Unit,
    val onSeekWhenDisabled: () -> Unit,
    val languageTracks: LanguageTracks?,
    val isEnabled: Boolean,
    val overrides: Overrides,
    val changedFlags: Int,
    val changedFlags2: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        // Only the first flag word gets bit 0 set before updateChangedFlags; changedFlags2 goes
        // through updateChangedFlags unchanged, and the n argument is ignored.
        ControlsLayout(this.isControlsVisible, this.videoState, this.player, this.isLive, this.hideControls, this.showControls, this.selectLanguage, this.onScrubbing, this.onSeekWhenDisabled, this.languageTracks, this.isEnabled, this.overrides, composer, updateChangedFlags(this.changedFlags or 1), updateChangedFlags(this.changedFlags2))
        return Unit
    }

}
