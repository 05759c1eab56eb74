/*
 * States of trailer playback, emitted by the player and read by the activity.
 */
package se.tv4.tv4play.ui.common.player.trailer

enum class TrailerPlayerState {
    UNINITIALIZED,
    LOADING,
    PLAYING,
    ENDED,
}
