/*
 * Captures every argument of one PlayerControls call, from the active flag and player through
 * position, duration, callbacks, overrides and focus handles, so the controls can be drawn again
 * with identical inputs by calling this object with a composer.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.player.Player

class PlayerScreenComposable(private val isActive: Boolean, private val player: Player,
                             private val uiType: UiType, private val positionMs: Long,
                             private val durationMs: Long,
                             private val hideControls: () -> Unit,
                             private val onPlayPause: (() -> Unit)?,
                             private val selectLanguage: () -> Unit,
                             private val onSeekWhenDisabled: () -> Unit,
                             private val overrides: Overrides,
                             private val controlsCaptureFocus: ControlsCaptureFocus?,
                             private val focusRequester: FocusRequester?, private val changedFlags: Int,
                             private val changedFlags2: Int) : (Composer?, Int) -> Unit {

    override fun invoke(composer: Composer?, changed: Int) {
        // Position and duration are the values captured at construction, so a later invoke shows
        // them unchanged. The first flag word gets its lowest bit set, while the second is only
        // run through updateChangedFlags.
        PlayerControls(
            isActive, player, uiType,
            positionMs, durationMs,
            hideControls, onPlayPause,
            selectLanguage, onSeekWhenDisabled,
            overrides, controlsCaptureFocus, focusRequester,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags2)
        )
    }
}
