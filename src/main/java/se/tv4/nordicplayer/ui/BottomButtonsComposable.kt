/*
 * Captures the arguments of one PlayerOverlay call on the given overrides so the same call can be
 * made again later through the (Composer?, Int) function shape. Every field is fixed at
 * construction, and each invoke passes all twelve captured values, the composer and two flag
 * words, so the overlay is redrawn with exactly the inputs held when this object was built.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.ui.tv.ButtonsCaptureFocus

/**
 * Lambda re-rendering the bottom buttons with the captured arguments.
 */
class BottomButtonsComposable(private val overrides: Overrides,
                              private val player: Player, private val languageTracks: LanguageTracks?,
                              private val buttonsCaptureFocus: ButtonsCaptureFocus?,
                              private val selectLanguage: () -> Unit, private val hideControls: () -> Unit,
                              private val isFullscreen: Boolean, private val isLive: Boolean,
                              private val isEnabled: Boolean, private val isVisible: Boolean,
                              private val focusRequester: FocusRequester?, private val focusFirst: FocusRequester?,
                              private val focusSecond: FocusRequester?, private val changedFlags: Int,
                              private val changedFlags2: Int
) : (Composer?, Int) -> Unit {

    /**
     * The changed argument is not read; both flag words come from the values captured at
     * construction.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        // The first flag word gets its lowest bit set before updateChangedFlags, while the second
        // goes through updateChangedFlags as captured; arguments are positional, so reordering
        // fields here would hand PlayerOverlay the wrong values.
        overrides.PlayerOverlay(
            player, languageTracks,
            buttonsCaptureFocus, selectLanguage, hideControls,
            isFullscreen, isLive, isEnabled, isVisible,
            focusRequester, focusFirst, focusSecond,
            composer, updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags2)
        )
    }
}
