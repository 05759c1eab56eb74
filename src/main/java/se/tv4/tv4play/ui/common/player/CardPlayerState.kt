/*
 * Display states that `CardPlayer` derives from playback and errors.
 */
package se.tv4.tv4play.ui.common.player

enum class CardPlayerState {
    LOADING,
    PLAYING,
    DEFAULT,
}
