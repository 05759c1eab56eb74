// updateChangedFlags is published by the Compose runtime but declared internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTracks

/**
 * Holds the fourteen arguments of one ControlsOverlay call plus two words of change flags, and
 * repeats that call when invoked with a Composer.
 */
class ControlsOverlayLambda2(
    private val fullscreen: Boolean,
    private val videoState: MutableState<*>,
    private val topInset: Float,
    private val bottomInset: Float,
    private val player: Player,
    private val isAdPlaying: Boolean,
    private val hideControls: () -> Unit,
    private val onPlayPause: () -> Unit,
    private val selectLanguage: () -> Unit,
    private val onScrubbing: (Boolean) -> Unit,
    private val onSeekWhenDisabled: () -> Unit,
    private val languageTracks: LanguageTracks,
    private val subtitlesEnabled: Boolean,
    private val overrides: Overrides,
    private val changedFlags: Int,
    private val changedFlags2: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed argument passed in is not read; the flags always come from the values captured
     * at construction.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val spacing = controlsSpacing
        // ControlsOverlay receives its flags as two words. Only the first gets bit 0 set, which
        // marks the call as forced, and the second goes through updateChangedFlags without that
        // bit.
        ControlsOverlay(
            fullscreen,
            videoState,
            topInset,
            bottomInset,
            player,
            isAdPlaying,
            hideControls,
            onPlayPause,
            selectLanguage,
            onScrubbing,
            onSeekWhenDisabled,
            languageTracks,
            subtitlesEnabled,
            overrides,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags2),
        )
    }
}
