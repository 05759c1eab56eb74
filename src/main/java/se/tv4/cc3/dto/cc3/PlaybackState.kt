/*
 * Translates the integer player states in the Cast SDK's MediaStatus into this enum, so callers
 * can switch on named states.
 */
package se.tv4.cc3.dto.cc3

import com.google.android.gms.cast.MediaStatus

enum class PlaybackState {
    BUFFERING,
    IDLE,
    LOADING,
    PAUSED,
    PLAYING,
    UNKNOWN;

    companion object {
        /**
         * Five SDK constants map one-to-one, and any other integer returns UNKNOWN rather than
         * failing.
         */
        fun fromInt(value: Int): PlaybackState {
            return when (value) {
                MediaStatus.PLAYER_STATE_IDLE -> IDLE
                MediaStatus.PLAYER_STATE_PLAYING -> PLAYING
                MediaStatus.PLAYER_STATE_PAUSED -> PAUSED
                MediaStatus.PLAYER_STATE_BUFFERING -> BUFFERING
                MediaStatus.PLAYER_STATE_LOADING -> LOADING
                else -> UNKNOWN
            }
        }
    }
}
