package se.tv4.nordicplayer.player.cast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import se.tv4.cc3.dto.cc3.MediaCastOptions
import se.tv4.cc3.dto.cc3.VideoProgress
import se.tv4.nordicplayer.ads.AdEvent
import se.tv4.nordicplayer.ads.PauseAdEvent
import se.tv4.nordicplayer.config.ClientAuthentication
import se.tv4.nordicplayer.config.ClientConfig
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.player.SeekPoint
import se.tv4.nordicplayer.player.live.StreamInfoHandler
import se.tv4.nordicplayer.service.VideoService
import se.tv4.nordicplayer.state.EndCreditsState
import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.state.PlaybackAction
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.nordicplayer.util.DestroyableLifecycleWrapper
import se.tv4.nordicplayer.util.combineState
import se.tv4.nordicplayer.util.stashFlow
import se.tv4.nordicplayer.video.LiveStreamVariant
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.nordicplayer.video.VideoPlayback
import se.tv4.nordicplayer.video.VideoType
import timber.log.Timber
import kotlin.math.roundToLong

public class CastPlayer internal constructor(
    castProvider: CastProviderImpl,
    playerConfig: PlayerConfig,
    clientConfig: ClientConfig,
    clientAuthentication: ClientAuthentication,
    consentStringProvider: () -> String?,
    isActivityFinishing: () -> Boolean,
    parentLifecycle: Lifecycle,
    private val videoService: VideoService,
    basePlaybackOptions: PlaybackOptions
) : Player {

    private val castProvider = castProvider

    override val playerConfigValue: PlayerConfig = playerConfig

    override val clientConfigValue: ClientConfig = clientConfig

    private val playerInit = PlayerInit(playerConfig, clientConfig, clientAuthentication, consentStringProvider, isActivityFinishing)

    override val playerInitValue: PlayerInit = playerInit

    override val isMuted: Boolean = true

    private val lifecycleWrapper: DestroyableLifecycleWrapper = DestroyableLifecycleWrapper(parentLifecycle)
    private val lifecycle: LifecycleRegistry = lifecycleWrapper.lifecycleRegistry
    private val scope = lifecycle.coroutineScope
    private val castSessionListener: CastSessionListener = castProvider.castSessionListener

    private var seekPosition = 0L
    override var isDestroyed = false
        private set
    private var lastPlayedAssetId: String? = null

    private val playVideoState: MutableStateFlow<PlayVideo?> = MutableStateFlow(null)
    override val playerState: StateFlow<PlayVideo?> = playVideoState

    init {
        // Picks up media that is already playing on the receiver
        scope.launch {
            castSessionListener.castMetadata.filterNotNull().collect { metadata ->
                if (playVideoState.value == null) {
                    playVideoState.value = PlayVideo(metadata.toVideoPlayback(), basePlaybackOptions)
                }
            }
        }
    }

    override val playbackState: StateFlow<PlaybackState> = castSessionListener.playbackStateFlow
        .map { castState -> castState.toPlaybackState() }
        .stateIn(scope, SharingStarted.Eagerly, PlaybackState.UNINITIALISED)

    override val isAdPlaying: StateFlow<Boolean> = MutableStateFlow(false)

    private val errorState: MutableStateFlow<PlaybackException?> = MutableStateFlow(null)

    override val error = errorState.stashFlow(
        castSessionListener.errorFlow,
        scope
    )

    private val videoSizeState = MutableStateFlow(null)
    override val videoSize: StateFlow<Nothing?> = videoSizeState

    override val doubleTapToPlayPauseEnabled: StateFlow<Boolean> = MutableStateFlow(true)

    private val subtitleSizeState: MutableStateFlow<SubtitleSize?> = MutableStateFlow(null)

    private val languageTracksState: MutableStateFlow<LanguageTracks?> = MutableStateFlow(null)

    override val languageTracks = combineState(languageTracksState, subtitleSizeState, scope, null) { tracks, subtitleSize ->
        tracks?.copy(subtitleSize = subtitleSize)
    }

    private val subtitleLanguageState = MutableStateFlow<String?>(null)

    override val subtitleTracks: StateFlow<String?> = subtitleLanguageState

    private val audioLanguageState = MutableStateFlow<String?>(null)

    override val audioTracks: StateFlow<String?> = audioLanguageState

    private val lastCastState = MutableStateFlow<se.tv4.cc3.dto.cc3.PlaybackState?>(null)

    private val isBufferingState = MutableStateFlow(false)
    override val isBuffering: StateFlow<Boolean> = isBufferingState

    init {
        scope.launch {
            castSessionListener.playbackStateFlow.collect { state ->
                lastCastState.value = state
                // LOADING counts as buffering too, and any other state clears the flag.
                isBufferingState.value = state == se.tv4.cc3.dto.cc3.PlaybackState.BUFFERING ||
                    state == se.tv4.cc3.dto.cc3.PlaybackState.LOADING
            }
        }
    }

    private val streamInfoHandler: MutableStateFlow<StreamInfoHandler?> = MutableStateFlow(null)

    @OptIn(ExperimentalCoroutinesApi::class)
    private val isLiveSeekable: StateFlow<Boolean> = streamInfoHandler
        .flatMapLatest { handler -> handler?.isSeekable ?: flowOf(false) }
        .stateIn(scope, SharingStarted.Eagerly, false)

    @OptIn(ExperimentalCoroutinesApi::class)
    private val liveStreamInfo = streamInfoHandler
        .flatMapLatest { handler -> handler?.streamInfo ?: flowOf(null) }
        .stateIn(scope, SharingStarted.Eagerly, null)

    override val castConnectionState = castSessionListener.connectionState

    private val positionState: MutableStateFlow<Long?> = MutableStateFlow(null)

    private val liveStreamVariant: StateFlow<LiveStreamVariant?> = castSessionListener.videoProgressFlow
        .map { progress ->
            when {
                // Progress that is missing or not live maps to null. Live with DVR maps to LIVE,
                // and live without DVR maps to START.
                progress == null || !progress.isLive -> null
                progress.isDvr -> LiveStreamVariant.LIVE
                else -> LiveStreamVariant.START
            }
        }
        .stateIn(scope, SharingStarted.Eagerly, null)

    @OptIn(ExperimentalCoroutinesApi::class)
    override val playbackPositionMs = combineState(
        castProvider.playbackPosition,
        positionState,
        liveStreamVariant.flatMapLatest { variant ->
            if (variant == LiveStreamVariant.LIVE) contentDurationMs else flowOf(null)
        },
        scope,
        null,
        SharingStarted.Lazily
    ) { castPosition: Long?, seekedPosition: Long?, livePosition: Long? ->
        livePosition ?: castPosition ?: seekedPosition
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    override val contentDurationMs = combineState(
        castProvider.contentDuration,
        streamInfoHandler.flatMapLatest { handler -> handler?.contentDurationMs ?: flowOf(null) },
        scope,
        null
    ) { castDuration: Long?, liveDuration: Long? ->
        liveDuration ?: castDuration
    }

    override val isLive = combineState(castSessionListener.isLiveStream, playerState, scope, false) { castIsLive, playVideo ->
        castIsLive == true || playVideo?.videoPlayback?.video?.isLive == true
    }

    override val isAtLiveEdge: StateFlow<Boolean> = combine(castProvider.isAtLiveEdge, liveStreamVariant) { atLiveEdge, variant ->
        atLiveEdge == true && variant == LiveStreamVariant.LIVE
    }.stateIn(scope, SharingStarted.Eagerly, false)

    override val canSeekToStart: StateFlow<Boolean> = playerState
        .map { it?.hasStartover() == true }
        .stateIn(scope, SharingStarted.Eagerly, false)

    private val pauseAdStateFlow = MutableStateFlow(null)
    override val pauseAdState: StateFlow<Nothing?> = pauseAdStateFlow

    private val castAssetId = castSessionListener.mediaInfo
        .map { it?.assetId }
        .stateIn(scope, SharingStarted.Eagerly, null)

    private val pausedState = MutableStateFlow(false)
    override val isPaused: StateFlow<Boolean> = pausedState

    init {
        scope.launch {
            // Only PAUSED and PLAYING change the flag; every other state keeps the last value,
            // including the one set by play() or pause().
            castSessionListener.playbackStateFlow.collect { state ->
                if (state == se.tv4.cc3.dto.cc3.PlaybackState.PAUSED) {
                    pausedState.value = true
                } else if (state == se.tv4.cc3.dto.cc3.PlaybackState.PLAYING) {
                    pausedState.value = false
                }
            }
        }
    }

    override val endCreditsState: StateFlow<EndCreditsState> = MutableStateFlow(EndCreditsState.END_CREDITS_NOT_STARTED)

    override val canSeek: StateFlow<Boolean> = combine(
        playerState.map { it?.videoPlayback?.video?.isLive != true },
        isLiveSeekable
    ) { isOnDemand, liveSeekable ->
        isOnDemand || liveSeekable
    }.stateIn(scope, SharingStarted.Eagerly, false)

    @OptIn(ExperimentalCoroutinesApi::class)
    override val programs = streamInfoHandler
        .flatMapLatest { handler -> handler?.programs ?: flowOf(null) }
        .map { it.orEmpty() }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    override val windowState: StateFlow<Nothing?> = MutableStateFlow(null)
    override val seekState: StateFlow<Nothing?> = MutableStateFlow(null)
    override val adState: StateFlow<Nothing?> = MutableStateFlow(null)

    /**
     * There is no replay and there are 10 buffered slots that drop the oldest, so tryEmit never
     * fails and emit never suspends. Collectors that subscribe late miss earlier actions.
     */
    private val seekActionFlow = MutableSharedFlow<PlaybackAction>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val seekActionSharedFlow = seekActionFlow
    override val events: Flow<PlaybackAction> = seekActionSharedFlow

    init {
        scope.launch {
            castSessionListener.playbackActions.collect { seekActionFlow.emit(it) }
        }
    }

    private val volume: StateFlow<Float> = castProvider.volume
        .filterNotNull()
        .stateIn(scope, SharingStarted.Eagerly, 1.0f)

    override val overlayState: StateFlow<Nothing?> = MutableStateFlow(null)

    init {
        scope.launch {
            castSessionListener.sessionEnded.collect { ended ->
                if (ended) {
                    // When the session ends, the current video is cleared so that later receiver
                    // metadata can fill it again.
                    playVideoState.value = null
                }
            }
        }
    }

    override val headers: Map<String, String>
        get() = emptyMap()

    override fun setSubtitleSize(subtitleSize: SubtitleSize) {
        castProvider.session?.setSubtitleSize(subtitleSize)
        subtitleSizeState.value = subtitleSize
    }

    override fun selectSubtitleTrack(track: LanguageTrack?) {
        // Clearing the subtitle stores an empty string here, while the receiver is sent a null
        // track id.
        subtitleLanguageState.value = track?.languageCode.orEmpty()
        // The active subtitle is looked up by language code, so a code not in the list leaves the
        // active subtitle as null.
        languageTracksState.value = languageTracksState.value?.let { tracks ->
            tracks.copy(
                activeSubtitleLanguage = tracks.subtitleLanguages.find { it.languageCode == track?.languageCode }
            )
        }
        castProvider.session?.setActiveSubtitleTrack(track?.trackId)
    }

    override fun selectAudioTrack(track: LanguageTrack?) {
        audioLanguageState.value = track?.languageCode
        languageTracksState.value = languageTracksState.value?.copy(activeAudioLanguage = track)
        // Unlike subtitles, the receiver is told nothing when the audio track or its id is null;
        // only local state changes.
        track?.trackId?.let { castProvider.session?.setActiveAudioTrack(it) }
    }

    override suspend fun loadVideo(videoPlayback: VideoPlayback, playbackOptions: PlaybackOptions) {
        start(videoPlayback, playbackOptions, playbackOptions.ignorePrerolls)
    }

    suspend fun start(videoPlayback: VideoPlayback, playbackOptions: PlaybackOptions, ignorePrerolls: Boolean) {
        val video = videoPlayback.video
        Timber.d(
            "Start: $ignorePrerolls, ${playbackOptions.usedLiveStreamVariant} - ${castProvider.currentLiveStreamVariant()}" +
                " playing ${castSessionListener.playingAssetId.value} starting ${video.assetId}" +
                " is same ${castSessionListener.playingAssetId.value == video.assetId}"
        )
        errorState.value = null
        val assetId = video.assetId
        if (!ignorePrerolls) {
            // The receiver already has this asset loaded, so only the local state is updated
            if (!castSessionListener.hasFinished && castSessionListener.loadedAssetId.value == assetId) {
                playVideoState.value = PlayVideo(
                    videoPlayback,
                    playbackOptions.copy(usedLiveStreamVariant = castProvider.currentLiveStreamVariant())
                )
                return
            }
        }
        Timber.d("Starting video $assetId with options $playbackOptions")
        playVideoState.value = PlayVideo(
            videoPlayback,
            playbackOptions
        )
        val liveStreamVariant = playbackOptions.usedLiveStreamVariant
        // A LIVE variant of a live video always starts at 0; startPositionMs is ignored.
        val positionMs = if (video.isLive && liveStreamVariant == LiveStreamVariant.LIVE) {
            0L
        } else {
            playbackOptions.startPositionMs
        }
        val durationMs = if (video.isLive) {
            if (video.type != VideoType.CHANNEL) {
                // A non-channel live video with no seekableLiveDurationMs uses a 120_000 ms (2
                // minute) window.
                playbackOptions.seekableLiveDurationMs ?: 120_000L
            } else {
                (video.durationSeconds * 1000).roundToLong()
            }
        } else {
            (video.durationSeconds * 1000).roundToLong()
        }
        val imageUrl = video.imageUrl.orEmpty()
        val consentString = playerInit.consentStringProvider()
        val title = video.seriesTitle ?: video.title
        var subtitle = if (video.seriesTitle != null) video.title else video.description
        // A subtitle that matches the title, ignoring case, is dropped. Example: with no
        // seriesTitle, title "News" and description "news" give a null subtitle, which is then
        // sent as an empty string.
        if (subtitle != null && subtitle.equals(video.seriesTitle ?: video.title, ignoreCase = true)) {
            subtitle = null
        }
        val description = video.description.orEmpty()
        val authToken = playerInit.clientAuthentication.getAuthToken(false)
        val profileId = playerInit.clientAuthentication.getProfileId()
        val castOptions = MediaCastOptions(
            assetId,
            playbackOptions.audioLanguage,
            playbackOptions.subtitleLanguage,
            imageUrl,
            liveStreamVariant,
            positionMs,
            durationMs,
            true,
            title,
            subtitle.orEmpty(),
            description,
            authToken,
            profileId,
            consentString,
            videoPlayback.video.type == VideoType.CHANNEL,
            playbackOptions.maxVideoWidth
        )
        val castSessionListener = castProvider.castSessionListener
        // The ad counters are reset before each new cast request so that values from the previous
        // asset do not carry over.
        castSessionListener.adIndex = 0
        castSessionListener.seekAdBreak = 0
        // Progress is seeded before the receiver reports. LIVE sits at the end of the window
        // (position equals duration, 120_000 of 120_000 by default). START and on-demand begin at
        // startTimeMs.
        castSessionListener.videoProgress.value = when (castOptions.usedLiveStreamVariant) {
            LiveStreamVariant.LIVE -> VideoProgress(
                castOptions.durationMs,
                castOptions.durationMs,
                true,
                true
            )

            LiveStreamVariant.START -> VideoProgress(
                castOptions.startTimeMs,
                castOptions.durationMs,
                true,
                false
            )

            else -> VideoProgress(
                castOptions.startTimeMs,
                castOptions.durationMs,
                false,
                false
            )
        }
        // Session flags from the previous media are cleared before casting, so an old end, old
        // metadata or an old error is not applied to the new asset.
        castSessionListener.sessionEnded.value = false
        castSessionListener.castMetadata.value = null
        castSessionListener.castError.value = null

        castProvider.sessionManager.session?.cast(castOptions)
        // The subtitle size is applied only after the cast request, and only when one was given.
        playbackOptions.subtitleSize?.let { setSubtitleSize(it) }
    }

    override fun seekTo(seekPoint: SeekPoint) {
        val playVideoValue = playVideoState.value
        val castVideoProgressValue = castSessionListener.playbackStateFlow.value
        // A repeat seek on the same asset is ignored while the receiver is still BUFFERING or
        // LOADING, so several quick taps send one seek.
        if (lastPlayedAssetId == playVideoValue?.videoPlayback?.video?.assetId &&
            (castVideoProgressValue == se.tv4.cc3.dto.cc3.PlaybackState.BUFFERING || castVideoProgressValue == se.tv4.cc3.dto.cc3.PlaybackState.LOADING)) {
            return
        }
        // Buffering is set before the seek is issued so that a second call arriving before the
        // receiver replies is caught by the check above.
        castSessionListener.playbackState.value = se.tv4.cc3.dto.cc3.PlaybackState.BUFFERING
        lastPlayedAssetId = playVideoValue?.videoPlayback?.video?.assetId
        when (seekPoint) {
            SeekPoint.START -> {
                playVideoState.value?.let {
                    playVideoState.value = it.copy(playbackOptions = it.playbackOptions.asStart())
                }
                // Start-over seeks to 1 ms, not 0.
                seek(1)
                if (playVideoValue != null && playVideoValue.hasStartover()) {
                    seekActionFlow.tryEmit(
                        PlaybackAction.SEEK_TO_START(
                            playVideoValue.videoPlayback.video.assetId,
                            ""
                        )
                    )
                }
            }

            SeekPoint.LIVE -> {
                // A stream that is not on the LIVE variant is reloaded as LIVE rather than seeked.
                // Passing true for ignorePrerolls skips the same-asset shortcut in start, which
                // would otherwise only update local state.
                if (playVideoValue != null && playVideoValue.playbackOptions.usedLiveStreamVariant != LiveStreamVariant.LIVE) {
                    val videoPlayback = playVideoValue.videoPlayback
                    seekActionFlow.tryEmit(
                        PlaybackAction.SEEK_TO_LIVE(
                            contentDurationMs.value ?: 0L,
                            videoPlayback.video.assetId,
                            ""
                        )
                    )
                    startInBackground(
                        videoPlayback = videoPlayback,
                        playbackOptions = playVideoValue.playbackOptions.asLive()
                    )
                } else {
                    // On the LIVE variant the live edge is the content duration. A missing
                    // duration becomes 0, and a negative one is clamped to 0.
                    seek((contentDurationMs.value ?: 0L).coerceAtLeast(0L))
                }
            }
        }
    }

    override fun seek(positionMs: Long) {
        seekPosition = positionMs
        positionState.value = positionMs

        scope.launch { castProvider.session?.seek(positionMs) }
    }

    override fun destroy() {
        // The handler's own lifecycle is destroyed first. Destroying this wrapper afterwards ends
        // the scope that runs every collector above.
        streamInfoHandler.value?.lifecycleWrapper?.destroy()
        streamInfoHandler.value = null
        lifecycleWrapper.destroy()
        playVideoState.value = null
        isDestroyed = true
    }

    override fun onPlaybackError(error: PlaybackException) {
        errorState.value = error
    }

    override fun playVideo(): PlayVideo? {
        val playVideo = playVideoState.value ?: return null
        // Without a known position the stored PlayVideo is returned unchanged, so the resume
        // variant and the language choices below are not applied.
        val playbackPosition = playbackPositionMs.value ?: return playVideo
        val videoPlayback = playVideo.videoPlayback
        val playbackOptions = playVideo.playbackOptions
        // The variant reported by the receiver's progress takes precedence over the one this
        // playback was started with.
        val currentLiveStreamVariant = liveStreamVariant.value ?: playbackOptions.usedLiveStreamVariant

        // After a minute into a start-over stream, resume from the origin stream when it is available
        val resumeLiveStreamVariant = if (currentLiveStreamVariant == LiveStreamVariant.START
            && playbackPosition > 60_000
            && videoPlayback.originUrl != null
            && videoPlayback.originLicenseUrl != null) {
            LiveStreamVariant.ORIGIN
        } else {
            currentLiveStreamVariant
        }

        return PlayVideo(
            videoPlayback.copy(url = videoPlayback.url.takeUnless { it == "https://cast.invalid" }.orEmpty()),
            playbackOptions.asUserInitiated(
                playbackPosition,
                resumeLiveStreamVariant,
                isPaused.value,
                audioLanguageState.value ?: playVideoState.value?.playbackOptions?.audioLanguage,
                subtitleLanguageState.value ?: playVideoState.value?.playbackOptions?.subtitleLanguage,
                subtitleSizeState.value ?: playbackOptions.subtitleSize,
                null,
                null
            )
        )
    }

    override fun onAdEvent(event: AdEvent) {
        //do nothing
    }

    override fun pauseAd(playback: PauseAdEvent) {
        //do nothing
    }

    override fun getVideoService(): VideoService {
        return videoService
    }

    override fun play() {
        Timber.d("play()")
        pausedState.value = false
        castProvider.session?.play()
    }

    override fun pause() {
        Timber.d("pause()")
        pausedState.value = true
        castProvider.session?.pause()
    }

    override fun disconnect() {
        // The provider's player state is cleared before disconnecting, and true is passed to
        // disconnect.
        castProvider.playerState.value = null
        castProvider.sessionManager.disconnect(true)
    }

    private fun startInBackground(videoPlayback: VideoPlayback, playbackOptions: PlaybackOptions) {
        // This runs in the player's scope, so it stops if the player is destroyed first.
        scope.launch { start(videoPlayback, playbackOptions, true) }
    }

    companion object

    data class LanguageState(
        val activeAudioLanguage: String?,
        val activeSubtitleLanguage: String?,
        val availableAudioTracks: List<LanguageTrack>,
        val availableSubtitles: List<LanguageTrack>
    )
}
