/*
 * Packages the arguments of a BottomButtons call into a composable function object, so the same
 * bottom button row can be drawn later by invoking it. The fields hold what the call needs, and
 * invoke passes eleven of them on in declaration order.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.ui.tv.ButtonsCaptureFocus

class BottomButtonsComposable2(
    val player: Player,
    val playFocusRequester: FocusRequester,
    val languageFocusRequester: FocusRequester,
    val subtitleFocusRequester: FocusRequester,
    val languageTracks: LanguageTracks?,
    val buttonsCaptureFocus: ButtonsCaptureFocus?,
    val selectLanguage: () -> Unit,
    val hideControls: () -> Unit,
    val seasonEpisodesVisible: Boolean,
    val startpageVisible: Boolean,
    val overrides: Overrides,
    val changed: Int,
    val changed1: Int,
    val mode: Int,
) : @Composable () -> Unit {
    // Every mode restarts the same BottomButtons call
    @Composable
    override fun invoke() {
        // Arguments go in by position, so their order must match the BottomButtons parameter list.
        BottomButtons(
            player,
            playFocusRequester,
            languageFocusRequester,
            subtitleFocusRequester,
            languageTracks,
            buttonsCaptureFocus,
            selectLanguage,
            hideControls,
            seasonEpisodesVisible,
            startpageVisible,
            overrides,
        )
    }
}
