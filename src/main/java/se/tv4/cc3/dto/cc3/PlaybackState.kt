package se.tv4.cc3.dto.cc3

enum class PlaybackState {
    BUFFERING,
    IDLE,
    LOADING,
    PAUSED,
    PLAYING,
    UNKNOWN;

    companion object {
        /**
         * Maps the receiver's numeric player state; any code other than 1 to 5 becomes UNKNOWN
         * rather than failing.
         */
        fun fromInt(value: Int): PlaybackState {
            return when (value) {
                1 -> IDLE
                2 -> PLAYING
                3 -> PAUSED
                4 -> BUFFERING
                5 -> LOADING
                else -> UNKNOWN
            }
        }
    }
}
