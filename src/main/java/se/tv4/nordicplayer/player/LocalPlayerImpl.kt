/*
 * Runs local playback on one ExoPlayer and publishes its state as StateFlows. Listener objects
 * built from this instance write the mutable flows. The public StateFlows are derived from those
 * with stateIn on the lifecycle scope, started eagerly, so each holds a value from construction
 * on. loadVideo clears the error and the old ads provider and ends the previous video's analytics.
 * It then makes a per-video lifecycle owner with new ads and analytics providers, and loads either
 * a downloaded item or a streamed item with DRM and ads. loadMediaItem sets the item, play state
 * and prepare. destroy marks CLOSED and releases everything.
 */
package se.tv4.nordicplayer.player

import android.view.SurfaceHolder
import android.app.Application
import android.content.Context
import android.media.MediaDrm
import android.util.Rational
import androidx.annotation.OptIn
import androidx.compose.runtime.Stable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import se.tv4.nordicplayer.devicestate.DeviceStateManagers
import se.tv4.nordicplayer.analytics.AnalyticsProvider
import se.tv4.nordicplayer.analytics.AnalyticsProviderFactory
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Metadata
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.ads.AdEvent
import se.tv4.nordicplayer.ads.AdState
import se.tv4.nordicplayer.ads.AdsProvider
import se.tv4.nordicplayer.ads.AdsProviderFactory
import se.tv4.nordicplayer.ads.RawAdEvent
import se.tv4.nordicplayer.ads.PauseAd
import se.tv4.nordicplayer.ads.UpcomingAdBreak
import se.tv4.nordicplayer.ads.PauseAdEvent
import se.tv4.nordicplayer.analytics.ErrorFiltering
import se.tv4.nordicplayer.config.ClientAuthentication
import se.tv4.nordicplayer.config.ClientConfig
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.drm.DrmFactory
import se.tv4.nordicplayer.player.live.LiveSeekSessionHandler
import se.tv4.nordicplayer.player.live.LiveStreamSeek
import se.tv4.nordicplayer.player.workaround.Avc3Workaround
import se.tv4.nordicplayer.player.workaround.HttpWorkaround
import se.tv4.nordicplayer.service.VideoService
import se.tv4.nordicplayer.service.offline.manager.DownloadManager
import se.tv4.nordicplayer.state.EndCreditsState
import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.state.PlaybackAction
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.nordicplayer.video.LiveStreamVariant
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.nordicplayer.video.VideoPlayback
import se.tv4.nordicplayer.util.getWindowDurationUsOrNull
import se.tv4.nordicplayer.util.getWindowStartTimeOrNull
import se.tv4.nordicplayer.view.AdsDisplay
import se.tv4.nordicplayer.view.AdsDisplayImpl
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The on-device player: wraps one ExoPlayer and publishes its state as flows.
 */
@OptIn(markerClass = [UnstableApi::class])
@Stable
class LocalPlayerImpl(
    val context: Context,
    private val application: Application,
    override val playerConfig: PlayerConfig,
    override val clientConfig: ClientConfig,
    clientAuthentication: ClientAuthentication,
    consentStringProvider: () -> Any?,
    isActivityFinishing: () -> Any?,
    lifecycle: Lifecycle,
    private val adsDisplay: AdsDisplay?,
    override val videoService: VideoService,
    private val downloadManager: DownloadManager?,
) : LocalPlayer() {

    /**
     * Bundles the configs, the authentication and the two callbacks for the factories below.
     */
    override val playerInit = PlayerInit(
        playerConfig,
        clientConfig,
        clientAuthentication,
        consentStringProvider,
        isActivityFinishing,
    )

    /**
     * The host lifecycle's coroutine scope; every stateIn below and the position updates job run
     * in it, and it is cancelled when the host is destroyed.
     */
    internal val lifecycleScope = lifecycle.coroutineScope
    private val hostLifecycle = lifecycle
    internal val errorFiltering = ErrorFiltering()
    internal val keepPlayingFlag = AtomicBoolean(false)
    /**
     * One meter per process, so its bandwidth estimate carries over between players.
     */
    internal val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context)
    internal val velnodexHandler = TimedMetadataHandler()
    internal val avc3Workaround = Avc3Workaround(this)

    /**
     * Builds the OkHttp client that the media data source below uses, and through it the DRM
     * factory, with the configured timeout and DNS fallback.
     */
    override val httpWorkaround: HttpWorkaround? = playerConfig.playerSettings.let {
        HttpWorkaround(it.httpTimeoutMs, it.dnsFallbackLookupUrl, it.dnsFallbackBootstrapIps)
    }

    /**
     * Makes the ads provider of each video and the loaders the media source plays its ads with.
     */
    internal val adsProviderFactory = AdsProviderFactory(this, playerInit, lifecycleScope)

    /**
     * Makes the analytics providers of each video; they run on the video's own lifecycle.
     */
    private val analyticsProviderFactory = AnalyticsProviderFactory(this, playerInit, context, application)
    private var analyticsProviders: List<AnalyticsProvider> = emptyList()
    private var videoLifecycleOwner: VideoLifecycleOwner? = null

    /**
     * True when the Widevine DRM of this device runs at security level L1.
     */
    internal val isCurrentlyL1: Boolean by lazy {
        // Any failure to open or query MediaDrm counts as not L1.
        try {
            MediaDrm(C.WIDEVINE_UUID).run {
                val level = getPropertyString("securityLevel")
                close()
                level == "L1"
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Media requests send the configured app name as their User-Agent.
     */
    private val dataSourceFactory =
        OkHttpDataSource.Factory(httpWorkaround!!.getOkHttpClient()).setUserAgent(playerConfig.appName)

    /**
     * Makes the DRM session manager of each protected stream; its key requests go to the video's license.
     */
    private val drmFactory = DrmFactory(playerInit, DefaultDataSource.Factory(context, dataSourceFactory), clientAuthentication, videoService)

    /**
     * The media source factory adds DRM per item and the ads loaders; the ad view container is
     * read from adsDisplay when an ads loader asks for it.
     */
    override val exoPlayer: ExoPlayer = ExoPlayer.Builder(context)
        .setBandwidthMeter(bandwidthMeter)
        .setMediaSourceFactory(
            DefaultMediaSourceFactory(dataSourceFactory).setDrmSessionManagerProvider(drmFactory).setLocalAdInsertionComponents(adsProviderFactory.activeAdsLoaderProvider) {
                (adsDisplay as AdsDisplayImpl).binding.adsContainer
            }
        )
        .build()

    // state written by the listeners
    internal val playbackStateFlow = MutableStateFlow(PlaybackState.UNINITIALISED)
    internal val errorFlow = MutableStateFlow<PlaybackException?>(null)
    /**
     * Holds up to 16 seek actions that collectors haven't taken yet before an emit has to wait.
     */
    internal val seekEvents = MutableSharedFlow<PlaybackAction>(extraBufferCapacity = 16)
    internal val pausedFlow = MutableStateFlow(false)
    internal val renderingFlow = MutableStateFlow(false)
    internal val renderingStateFlow = MutableStateFlow(false)
    internal val playVideoFlow = MutableStateFlow<PlayVideo?>(null)
    internal val playVideoState: StateFlow<PlayVideo?> get() = playVideoFlow
    internal val adsProviderFlow = MutableStateFlow<AdsProvider?>(null)

    /**
     * Raw ad events of the ads loaders, which the ad analytics collect; no replay.
     */
    internal val rawAdEvents: MutableSharedFlow<RawAdEvent> = adsProviderFactory.events
    internal val seekPositionFlow = MutableStateFlow<Long?>(null)
    internal val contentPositionFlow = MutableStateFlow<Long?>(null)
    internal val contentDurationFlow = MutableStateFlow<Long?>(null)
    internal val endCreditsStateFlow = MutableStateFlow(EndCreditsState.END_CREDITS_NOT_STARTED)
    override val endCreditsState: StateFlow<EndCreditsState> get() = endCreditsStateFlow
    internal val audioLanguageFlow = MutableStateFlow<LanguageTracks?>(null)
    internal val volumeState = MutableStateFlow(1f)
    internal val wallClockPositionState = MutableStateFlow<Long?>(null)
    internal val liveSeekOffsetFlow = MutableStateFlow<Long?>(null)
    internal val liveEdgeOffsetFlow = MutableStateFlow<Long?>(null)
    internal val liveFlagFlow = MutableStateFlow(false)
    internal val bitrateEstimateState = MutableStateFlow(0L)
    internal val videoAspectRatioState = MutableStateFlow<Rational?>(null)
    internal val liveSeekSessionFlow = MutableStateFlow<LiveSeekSessionHandler?>(null)
    internal val subtitleSizeState = MutableStateFlow<SubtitleSize?>(null)
    internal var droppedFrames = 0
    internal val readOnlySeekPositionFlow: StateFlow<Long?> = seekPositionFlow
    /**
     * Position with in-stream ads left out, recomputed whenever the position or the ads provider
     * changes.
     */
    internal val playbackPositionWithoutInstreamAds: Flow<Long?> =
        combine(seekPositionFlow, adsProviderFlow) { position, provider ->
            resolvePlaybackPositionWithoutInstreamAds(position, provider)
        }
    internal val livePlaybackPosition: Flow<Long?> = PlaybackPositionFlow(seekPositionFlow)

    /**
     * The last position a live seek went to, on the stream timeline; null before any seek.
     */
    internal var liveSeekPositionMs: Long? = null

    /**
     * The listener's pause marker: set when playback pauses, cleared when it resumes.
     */
    internal var playWhenReady = false
    /**
     * The single loop that pushes positions; startPositionUpdates keeps at most one running.
     */
    private var positionUpdatesJob: Job? = null
    internal val loadedPauseAdState = MutableStateFlow<PauseAd?>(null)

    /**
     * The running pause-ad preload, kept so a later load can wait for it.
     */
    internal var pendingLoadJob: Job? = null

    /**
     * Waits for a running preload, then loads the pause ad, which the provider keeps once loaded.
     */
    internal suspend fun awaitNextPauseAd(): PauseAd? {
        // A null job is skipped, and joining a finished job returns at once.
        pendingLoadJob?.join()
        return loadNextPauseAd()
    }
    /**
     * Kotlin initializes properties top to bottom, so these listeners and the init block below
     * come after the flows above exist.
     */
    private val listener = LocalPlayerImplPlayerListener(this)
    private val analyticsListener = PlayerAnalyticsListener(this)
    private val lifecycleObserver = PlayerLifecycleObserver(this)

    // ExoPlayer's play-or-pause, as pause, resume and the system (lost audio focus, noisy output) set it
    private val playWhenReadyFlow = MutableStateFlow(exoPlayer.playWhenReady)

    init {
        exoPlayer.addListener(listener)
        exoPlayer.addListener(object : androidx.media3.common.Player.Listener {
            // Starts from the player's value and tracks every change after that, whatever its
            // reason.
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { playWhenReadyFlow.value = playWhenReady }
        })
        exoPlayer.addAnalyticsListener(analyticsListener)
        // Removed in destroy, not in releaseResources.
        lifecycle.addObserver(lifecycleObserver)
    }

    override val headers: Map<String, String?>
        get() {
            val playback = playVideoFlow.value?.videoPlayback
            // The map always has both keys; both values are null before any video is loaded.
            return mapOf("assetId" to playback?.video?.assetId, "sessionId" to playback?.sessionId)
        }

    override val events: Flow<PlayerEvent> = seekEvents.map { PlayerEvent(it) }

    override val isLive: StateFlow<Boolean> = liveFlagFlow
    /**
     * Reads the player's volume, not volumeState, and counts only exactly zero as muted.
     */
    override val isMuted: Boolean get() = exoPlayer.volume == 0f
    override val playerState: StateFlow<PlayerState> =
        combine(playbackStateFlow, pausedFlow) { state, paused -> PlayerState(state, paused) }
            .stateIn(lifecycleScope, SharingStarted.Eagerly, PlayerState())
    override val streamState: StateFlow<StreamState> =
        combine(playVideoFlow, liveFlagFlow) { playVideo, live ->
            StreamState(live, playVideo?.videoPlayback?.isStitched == true, exoPlayer.isCurrentMediaItemSeekable)
        }.stateIn(lifecycleScope, SharingStarted.Eagerly, StreamState())
    override val systemState: StateFlow<SystemState> =
        renderingFlow.map { SystemState(it, isCurrentlyL1) }
            .stateIn(lifecycleScope, SharingStarted.Eagerly, SystemState())
    override val error: StateFlow<PlaybackException?> = errorFlow
    override val audioTracks: StateFlow<List<Track>> =
        audioLanguageFlow.map { tracks -> tracks.toTracks { it.audioLanguages to it.selectedAudioLanguage } }
            .stateIn(lifecycleScope, SharingStarted.Eagerly, emptyList())
    override val subtitleTracks: StateFlow<List<Track>> =
        audioLanguageFlow.map { tracks -> tracks.toTracks { it.subtitleLanguages to it.selectedSubtitleLanguage } }
            .stateIn(lifecycleScope, SharingStarted.Eagerly, emptyList())
    /**
     * The same flow object as subtitleTracks.
     */
    override val captions: StateFlow<List<Track>> = subtitleTracks
    override val bufferState: StateFlow<Track> =
        audioTracks.map { list -> list.firstOrNull { it.isSelected } ?: Track() }
            .stateIn(lifecycleScope, SharingStarted.Eagerly, Track())
    override val videoSize: StateFlow<VideoSize> =
        videoAspectRatioState.map { exoPlayer.videoSize.let { VideoSize(it.width, it.height) } }
            .stateIn(lifecycleScope, SharingStarted.Eagerly, VideoSize())
    override val qualityState: StateFlow<String> =
        videoSize.map { if (it.height > 0) "${it.height}p" else "" }
            .stateIn(lifecycleScope, SharingStarted.Eagerly, "")
    override val videoQuality: StateFlow<List<String>> =
        audioLanguageFlow.map {
            // Recomputed when the language tracks change; gives each distinct height of the
            // current video groups once, such as 1080p and 720p.
            exoPlayer.currentTracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }
                .flatMap { group -> (0 until group.length).map { "${group.getTrackFormat(it).height}p" } }
                .distinct()
        }.stateIn(lifecycleScope, SharingStarted.Eagerly, emptyList())
    override val liveState: StateFlow<PlayerStarted> =
        combine(liveFlagFlow, wallClockPositionState) { live, wallClock ->
            PlayerStarted(live && wallClock != null, wallClock?.minus(exoPlayer.currentPosition))
        }.stateIn(lifecycleScope, SharingStarted.Eagerly, PlayerStarted())
    override val currentTime: StateFlow<Long> =
        seekPositionFlow.map { it ?: 0L }.stateIn(lifecycleScope, SharingStarted.Eagerly, 0L)
    override val duration: StateFlow<Long> =
        contentDurationFlow.map { it ?: 0L }.stateIn(lifecycleScope, SharingStarted.Eagerly, 0L)
    override val progress: StateFlow<Long> =
        combine(currentTime, duration) { time, total -> if (total > 0) time * 100 / total else 0L }
            .stateIn(lifecycleScope, SharingStarted.Eagerly, 0L)
    override val bufferedPosition: StateFlow<Long> =
        seekPositionFlow.map { exoPlayer.bufferedPosition }.stateIn(lifecycleScope, SharingStarted.Eagerly, 0L)
    override val timeline: StateFlow<Timeline> =
        combine(seekPositionFlow, contentDurationFlow) { position, total ->
            Timeline(position, total, exoPlayer.bufferedPosition)
        }.stateIn(lifecycleScope, SharingStarted.Eagerly, Timeline())
    override val windowState: StateFlow<PlayerWindow> =
        combine(wallClockPositionState, liveEdgeOffsetFlow) { wallClock, offset ->
            PlayerWindow(wallClock?.minus(exoPlayer.currentPosition), offset)
        }.stateIn(lifecycleScope, SharingStarted.Eagerly, PlayerWindow())
    override val seekState: StateFlow<SeekState> =
        combine(pausedFlow, seekPositionFlow) { paused, position ->
            SeekState(paused && playbackStateFlow.value == PlaybackState.BUFFERING, position)
        }.stateIn(lifecycleScope, SharingStarted.Eagerly, SeekState())
    override val adState: StateFlow<Boolean> =
        combine(adsProviderFlow, playbackStateFlow) { provider, _ -> provider?.isAdPlaying?.value == true }
            .stateIn(lifecycleScope, SharingStarted.Eagerly, false)
    override val currentAd: StateFlow<AdState?> =
        adsProviderFlow.flatMapLatest { it?.currentAd ?: flowOf(null) }
            .stateIn(lifecycleScope, SharingStarted.Eagerly, null)
    override val metadata: StateFlow<StreamData?> =
        playVideoFlow.map { playVideo ->
            playVideo?.let { StreamData(it.videoPlayback.video.assetId, it.videoPlayback.sessionId, it.streamUrl) }
        }.stateIn(lifecycleScope, SharingStarted.Eagerly, null)
    override val volume: StateFlow<Float> = volumeState
    override val currentVideo: StateFlow<PlayVideo?> get() = playVideoFlow
    override val languageTracks: StateFlow<LanguageTracks?> get() = audioLanguageFlow
    override val isCasting: Boolean get() = false
    override val upcomingAdBreaks: StateFlow<List<UpcomingAdBreak>> =
        upcomingAdBreaks(adsProviderFlow).stateIn(lifecycleScope, SharingStarted.Eagerly, emptyList())
    override val bitrate: StateFlow<Int> =
        bitrateEstimateState.map { it.toInt() }.stateIn(lifecycleScope, SharingStarted.Eagerly, 0)
    override val isBuffering: Boolean get() = playbackStateFlow.value == PlaybackState.BUFFERING
    override val playbackStatus: StateFlow<PlaybackStatus> =
        combine(playbackStateFlow, pausedFlow, playWhenReadyFlow) { state, paused, playWhenReady ->
            when (state) {
                PlaybackState.BUFFERING -> PlaybackStatus.BUFFERING
                PlaybackState.PLAYING -> if (paused || !playWhenReady) PlaybackStatus.PAUSED else PlaybackStatus.PLAYING
                PlaybackState.FINISHED -> PlaybackStatus.ENDED
                else -> PlaybackStatus.IDLE
            }
        }.stateIn(lifecycleScope, SharingStarted.Eagerly, PlaybackStatus.IDLE)
    internal val canPauseFlow: StateFlow<Boolean> = canPause().stateIn(lifecycleScope, SharingStarted.Eagerly, false)
    private val deviceStateManagers = DeviceStateManagers(this, hostLifecycle, lifecycleScope, context)
    /**
     * Throws IllegalStateException when no video is loaded; getPlayVideo returns null instead.
     */
    override val playVideo: PlayVideo get() = checkNotNull(playVideoFlow.value)

    internal fun getPlayVideo(): PlayVideo? = playVideoFlow.value

    /**
     * C.TIME_UNSET, reported while the duration is unknown, becomes null.
     */
    internal fun getDurationMs(): Long? = exoPlayer.duration.takeIf { it != C.TIME_UNSET }

    /**
     * Seeks to [positionMs], or to the live edge when it is null, and keeps [bufferMs] behind the
     * target as the live offset.
     */
    internal fun seekToTimeAndStartAtLive(positionMs: Long?, bufferMs: Long) {
        if (positionMs == null) {
            exoPlayer.seekToDefaultPosition()
        } else {
            // Example: positionMs 600000 with bufferMs 20000 seeks to 580000.
            exoPlayer.seekTo(positionMs - bufferMs)
        }
        // prepare lets this work after a stop or an error; play then starts at once.
        exoPlayer.prepare()
        exoPlayer.play()
    }

    /**
     * Starts the position updates loop, or stops it while paused.
     */
    internal fun startPositionUpdates(enabled: Boolean) {
        // Turning updates off cancels and clears the job; turning them on starts a new job only
        // when none is active, so repeated calls keep one loop.
        if (!enabled) {
            positionUpdatesJob?.cancel()
            positionUpdatesJob = null
        } else if (positionUpdatesJob?.isActive != true) {
            positionUpdatesJob = lifecycleScope.launch { startPositionUpdates() }
        }
    }

    internal fun seekToDefaultPosition() {
        exoPlayer.seekToDefaultPosition()
    }

    /**
     * Places a stream-timeline position (ms from the stream start at [streamStartMsEpoch]) against
     * the player's current live window.
     */
    internal fun comparePositionToWindow(positionMs: Long, streamStartMsEpoch: Long): WindowComparisonResult {
        // With no known window start or duration, the position counts as inside.
        val windowStart = exoPlayer.getWindowStartTimeOrNull() ?: return WindowComparisonResult.INSIDE
        val windowDuration = exoPlayer.getWindowDurationUsOrNull() ?: return WindowComparisonResult.INSIDE
        // Example: stream start 1000000 and position 5000 give 1005000, compared with the window
        // start.
        val positionEpochMs = streamStartMsEpoch + positionMs
        return when {
            positionEpochMs < windowStart -> WindowComparisonResult.BEFORE
            positionEpochMs > windowStart + windowDuration -> WindowComparisonResult.AFTER
            else -> WindowComparisonResult.INSIDE
        }
    }

    /**
     * Seeks within the loaded stream to a stream-timeline position; in a live window the position
     * is moved to the window's own time base.
     */
    internal fun seekDirectly(positionMs: Long) {
        // Recorded before seeking, whichever branch runs.
        liveSeekPositionMs = positionMs
        val windowStart = exoPlayer.getWindowStartTimeOrNull()
        val streamStart = liveSeekSessionFlow.value?.seekOffsetMs()
        if (windowStart != null && streamStart != null) {
            // Example: stream offset 1000, position 60000 and window start 20000 give a player
            // position of 41000.
            exoPlayer.seekTo(streamStart + positionMs - windowStart)
        } else {
            // Without a window start or a live seek session, the position is used as it is.
            exoPlayer.seekTo(positionMs)
        }
    }

    /**
     * Reloads the current video on the variant of [seek], starting at its time.
     */
    internal suspend fun seekWithVariant(seek: LiveStreamSeek) {
        // Does nothing when no video is loaded.
        val current = playVideoFlow.value ?: return
        liveSeekPositionMs = seek.timeMs
        // A seek without a time starts the reloaded video at 0.
        val options = current.playbackOptions.copy(
            usedLiveStreamVariant = seek.stream,
            startPositionMs = seek.timeMs ?: 0L,
        )
        // Goes through loadVideo, so ads and analytics are recreated for the variant.
        loadVideo(current.videoPlayback, options)
    }

    override fun pause() {
        exoPlayer.pause()
    }

    override fun resume() {
        exoPlayer.play()
    }

    override fun play() {
        // Prepares first when the player is idle, as after resetPlayback; resume only calls play.
        if (exoPlayer.playbackState == androidx.media3.common.Player.STATE_IDLE) exoPlayer.prepare()
        exoPlayer.play()
    }

    override fun seek(position: Long) {
        exoPlayer.seekTo(position)
    }

    override fun seekTo(seekPoint: SeekPoint) {
        when (seekPoint) {
            // START is position 0 of the current item; LIVE is the player's default position,
            // which for live streams is at the live edge.
            SeekPoint.START -> exoPlayer.seekTo(0)
            SeekPoint.LIVE -> exoPlayer.seekToDefaultPosition()
        }
    }

    override fun setSubtitleSize(subtitleSize: SubtitleSize) {
        subtitleSizeState.value = subtitleSize
        // copy keeps the other selections; with no tracks yet, the state stays null and only
        // subtitleSizeState changes.
        audioLanguageFlow.value = audioLanguageFlow.value?.copy(selectedSubtitleSize = subtitleSize)
    }

    override fun selectAudioTrack(track: LanguageTrack) {
        // The state records the chosen track even when no group matched it.
        selectTrack(C.TRACK_TYPE_AUDIO, track)
        audioLanguageFlow.value = audioLanguageFlow.value?.copy(selectedAudioLanguage = track)
    }

    override fun selectSubtitleTrack(track: LanguageTrack) {
        selectTrack(C.TRACK_TYPE_TEXT, track)
        audioLanguageFlow.value = audioLanguageFlow.value?.copy(selectedSubtitleLanguage = track)
    }

    // A track without a language turns the type off; otherwise the first group with that language
    // is selected.
    private fun selectTrack(trackType: Int, track: LanguageTrack) {
        // Clears earlier overrides of this type, so at most one override remains.
        val builder = exoPlayer.trackSelectionParameters.buildUpon().clearOverridesOfType(trackType)
        val group = exoPlayer.currentTracks.groups.firstOrNull { group ->
            group.type == trackType && (0 until group.length).any { group.getTrackFormat(it).language == track.languageCode }
        }
        // A null language turns the type off; a language with no matching group turns it back on
        // and leaves the choice to the player's defaults.
        if (track.languageCode == null || group == null) {
            builder.setTrackTypeDisabled(trackType, track.languageCode == null)
        } else {
            // Selects the first track of the matching group.
            builder.setTrackTypeDisabled(trackType, false)
                .addOverride(TrackSelectionOverride(group.mediaTrackGroup, 0))
        }
        // Assigning the new parameters applies the selection.
        exoPlayer.trackSelectionParameters = builder.build()
    }

    override suspend fun loadVideo(videoPlayback: VideoPlayback, playbackOptions: PlaybackOptions) {
        val playVideo = PlayVideo(videoPlayback, playbackOptions)
        // Published first, so headers and metadata already show the new video while it loads.
        playVideoFlow.value = playVideo
        errorFlow.value = null
        // The video's ads provider puts its ad tag on the media item; the ads loader then plays its breaks.
        adsProviderFlow.value?.destroy()
        // The old video's providers are disabled and its lifecycle owner destroyed before the new
        // ones are made.
        endVideoAnalytics()
        // Each video gets its own lifecycle owner tied to the host; the providers' coroutines run
        // in its scope and end when it is destroyed.
        val videoOwner = VideoLifecycleOwner(hostLifecycle).also { videoLifecycleOwner = it }
        val adsProvider = adsProviderFactory.create(playVideo, videoOwner.lifecycle.coroutineScope)
        adsProviderFlow.value = adsProvider
        analyticsProviders = analyticsProviderFactory.createProviders(playVideo, videoOwner.lifecycle, videoOwner.lifecycle.coroutineScope, errorFiltering)
        val assetId = videoPlayback.video.assetId
        // An offline stream plays the download's media item from the download cache.
        val offline = downloadManager?.takeIf { clientConfig.playerMode == PlayerMode.OFFLINE }
        // Falls through to streaming when the player isn't in offline mode, there's no download
        // manager, or the asset has no download.
        val offlineItem = offline?.getMediaItem(assetId)
        if (offline != null && offlineItem != null) {
            loadMediaItem(offlineItem, playbackOptions.startPositionMs, playbackOptions, offline)
            return
        }
        drmFactory.assetId = assetId
        drmFactory.sessionId = videoPlayback.sessionId
        drmFactory.license = videoPlayback.castlabsLicense
        // The DRM factory gets this video's asset, session and license before the item is set, and
        // licenseUsed starts at false for the new license.
        drmFactory.licenseUsed = false
        val mediaItem = MediaItem.Builder().setUri(playVideo.streamUrl).apply {
            // Only videos with a license get Widevine DRM; the license token goes in the
            // x-dt-auth-token header of key requests.
            videoPlayback.castlabsLicense?.let { license ->
                setDrmConfiguration(
                    MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                        .setLicenseUri(license.url)
                        .setLicenseRequestHeaders(mapOf("x-dt-auth-token" to license.token))
                        .build()
                )
            }
        }.build()
        // The ads provider can replace the item and the start position; with no provider or no
        // result, the plain item and the requested start are used.
        val withAds = adsProvider?.loadAds(mediaItem)
        loadMediaItem(withAds?.mediaItem ?: mediaItem, withAds?.overrideStartPositionMs ?: playbackOptions.startPositionMs, playbackOptions)
    }

    override fun loadStream(videoUrl: String, options: PlaybackOptions?) {
        // Plays a bare URL with no DRM, ads or analytics set up; the start defaults to 0.
        loadMediaItem(MediaItem.fromUri(videoUrl), options?.startPositionMs ?: 0L, options)
    }

    private fun loadMediaItem(mediaItem: MediaItem, startPositionMs: Long, options: PlaybackOptions?, offline: DownloadManager? = null) {
        renderingStateFlow.value = true
        // Set before the item, so the state shows loading at once.
        playbackStateFlow.value = PlaybackState.BUFFERING
        if (offline != null) {
            // Offline items are built by the download manager's source factory, not the player's
            // default one.
            exoPlayer.setMediaSource(offline.getMediaSourceFactory().createMediaSource(mediaItem), startPositionMs)
        } else {
            exoPlayer.setMediaItem(mediaItem, startPositionMs)
        }
        // Plays once ready unless the options ask to start paused; null options play.
        exoPlayer.playWhenReady = options?.startPaused != true
        exoPlayer.prepare()
    }

    override fun onAdEvent(event: AdEvent) {
        adsProviderFlow.value?.sendAdEvent(event)
    }

    override fun onPauseAd(event: PauseAdEvent) {
        adsProviderFlow.value?.sendPauseAdEvent(event)
    }

    override fun onPlaybackError(exception: PlaybackException) {
        // The exception stays in errorFlow until the next loadVideo clears it.
        playbackStateFlow.value = PlaybackState.UNINITIALISED
        errorFlow.value = exception
    }

    override fun resetPlayback() {
        // Stops and clears the player but keeps the ads and analytics providers; releaseResources
        // ends those.
        positionUpdatesJob?.cancel()
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        playVideoFlow.value = null
        playbackStateFlow.value = PlaybackState.UNINITIALISED
    }

    private fun endVideoAnalytics() {
        // Disabled before their lifecycle owner is destroyed.
        analyticsProviders.forEach { it.setEnabled(false) }
        analyticsProviders = emptyList()
        videoLifecycleOwner?.destroy()
        videoLifecycleOwner = null
    }

    override fun releaseResources() {
        positionUpdatesJob?.cancel()
        endVideoAnalytics()
        adsProviderFlow.value?.destroy()
        adsProviderFlow.value = null
        exoPlayer.removeListener(listener)
        exoPlayer.removeAnalyticsListener(analyticsListener)
        // After release, this player can't be used again.
        exoPlayer.release()
    }

    override val pauseAd: StateFlow<PauseAd?> get() = loadedPauseAdState

    override fun setPlayerSurface(surfaceHolder: SurfaceHolder, isPortrait: Boolean) {
        exoPlayer.setVideoSurfaceHolder(surfaceHolder)
    }

    override fun destroy() {
        // Set before releasing, so playerState ends on CLOSED.
        playbackStateFlow.value = PlaybackState.CLOSED
        releaseResources()
        deviceStateManagers.destroy()
        hostLifecycle.removeObserver(lifecycleObserver)
    }

    /**
     * Hands timed metadata from the stream to the SSAI session that registered for it.
     */
    internal class TimedMetadataHandler {
        /**
         * Set by the session that wants metadata; null means nothing takes it.
         */
        var onMetadata: ((Metadata) -> Boolean)? = null

        /**
         * Returns the callback's answer, or false when no callback is set.
         */
        fun onTimedMetadata(metadata: Metadata): Boolean = onMetadata?.invoke(metadata) ?: false
    }
}

/**
 * Maps each language to a Track and marks the one equal to the selected language; null input gives
 * an empty list.
 */
private fun LanguageTracks?.toTracks(select: (LanguageTracks) -> Pair<List<LanguageTrack>, LanguageTrack?>): List<Track> {
    if (this == null) return emptyList()
    val (list, selected) = select(this)
    return list.map { Track(it, it == selected) }
}
