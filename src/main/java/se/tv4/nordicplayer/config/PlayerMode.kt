/*
 * Lists the player's modes, which are passed to it through ClientConfig.playerMode.
 */
package se.tv4.nordicplayer.config

enum class PlayerMode {
    NORMAL,
    PREVIEW,
    OFFLINE
}
