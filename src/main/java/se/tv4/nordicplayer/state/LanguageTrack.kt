/*
 * One language track; every field has a default, so LanguageTrack() is valid.
 */
package se.tv4.nordicplayer.state

data class LanguageTrack(
    val languageCode: String? = null,
    val trackId: Long? = null,

    val purpose: LanguageTrackPurpose = LanguageTrackPurpose.DEFAULT,
)
