/*
 * Named seek targets for Player.seekTo, used in place of a numeric position.
 */
package se.tv4.nordicplayer.player

public enum class SeekPoint {
    START,
    LIVE
}
