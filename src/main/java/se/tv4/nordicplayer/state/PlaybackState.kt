/*
 * Playback lifecycle states; isOngoing is true only for BUFFERING and PLAYING.
 */
package se.tv4.nordicplayer.state

enum class PlaybackState(val isOngoing: Boolean) {
    UNINITIALISED(false), BUFFERING(true), PLAYING(true), FINISHED(false), CLOSED(false);
}
