/*
 * Sets the four directional focus targets for one item in a track list, using defaultFocus
 * wherever a neighbour requester is null.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

import se.tv4.nordicplayer.state.LanguageTrack

internal class TrackItemFocusProperties(
    private val leftFocus: FocusRequester?,
    private val defaultFocus: FocusRequester,
    private val rightFocus: FocusRequester?,
    private val index: Int,
    private val items: List<LanguageTrack>,
    private val nextFocus: FocusRequester?
) : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        focusProperties.left = leftFocus ?: defaultFocus
        focusProperties.right = rightFocus ?: defaultFocus
        // Only index 0 may move up, and it goes to defaultFocus; other items use FocusRequester.Default.
        focusProperties.up = if (index == 0) defaultFocus else FocusRequester.Default
        // Only the last item overrides down. With three items, index 2 goes to nextFocus, or to
        // defaultFocus if that is null, while indices 0 and 1 keep FocusRequester.Default; an
        // empty items list gives size - 1 = -1, which no index matches.
        focusProperties.down =
            if (index == items.size - 1) {
                nextFocus ?: defaultFocus
            } else {
                FocusRequester.Default
            }
    }
}
