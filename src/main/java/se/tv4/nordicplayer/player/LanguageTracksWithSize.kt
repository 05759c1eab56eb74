/*
 * Returns a copy of the language tracks with the given subtitle size set as selected. Null tracks
 * stay null.
 */
package se.tv4.nordicplayer.player

import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.state.SubtitleSize

internal fun languageTracksWithSize(
    languageTracks: LanguageTracks?,
    subtitleSize: SubtitleSize,
): LanguageTracks? = languageTracks?.copy(selectedSubtitleSize = subtitleSize)
