/*
 * Groups available audio and subtitle tracks with the current selections and subtitle size, each
 * of which is nullable.
 */
package se.tv4.nordicplayer.state

data class LanguageTracks(
    val audioLanguages: List<LanguageTrack>,
    val subtitleLanguages: List<LanguageTrack>,
    val selectedAudioLanguage: LanguageTrack?,
    val selectedSubtitleLanguage: LanguageTrack?,
    val selectedSubtitleSize: SubtitleSize?,
)
