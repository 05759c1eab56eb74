/*
 * Holds every argument of tvControlButtons so the call can be replayed later with a Composer.
 * Invoking it forwards the stored values unchanged, apart from the two change-flag words.
 */
package se.tv4.nordicplayer.ui.tv

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.ui.Overrides

class TvControlButtonsComposable(
    val languageTracks: LanguageTracks?,
    val captureFocus: ButtonsCaptureFocus?,
    val selectLanguage: () -> Unit,
    val hideControls: () -> Unit,
    val enabled: Boolean,
    val player: Player,
    val focusRequester: FocusRequester?,
    val secondRequester: FocusRequester?,
    val thirdRequester: FocusRequester?,
    val overrides: Overrides,
    val changedBits: Int,
    val changedBits2: Int,
): Function2<Composer, Int, Unit> {
    /**
     * The changed argument passed in is ignored; only the flags captured at construction are used.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit is set on the first flag word before updateChangedFlags adjusts it. The
        // second word goes through updateChangedFlags exactly as stored.
        val changed1 = updateChangedFlags(changedBits or 1)
        val changed2 = updateChangedFlags(this.changedBits2)
        tvControlButtons(
            languageTracks = languageTracks,
            captureFocus = captureFocus,
            selectLanguage = selectLanguage,
            hideControls = hideControls,
            enabled = enabled,
            player = player,
            focusRequester = focusRequester,
            secondRequester = secondRequester,
            thirdRequester = thirdRequester,
            overrides = overrides,
            composer = composer,
            changed = changed1,
            changed1 = changed2,
        )
    }
}
