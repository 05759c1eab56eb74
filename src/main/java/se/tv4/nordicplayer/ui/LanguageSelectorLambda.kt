/*
 * Keeps every TrackSelector argument from construction and passes all of them unchanged when the
 * object is invoked as a composable.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.state.LanguageTrack

class LanguageSelectorLambda(
    private val title: String,
    private val languageTracks: List<LanguageTrack>,
    private val defaultTrackName: String,
    private val selectedTrack: LanguageTrack?,
    private val selectLanguage: (LanguageTrack?) -> Unit,
    private val selectedItemFocusRequester: FocusRequester,
    private val enabled: Boolean,
    private val whenReady: () -> Unit,
    private val modifier: Modifier,
    private val previousFocusRequester: FocusRequester,
    private val nextFocusRequester: FocusRequester,
    private val closeFocusRequester: FocusRequester,
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so this order must match TrackSelector's parameter order.
        // Reordering only the constructor fields would not change what reaches each parameter.
        TrackSelector(
            title,
            languageTracks,
            defaultTrackName,
            selectedTrack,
            selectLanguage,
            selectedItemFocusRequester,
            enabled,
            whenReady,
            modifier,
            previousFocusRequester,
            nextFocusRequester,
            closeFocusRequester,
        )
    }
}
