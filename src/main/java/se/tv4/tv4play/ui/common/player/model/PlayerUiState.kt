/*
 * Enumerates the six screen states the player UI can be in.
 */
package se.tv4.tv4play.ui.common.player.model

enum class PlayerUiState {
    LOADING,
    NO_ACCESS,
    LOGIN,
    PLAY_CLIP,
    PLAY_FULLSCREEN,
    ERROR
}
