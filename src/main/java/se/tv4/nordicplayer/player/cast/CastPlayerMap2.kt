package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import se.tv4.cc3.dto.cc3.PlaybackModeChanged
import se.tv4.nordicplayer.video.LiveStreamVariant

// Maps the receiver's playback mode name to a live stream variant; unknown modes give null.
fun Flow<PlaybackModeChanged?>.map(): Flow<LiveStreamVariant?> = map { playbackModeChanged ->
    when (playbackModeChanged?.playbackMode?.uppercase()) {
        "ORIGIN" -> LiveStreamVariant.ORIGIN
        "STARTOVER" -> LiveStreamVariant.START
        "LIVEDAI" -> LiveStreamVariant.LIVE
        else -> null
    }
}
