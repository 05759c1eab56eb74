package se.tv4.nordicplayer.state

/**
 * Live seeks and seek-to-start carry asset and session ids, while SEEK carries only a position.
 */
sealed class PlaybackAction {
    /**
     * Signals that buffering has completed
     */
    data object BUFFERING_COMPLETED : PlaybackAction()

    /**
     * Resumes playback
     */
    data object RESUME : PlaybackAction()

    /**
     * Seeks to start of playback
     */
    data class SEEK_TO_START(
        val assetId: String,
        val sessionId: String,
    ) : PlaybackAction()

    /**
     * Seeks to the live position of a stream
     */
    data class SEEK_TO_LIVE(
        val assetId: String,
        val positionMs: Long,
        val sessionId: String,
    ) : PlaybackAction()

    /**
     * Seek to indicated positionMs
     */
    data class SEEK(
        val positionMs: Long,
    ) : PlaybackAction()

    /**
     * Seek to indicated positionMs in a live stream
     */
    data class LIVE_STREAM_SEEK(
        val assetId: String,
        val positionMs: Long,
        val sessionId: String,
    ) : PlaybackAction()

    /**
     * Pauses playback
     */
    data object PAUSE : PlaybackAction()
}
