/*
 * Captures the full argument list of an AutoHidingPlayerControls call and replays it when invoked
 * with a Composer. The list includes the player, timing values, and the visibility and focus
 * callbacks. Nothing is computed here, and nullable values such as duration, captureFocus,
 * focusRequester and modifier are forwarded as they are.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.player.Player

/**
 * Recomposes [AutoHidingPlayerControls] with the captured arguments.
 */
class PlayerActionsInvoker(
    val player: Player,
    val duration: Long?,
    val position: Long,
    val resetLastInteractionTime: () -> Unit,
    val setControlsVisible: (Boolean, Boolean) -> Unit,
    val isSeekable: Boolean,
    val isMuted: Boolean,
    val isLive: Boolean,
    val uiType: UiType,
    val bufferedPosition: Long,
    val contentPosition: Long,
    val onBack: () -> Unit,
    val isPaused: Boolean,
    val setLanguageSelectorOpen: (Boolean) -> Unit,
    val onSeekWhenDisabled: () -> Unit,
    val overrides: Overrides,
    val captureFocus: ControlsCaptureFocus?,
    val focusRequester: FocusRequester?,
    val modifier: Modifier?,
    val changedFlags: Int,
    val changedFlags2: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, n: Int) {
        // Argument order must match AutoHidingPlayerControls exactly; bit 0 is set only on the
        // first changed-flags word, and n is not used.
        AutoHidingPlayerControls(this.player, this.duration, this.position, this.resetLastInteractionTime, this.setControlsVisible, this.isSeekable, this.isMuted, this.isLive, this.uiType, this.bufferedPosition, this.contentPosition, this.onBack, this.isPaused, this.setLanguageSelectorOpen, this.onSeekWhenDisabled, this.overrides, this.captureFocus, this.focusRequester, this.modifier, composer, updateChangedFlags(this.changedFlags or 1), updateChangedFlags(this.changedFlags2))
        return Unit
    }

}
