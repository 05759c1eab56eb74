/*
 * Receives Cast session callbacks and mirrors each one into a state flow that readers observe,
 * keeping two ad counters of its own. Each callback writes its flow directly, but progress
 * callbacks are dropped unless the last reported playback state is PLAYING, so a PLAYING state
 * must arrive before any progress is recorded. Ad callbacks build a one-ad AdState from the two
 * counters. endSession clears the playback, error, ad and metadata state and raises the ended
 * flag.
 */
package se.tv4.nordicplayer.player.cast

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.tv4.cc3.CastError
import se.tv4.cc3.dto.cc3.CastAssetMetadata
import se.tv4.cc3.dto.cc3.LiveVideoProgress
import se.tv4.cc3.dto.cc3.MediaTrack
import se.tv4.cc3.dto.cc3.PlaybackModeChanged
import se.tv4.cc3.dto.cc3.PlaybackState
import se.tv4.cc3.dto.cc3.VideoProgress
import se.tv4.cc3.session.ISessionListener
import se.tv4.nordicplayer.ads.Ad
import se.tv4.nordicplayer.ads.AdBreak
import se.tv4.nordicplayer.ads.AdPosition
import se.tv4.nordicplayer.ads.AdSource
import se.tv4.nordicplayer.ads.AdState
import se.tv4.nordicplayer.ads.AdType
import se.tv4.nordicplayer.ads.AdsProviderName
import se.tv4.nordicplayer.ads.AdsProviderType
import se.tv4.nordicplayer.ads.UpcomingAdBreak
import se.tv4.nordicplayer.state.PlaybackException
import timber.log.Timber

internal class CastSessionListener : ISessionListener {

    /**
     * Counts every ad started over the listener's life and is not reset by endSession, so break
     * indices keep rising from one session to the next.
     */
    private var adBreakCount = 0
    /**
     * Position of the current ad within the reported break; it is reset to zero when a break
     * starts and pre-incremented for each ad.
     */
    private var adIndex = 0

    /** Current playback state */
    private val _playbackState = MutableStateFlow(PlaybackState.IDLE)
    val playbackStateFlow: StateFlow<PlaybackState> = _playbackState

    private val _loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loading

    /** Cast error events */
    val castError = MutableStateFlow<PlaybackException?>(null)
    val castErrorFlow: StateFlow<PlaybackException?> = castError

    /** Emits when the Cast session ends */
    private val _sessionEnded = MutableStateFlow(false)
    val sessionEndedFlow: StateFlow<Boolean> = _sessionEnded

    /** Current ad break */
    private val _currentAdBreak = MutableStateFlow<AdBreak?>(null)
    val currentAdBreakFlow: StateFlow<AdBreak?> = _currentAdBreak

    /** Current ad state */
    val adState = MutableStateFlow<AdState?>(null)
    val adStateFlow: StateFlow<AdState?> = adState

    /** Last Chromecast state reported by the session */
    private var chromecastConnected = true

    /** Upcoming ad breaks for the current asset */
    private val _upcomingAdBreaks = MutableStateFlow<List<UpcomingAdBreak>?>(null)
    val upcomingAdBreaksFlow: StateFlow<List<UpcomingAdBreak>?> = _upcomingAdBreaks

    /** Ad error events */
    private val _adError = MutableStateFlow<PlaybackException?>(null)
    val adErrorFlow: StateFlow<PlaybackException?> = _adError

    /** Subtitles for the current asset */
    private val _subtitles = MutableStateFlow<List<MediaTrack>>(emptyList())
    val subtitlesFlow: StateFlow<List<MediaTrack>> = _subtitles

    /** Playback mode changed event */
    val playbackMode = MutableStateFlow<PlaybackModeChanged?>(null)
    val playbackModeFlow: StateFlow<PlaybackModeChanged?> = playbackMode

    /** Audio tracks for the current asset */
    private val _audioTracks = MutableStateFlow<List<MediaTrack>>(emptyList())
    val audioTracksFlow: StateFlow<List<MediaTrack>> = _audioTracks

    /** Asset Id for the current asset */
    private val _assetId = MutableStateFlow("")
    val assetIdFlow: StateFlow<String> = _assetId

    /** Metadata for the current asset */
    private val _castMetadata = MutableStateFlow<CastAssetMetadata?>(null)
    val castMetadataFlow: StateFlow<CastAssetMetadata?> = _castMetadata

    /** Progress of the current asset */
    val videoProgress = MutableStateFlow(VideoProgress(0, 0))
    val videoProgressFlow: StateFlow<VideoProgress> = videoProgress

    /** Ends the Cast session */
    fun endSession() {
        Timber.d("endSession")
        // Playback state becomes UNKNOWN rather than IDLE, so isPlaying is false and progress
        // updates are ignored until a new state arrives; subtitles, audio tracks, asset id,
        // progress, loading and playback mode keep their last values.
        _playbackState.value = PlaybackState.UNKNOWN
        castError.value = null
        _sessionEnded.value = true
        _currentAdBreak.value = null
        adState.value = null
        _upcomingAdBreaks.value = null
        _adError.value = null
        _castMetadata.value = null
        // The connection flag goes back to its initial value of true.
        chromecastConnected = true
    }

    /**
     * Gate for both progress callbacks: true only for PLAYING, false for any other state.
     */
    fun isPlaying(): Boolean {
        return playbackStateFlow.value == PlaybackState.PLAYING
    }

    /**
     * Only the index within the break resets; adBreakCount keeps counting.
     */
    override fun onAdvertisementBreakStarted() {
        adIndex = 0
    }

    /**
     * Clearing adState marks that no ad is showing; currentAdBreakFlow is not touched here.
     */
    override fun onAdvertisementEnded() {
        adState.value = null
    }

    /**
     * Example: after a break starts, the first ad gets 1 and 0 in the two index slots and break
     * index n, and the second ad gets 2 and 1 with break index n+1. Arguments are evaluated left
     * to right, so adIndex - 1 sees the value already incremented.
     */
    override fun onAdvertisementStarted() {
        // Each ad is wrapped in its own new break of one ad, with the ad position fixed at zero since
        // the session reports none.
        adState.value = AdState(
            Ad(
                AdBreak(
                    adsProviderType = AdsProviderType.CAST,
                    adsProviderName = AdsProviderName.CAST,
                    index = adBreakCount++,
                    adCount = 1,
                    hasStartingBumper = false
                ),
                AdType.DEFAULT,
                ++adIndex,
                adIndex - 1,
                AdPosition.MIDROLL,
                0L,
                null,
                null,
                AdSource.DEFAULT,
                null,
                null
            ),
            adPositionMs = 0
        )
    }

    /**
     * Blank ids are ignored, so the last non-blank id stays current.
     */
    override fun onAssetIdUpdated(event: String) {
        if (event.isNotBlank()) {
            _assetId.value = event
        }
    }

    override fun onAudioTracksUpdated(event: List<MediaTrack>) {
        _audioTracks.value = event
    }

    /**
     * Each error replaces the previous one, wrapped with the error's string form and a fixed code.
     */
    override fun onCastError(castError: CastError) {
        this.castError.value = PlaybackException(castError.toString(), null, "C1001")
    }

    override fun onCastMetadataUpdated(event: CastAssetMetadata) {
        Timber.d("New cast asset metadata $event")
        _castMetadata.value = event
    }

    override fun onChromecastStateUpdated(connected: Boolean) {
        this.chromecastConnected = connected
    }

    override fun onLiveProgressUpdated(event: LiveVideoProgress) {
        Timber.d("Live progress updated to (${isPlaying()}) $event")
        // Live progress is recorded only while playing; it is rebuilt as a VideoProgress whose
        // extra fields are true and the seekable range's moving-window flag.
        if (isPlaying()) {
            val progress = VideoProgress(
                event.currentTimeMs,
                event.durationMs,
                true,
                event.liveSeekableRange.isMovingWindow
            )
            videoProgress.value = progress
        }
    }

    override fun onPlaybackModeChanged(event: PlaybackModeChanged) {
        playbackMode.value = event
    }

    override fun onPlaybackStateChanged(event: PlaybackState) {
        _playbackState.value = event
    }

    override fun onProgressUpdated(event: VideoProgress) {
        Timber.d("Progress updated to (${isPlaying()}) $event")
        // Updates that arrive while not playing are dropped, so paused playback keeps showing the
        // last recorded position.
        if (isPlaying()) {
            videoProgress.value = event
        }
    }

    override fun onSubtitlesUpdated(event: List<MediaTrack>) {
        _subtitles.value = event
    }
}
