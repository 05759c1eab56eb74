package se.tv4.nordicplayer.state

/**
 * The subtitle sizes a viewer can pick, smallest first.
 */
enum class SubtitleSize {
    Small,
    Medium,
    Large,
    XLarge
}
