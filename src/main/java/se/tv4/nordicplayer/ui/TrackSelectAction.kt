/*
 * Zero-argument action that forwards one fixed LanguageTrack to the selection callback, so every
 * call passes the same track.
 */
package se.tv4.nordicplayer.ui

import se.tv4.nordicplayer.state.LanguageTrack

internal class TrackSelectAction(
    private val onSelect: (LanguageTrack) -> Unit,
    private val track: LanguageTrack
) : () -> Unit {
    override fun invoke() {
        onSelect(track)
    }
}
