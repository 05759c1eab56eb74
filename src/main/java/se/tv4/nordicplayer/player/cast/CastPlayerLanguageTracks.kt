/*
 * Copies the tracks with subtitleSize as the selected size; null tracks give null.
 */
package se.tv4.nordicplayer.player.cast

import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.state.SubtitleSize

internal fun languageTracks(tracks: LanguageTracks?, subtitleSize: SubtitleSize?) =
    tracks?.copy(selectedSubtitleSize = subtitleSize)
