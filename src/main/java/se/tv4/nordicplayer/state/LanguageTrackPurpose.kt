/*
 * Marks a language track as ordinary or as describing music and sound.
 */
package se.tv4.nordicplayer.state

enum class LanguageTrackPurpose {
    DEFAULT,

    DESCRIBES_MUSIC_AND_SOUND,
}
