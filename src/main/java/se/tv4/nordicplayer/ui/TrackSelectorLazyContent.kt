/*
 * Draws a horizontal lazy list of language tracks whose visibility and focus behaviour follow a
 * shared focus counter. All row-level inputs, such as requesters, the label, tracks, the
 * selection, indentation and the select callback, pass unchanged to LanguageListLambda, which
 * builds the list's content.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.util.whenTrue

/**
 * Holds the inputs for one row; it stores no state of its own, and focusCount is shared with the
 * items it creates.
 */
internal class TrackSelectorLazyContent(
    private val focusCount: MutableIntState,
    private val selectedRequester: FocusRequester,
    private val previousRequester: FocusRequester,
    private val nextRequester: FocusRequester,
    private val lastRequester: FocusRequester,
    private val selectedLabel: String,
    private val tracks: List<LanguageTrack?>,
    private val onSelect: Function1<LanguageTrack?, Unit>,
    private val selectedTrack: LanguageTrack?,
    private val indented: Boolean,
) {
    /**
     * Both the focus modifier and the alpha read focusCount, so the row recomposes whenever that
     * count changes. Alpha 0 leaves the row laid out and composed rather than removing it from the
     * layout.
     */
    @Composable
    operator fun invoke() {
        // The list is only visible while something inside it holds focus.
        val modifier =
            Modifier.Companion
                .whenTrue(focusCount.intValue > 0, TrackSelectorFocusModifier(focusCount))
                .alpha(if (focusCount.intValue > 0) 1.0f else 0.0f)
        androidx.compose.foundation.lazy.LazyRow(
            modifier = modifier,
            content =
                LanguageListLambda(
                    focusCount = focusCount,
                    selectedRequester = selectedRequester,
                    previousRequester = previousRequester,
                    nextRequester = nextRequester,
                    lastRequester = lastRequester,
                    selectedLabel = selectedLabel,
                    tracks = tracks,
                    onSelect = onSelect,
                    selectedTrack = selectedTrack,
                    indented = indented,
                ),
        )
    }
}
