/*
 * Packs the arguments of one of two composable calls into an object that Compose can run later as
 * a (Composer, Int) function. Each constructor fixes the mode and stores its arguments in loosely
 * typed fields. invoke branches on that mode, casts each field back to the type the chosen call
 * expects, and forwards the stored changed mask. Every field is assigned once, so an instance
 * replays the same call's arguments for its whole life.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTracks

class DeferredComposable : Function2<Composer, Int, Unit> {
    val mode: Int
    val enabled: Boolean
    /**
     * Holds LanguageTracks in selector mode and Player in layout mode; invoke casts it back
     * according to mode.
     */
    val target: Any
    /**
     * Holds the selectAudioLanguage callback in both modes, so it is the one slot passed on
     * without a cast.
     */
    val audioLanguageTracks: (Any) -> Unit
    /**
     * Holds the subtitle callback in selector mode and the layout Modifier in player mode.
     */
    val secondary: Any
    val focusRequester: Any
    val downFocusRequester: Any
    /**
     * Typed as Function<*> because it holds a () -> Unit in selector mode but a (Composer, Int)
     * function in layout mode.
     */
    val whenReady: Function<*>
    val changed: Int

    constructor(
        languageTracks: LanguageTracks,
        selectAudioLanguage: (Any) -> Unit,
        selectSubtitleLanguage: (Any) -> Unit,
        focusRequester: FocusRequester,
        downFocusRequester: FocusRequester,
        enabled: Boolean,
        whenReady: () -> Unit,
        changed: Int,
    ) {
        this.mode = MODE_AUDIO_AND_SUBTITLE_SELECTORS
        this.target = languageTracks
        this.audioLanguageTracks = selectAudioLanguage
        this.secondary = selectSubtitleLanguage
        this.focusRequester = focusRequester
        this.downFocusRequester = downFocusRequester
        this.enabled = enabled
        this.whenReady = whenReady
        this.changed = changed
    }

    constructor(
        enabled: Boolean,
        player: Player,
        modifier: Modifier,
        focusRequester: Modifier,
        downFocusRequester: CustomContent,
        whenReady: Function2<Composer, Int, Unit>,
        selectAudioLanguage: (Any) -> Unit,
        changed: Int,
    ) {
        this.mode = MODE_PLAYER_LAYOUT
        this.enabled = enabled
        this.target = player
        this.secondary = modifier
        this.focusRequester = focusRequester
        this.downFocusRequester = downFocusRequester
        this.whenReady = whenReady
        this.audioLanguageTracks = selectAudioLanguage
        this.changed = changed
    }

    /**
     * The Int argument is ignored; the mask captured at construction is used, with its lowest bit
     * set before it goes through updateChangedFlags.
     */
    override fun invoke(composer: Composer, unused: Int) {
        // Any mode other than MODE_AUDIO_AND_SUBTITLE_SELECTORS falls through to PlayerLayout.
        when (mode) {
            MODE_AUDIO_AND_SUBTITLE_SELECTORS -> TrackSelectors(
                target as LanguageTracks,
                audioLanguageTracks,
                secondary as (Any) -> Unit,
                focusRequester as FocusRequester,
                downFocusRequester as FocusRequester,
                enabled,
                whenReady as () -> Unit,
                composer,
                updateChangedFlags(changed or 0x01),
            )
            else -> PlayerLayout(
                enabled,
                target as Player,
                secondary as Modifier,
                focusRequester as Modifier,
                downFocusRequester as CustomContent,
                whenReady as Function2<Composer, Int, Unit>,
                audioLanguageTracks,
                composer,
                updateChangedFlags(changed or 0x01),
            )
        }
    }

    companion object {
        private const val MODE_AUDIO_AND_SUBTITLE_SELECTORS = 0
        private const val MODE_PLAYER_LAYOUT = 1
    }
}
