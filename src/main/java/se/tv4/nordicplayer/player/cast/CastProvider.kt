package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import se.tv4.cc3.session.Session
import se.tv4.nordicplayer.ads.AdBreak
import se.tv4.nordicplayer.video.Video

/**
 * The Cast state readers share: the casted video, its progress, the devices and the connection.
 */
interface CastProvider {
    val castedVideo: StateFlow<Video?>
    val progressMs: StateFlow<Long?>
    val durationMs: StateFlow<Long?>
    val castDevices: StateFlow<List<CastDevice>>
    val connectionStateFlow: StateFlow<CastConnectionState>
    val connectedDevice: StateFlow<CastDevice?>
    val currentAdBreakFlow: StateFlow<AdBreak?>
    val sessionEndedFlow: StateFlow<Boolean>
    val shouldShowCastMiniController: Flow<Boolean>
    var session: Session?
}
