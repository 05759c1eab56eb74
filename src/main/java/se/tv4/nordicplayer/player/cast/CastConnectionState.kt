/*
 * The connection stages of a cast session, two steady and two in transition.
 */
package se.tv4.nordicplayer.player.cast

enum class CastConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING
}
