/*
 * Provides overridable composable slots for the player UI: the control row overlay, the metadata
 * row and the top buttons. PlayerOverlay lays out a live pause button, a language button and a
 * live DVR toggle, with the two live buttons shown only when isLive. All three share one
 * FocusItemList, and each button's focus properties locate it by index 0, 1 or 2. When live, focus
 * moves to the pause button if the language button loses visibility while focused. A pending
 * ButtonsCaptureFocus request is applied through a side effect until its index matches the handled
 * id.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.ui.tv.ButtonsCaptureFocus
import se.tv4.nordicplayer.video.VideoPlayback

open class Overrides {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    open fun RowScope.PlayerOverlay(
        player: Player,
        tracks: LanguageTracks?,
        focus: ButtonsCaptureFocus?,
        selectLanguage: () -> Unit,
        hideControls: () -> Unit,
        isEnabled: Boolean,
        isLanguageHidden: Boolean,
        isLive: Boolean,
        isSelected: Boolean,
        containerFocusRequester: FocusRequester?,
        selectedItemFocusRequester: FocusRequester?,
        hasSelection: FocusRequester?,
    ) {
        // Needs both tracks and not hidden; otherwise the language button stays composed but
        // transparent, and its click does nothing.
        val canShowLanguageButton: Boolean = tracks != null && !isLanguageHidden
        // Tracks whether the language button held focus, so focus can move on when it gets hidden.
        val languageButtonFocused = remember { mutableStateOf(false) }
        // Remembered so the same three requesters survive recomposition.
        val (livePauseButtonFocusRequester, languageButtonFocusRequester, liveDvrButtonFocusRequester) =
            remember { FocusRequester.createRefs() }
        // Requesters for buttons that are not shown become null, leaving gaps in FocusItemList;
        // with isLive false the list is selectedItemFocusRequester, null, language target or null,
        // null, hasSelection.
        val livePauseFocusTarget = if (isLive) livePauseButtonFocusRequester else null
        val liveDvrFocusTarget = if (isLive) liveDvrButtonFocusRequester else null
        val languageFocusTarget = if (canShowLanguageButton) languageButtonFocusRequester else null
        val focusItems = FocusItemList(*arrayOf(selectedItemFocusRequester, livePauseFocusTarget, languageFocusTarget, liveDvrFocusTarget, hasSelection))
        if (isLive) {
            ClickButton(
                remember(player) { PlayerSeekAction(player, 0) },
                Modifier.focusRequester(livePauseButtonFocusRequester)
                    .focusProperties(FocusPropertiesAction(focusItems, livePauseButtonFocusRequester, containerFocusRequester, 0)),
            )
            // Clearing the flag in composition keeps later recompositions from requesting focus
            // again, and SideEffect delays the request until the composition is applied.
            if (!canShowLanguageButton && languageButtonFocused.value) {
                languageButtonFocused.value = false
                SideEffect {
                    livePauseButtonFocusRequester.requestFocus()
                }
            }
        }
        // Always composed, even when it cannot be shown, so it keeps its space in the row at zero
        // alpha.
        LanguageButton(
            { if (canShowLanguageButton) selectLanguage() },
            tracks,
            Modifier.focusRequester(languageButtonFocusRequester)
                .focusProperties(FocusPropertiesAction(focusItems, languageButtonFocusRequester, containerFocusRequester, 1))
                .onFocusChanged { languageButtonFocused.value = it.isFocused }
                .alpha(if (canShowLanguageButton) 1.0f else 0.0f),
        )
        if (isLive) {
            ToggleButton(
                isSelected,
                remember(player) { PlayerSeekAction(player, 1) },
                Modifier.focusRequester(liveDvrButtonFocusRequester)
                    .focusProperties(FocusPropertiesAction(focusItems, liveDvrButtonFocusRequester, containerFocusRequester, 2)),
            )
        }
        // Id of the last focus capture request that was handled.
        val handledFocusId = remember { mutableStateOf<Int?>(null) }
        // A null focus matches the initial null id, so nothing runs; CaptureFocusAction is given
        // handledFocusId along with the current targets.
        if (focus?.index != handledFocusId.value) {
            SideEffect(
                remember(focus, livePauseFocusTarget, languageFocusTarget, selectedItemFocusRequester, liveDvrFocusTarget, hideControls) {
                    CaptureFocusAction(focus, livePauseFocusTarget, languageFocusTarget, selectedItemFocusRequester, liveDvrFocusTarget, hideControls, handledFocusId)
                },
            )
        }
    }

    @Composable
    open fun ColumnScope.VideoMetadataRow(videoPlayback: VideoPlayback) {
        VideoMetadata(videoPlayback.video)
    }

    @Composable
    open fun RowScope.TopButtons(selectLanguage: (() -> Unit)?) {
        selectLanguage?.let { ClickButton(it) }
    }
}
