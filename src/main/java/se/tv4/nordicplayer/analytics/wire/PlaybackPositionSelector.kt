package se.tv4.nordicplayer.analytics.wire

import se.tv4.nordicplayer.state.PlaybackState

/** Keeps the playback position and drops the playback state. */
internal class PlaybackPositionSelector : suspend (PlaybackState, Long) -> Long {
    /**
     * The state only gates when this runs; its value is ignored.
     */
    override suspend fun invoke(playbackState: PlaybackState, playbackPos: Long): Long = playbackPos
}
