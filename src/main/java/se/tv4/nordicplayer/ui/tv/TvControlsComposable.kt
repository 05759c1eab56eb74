/*
 * Holds every argument of tvControls, including the video state, the scrubbing and seek callbacks,
 * the focus capture and the requester. This lets the call be replayed with a later Composer.
 * Invoking it passes the stored values through and only rewrites the two change-flag words.
 */
package se.tv4.nordicplayer.ui.tv

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.ui.ControlsCaptureFocus
import se.tv4.nordicplayer.ui.Overrides

class TvControlsComposable(
    val videoState: MutableState<Video?>,
    val controlsEnabled: Boolean,
    val player: Player,
    val hideControls: () -> Unit,
    val selectLanguage: () -> Unit,
    val onScrubbing: (duration: Long) -> Unit,
    val onSeekWhenDisabled: () -> Unit,
    val languageTracks: LanguageTracks?,
    val overrides: Overrides,
    val captureFocus: ControlsCaptureFocus?,
    val focusRequester: FocusRequester?,
    val changedBits: Int,
    val changedBits2: Int,
): Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is not used; the flags come from the values captured at
     * construction.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Only the first flag word gets its lowest bit set before updateChangedFlags. The second
        // is updated exactly as stored, the same as in TvControlButtonsComposable.
        val changed1 = updateChangedFlags(changedBits or 1)
        val changed2 = updateChangedFlags(this.changedBits2)
        tvControls(
            videoState = videoState,
            controlsEnabled = controlsEnabled,
            player = player,
            hideControls = hideControls,
            selectLanguage = selectLanguage,
            onScrubbing = onScrubbing,
            onSeekWhenDisabled = onSeekWhenDisabled,
            languageTracks = languageTracks,
            overrides = overrides,
            captureFocus = captureFocus,
            focusRequester = focusRequester,
            composer = composer,
            changed = changed1,
            changed1 = changed2,
        )
    }
}
