/*
 * Mirrors a remote cast receiver behind the Player interface: receiver state from
 * castSessionListener and castProvider is turned into StateFlows, most of them started eagerly in
 * a scope tied to a destroyable wrapper around the parent lifecycle. playVideoState holds the
 * locally known video. It is set by start, seekTo or by adopting media already on the receiver,
 * and cleared when the session ends or the player is destroyed. Playback and track controls update
 * local flows first and then forward to castProvider.session, which may be null. currentVideo
 * derives a resumable PlayVideo from the latest position, stream variant and language choices so
 * another player can continue.
 */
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
import android.view.SurfaceHolder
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
import se.tv4.nordicplayer.player.PlaybackStatus
import se.tv4.nordicplayer.player.PlayerEvent
import se.tv4.nordicplayer.player.PlayerStarted
import se.tv4.nordicplayer.player.PlayerState
import se.tv4.nordicplayer.player.PlayerWindow
import se.tv4.nordicplayer.player.SeekState
import se.tv4.nordicplayer.player.StreamData
import se.tv4.nordicplayer.player.StreamState
import se.tv4.nordicplayer.player.SystemState
import se.tv4.nordicplayer.player.Timeline
import se.tv4.nordicplayer.player.Track
import se.tv4.nordicplayer.player.VideoSize
import se.tv4.nordicplayer.ads.AdState
import se.tv4.nordicplayer.ads.PauseAd
import se.tv4.nordicplayer.ads.UpcomingAdBreak
import se.tv4.nordicplayer.video.StreamType
import se.tv4.nordicplayer.service.VideoService
import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.state.PlaybackAction
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.nordicplayer.util.DestroyableLifecycleWrapper
import se.tv4.nordicplayer.video.LiveStreamVariant
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.nordicplayer.video.VideoPlayback
import se.tv4.nordicplayer.video.VideoType
import timber.log.Timber
import kotlin.math.roundToLong

/**
 * The constructor is internal, so instances come from inside the module; basePlaybackOptions is
 * only used when adopting a video that the receiver is already playing.
 */
public class CastPlayer internal constructor(
    private val castProvider: CastProviderImpl,
    override val playerConfig: PlayerConfig,
    override val clientConfig: ClientConfig,
    clientAuthentication: ClientAuthentication,
    consentStringProvider: () -> Any?,
    isActivityFinishing: () -> Any?,
    parentLifecycle: Lifecycle,
    override val videoService: VideoService,
    basePlaybackOptions: PlaybackOptions
) : Player {

    /**
     * Bundles the configuration and callbacks; start later reads the consent provider and client
     * authentication back out of it.
     */
    override val playerInit = PlayerInit(playerConfig, clientConfig, clientAuthentication, consentStringProvider, isActivityFinishing)

    override val isMuted: Boolean = true

    override val isCasting: Boolean = true

    private val lifecycleWrapper: DestroyableLifecycleWrapper = DestroyableLifecycleWrapper(parentLifecycle)
    /**
     * Property initializers and init blocks run in declaration order, and the eagerly started
     * flows begin collecting during construction, so each block can only use fields declared above
     * it; moving a field below its first reader leaves it null at that point.
     */
    internal val scope = lifecycleWrapper.lifecycle.coroutineScope
    internal val castSessionListener: CastSessionListener = castProvider.castSessionListener

    private var seekPosition = 0L
    /**
     * Set to true only by destroy and never reset.
     */
    var isDestroyed = false
        private set
    /**
     * Asset id seen by the previous seekTo; together with the buffering flags it drops repeated
     * seeks on the same asset while the receiver is still buffering.
     */
    private var lastPlayedAssetId: String? = null

    /**
     * Null means no video is known; the playVideo getter throws in that state.
     */
    internal val playVideoState: MutableStateFlow<PlayVideo?> = MutableStateFlow(null)

    init {
        // Picks up media that is already playing on the receiver
        scope.launch {
            // Only adopts receiver media while nothing is loaded locally, so a video started
            // through start is never replaced; after sessionEndedFlow clears this state, the next
            // non-null value is adopted again.
            castProvider.castedVideo.filterNotNull().collect { video ->
                if (playVideoState.value == null) {
                    // The manifest URL given here is a fixed value that resumeVideo turns back
                    // into an empty string.
                    playVideoState.value = PlayVideo(VideoPlayback(video, StreamType.DASH, "https://cast.invalid"), basePlaybackOptions)
                }
            }
        }
    }

    /**
     * Reports UNINITIALISED until the receiver emits its first state.
     */
    private val playbackStateFlow: StateFlow<PlaybackState> = castSessionListener.playbackStateFlow
        .map { castState -> castState.toPlaybackState() }
        .stateIn(scope, SharingStarted.Eagerly, PlaybackState.UNINITIALISED)

    /**
     * Set by onPlaybackError and reset to null at the start of every start call.
     */
    private val errorState: MutableStateFlow<PlaybackException?> = MutableStateFlow(null)

    /**
     * A local error takes precedence: when both are non-null the local exception is exposed and
     * the cast error is hidden.
     */
    override val error: StateFlow<PlaybackException?> = combine(errorState, castSessionListener.castErrorFlow) { error, castError ->
        error ?: castError
    }.stateIn(scope, SharingStarted.Eagerly, null)

    override val videoSize: StateFlow<VideoSize> = MutableStateFlow(VideoSize())

    /**
     * Stays null until setSubtitleSize runs, and languageTracks then copies it into
     * selectedSubtitleSize.
     */
    private val subtitleSizeState: MutableStateFlow<SubtitleSize?> = MutableStateFlow(null)

    /**
     * selectSubtitleTrack and selectAudioTrack only modify this after it becomes non-null; while
     * it is null their local selection is lost.
     */
    internal val languageTracksState: MutableStateFlow<LanguageTracks?> = MutableStateFlow(null)

    /**
     * While the tracks are null the result stays null even if a subtitle size has been chosen.
     */
    override val languageTracks: StateFlow<LanguageTracks?> = combine(languageTracksState, subtitleSizeState) { tracks, subtitleSize ->
        tracks?.copy(selectedSubtitleSize = subtitleSize)
    }.stateIn(scope, SharingStarted.Eagerly, null)

    internal val subtitleLanguageState = MutableStateFlow<String?>(null)

    /**
     * One Track per subtitle language, marked selected when it equals selectedSubtitleLanguage; no
     * tracks gives an empty list.
     */
    override val subtitleTracks: StateFlow<List<Track>> = languageTracks
        .map { tracks -> tracks?.subtitleLanguages.orEmpty().map { Track(it, it == tracks?.selectedSubtitleLanguage) } }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * Captions and subtitle tracks are the same flow instance.
     */
    override val captions: StateFlow<List<Track>> = subtitleTracks

    internal val audioLanguageState = MutableStateFlow<String?>(null)

    init {
        // The receiver's audio and subtitle tracks become the player's language tracks.
        scope.launch { CastLanguageSync(this@CastPlayer)() }
    }

    /**
     * Built the same way as subtitleTracks but from the audio languages and selectedAudioLanguage.
     */
    override val audioTracks: StateFlow<List<Track>> = languageTracks
        .map { tracks -> tracks?.audioLanguages.orEmpty().map { Track(it, it == tracks?.selectedAudioLanguage) } }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * Exposes the selected audio track, or a default Track when none is selected or the list is
     * empty.
     */
    override val bufferState: StateFlow<Track> = audioTracks
        .map { list -> list.firstOrNull { it.isSelected } ?: Track() }
        .stateIn(scope, SharingStarted.Eagerly, Track())

    private val lastCastState = MutableStateFlow<se.tv4.cc3.dto.cc3.PlaybackState?>(null)

    private val isBufferingState = MutableStateFlow(false)
    /**
     * Plain snapshot of the flow for callers that poll instead of collecting.
     */
    override val isBuffering: Boolean get() = isBufferingState.value

    init {
        scope.launch {
            castSessionListener.playbackStateFlow.collect { state ->
                lastCastState.value = state
                // Every receiver state overwrites the flag, which also clears the optimistic true
                // that seekTo sets once the next non-buffering state arrives.
                isBufferingState.value = state == se.tv4.cc3.dto.cc3.PlaybackState.BUFFERING ||
                    state == se.tv4.cc3.dto.cc3.PlaybackState.LOADING
            }
        }
    }

    /**
     * Last position passed to seek; playbackPositionMs falls back to it only when the receiver
     * reports no progress.
     */
    private val positionState: MutableStateFlow<Long?> = MutableStateFlow(null)

    private val liveStreamVariant: StateFlow<LiveStreamVariant?> = castSessionListener.videoProgressFlow
        .map { progress ->
            when {
                // Progress that is not live maps to null. Live with a moving window maps to LIVE,
                // and live without one maps to START.
                !progress.isLiveVideo -> null
                // For example, live progress with a moving window maps to LIVE, while live
                // progress without one (a start-over stream) maps to START.
                progress.isMovingWindow -> LiveStreamVariant.LIVE
                else -> LiveStreamVariant.START
            }
        }
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Null until the provider knows the duration; duration and progress treat null as 0.
     */
    private val contentDurationMs: StateFlow<Long?> = castProvider.durationMs

    /**
     * Precedence is live edge, then receiver progress, then the last seek. Under LIVE the position
     * follows the content duration, so with a duration of 120000 the position reads 120000
     * whatever the receiver reports; flatMapLatest switches back to null as soon as the variant
     * changes.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val playbackPositionMs: StateFlow<Long?> = combine(
        castProvider.progressMs,
        positionState,
        liveStreamVariant.flatMapLatest { variant ->
            if (variant == LiveStreamVariant.LIVE) contentDurationMs else flowOf(null)
        }
    ) { castPosition: Long?, seekedPosition: Long?, livePosition: Long? ->
        livePosition ?: castPosition ?: seekedPosition
    }.stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Live if either the receiver's progress or the locally loaded video says so.
     */
    override val isLive: StateFlow<Boolean> = combine(castSessionListener.videoProgressFlow, playVideoState) { progress, playVideo ->
        progress.isLiveVideo || playVideo?.videoPlayback?.video?.isLive == true
    }.stateIn(scope, SharingStarted.Eagerly, false)

    private val isAtLiveEdge: StateFlow<Boolean> = liveStreamVariant
        .map { variant -> variant == LiveStreamVariant.LIVE }
        .stateIn(scope, SharingStarted.Eagerly, false)

    override val pauseAd: StateFlow<PauseAd?> = MutableStateFlow(null)

    /**
     * play and pause set this right away; receiver PLAYING or PAUSED then overwrites it, and other
     * receiver states leave it unchanged.
     */
    private val pausedState = MutableStateFlow(false)

    init {
        scope.launch {
            castSessionListener.playbackStateFlow.collect { state ->
                if (state == se.tv4.cc3.dto.cc3.PlaybackState.PAUSED) {
                    pausedState.value = true
                } else if (state == se.tv4.cc3.dto.cc3.PlaybackState.PLAYING) {
                    pausedState.value = false
                }
            }
        }
    }

    /**
     * Paused media maps to PLAYING in playbackStateFlow, so this paused flag is what tells the two
     * apart.
     */
    override val playerState: StateFlow<PlayerState> = combine(playbackStateFlow, pausedState) { state, paused ->
        PlayerState(state, paused)
    }.stateIn(scope, SharingStarted.Eagerly, PlayerState())

    /**
     * Buffering is checked first, so a seek in progress reports BUFFERING even if the receiver
     * still reports PLAYING.
     */
    override val playbackStatus: StateFlow<PlaybackStatus> = combine(castSessionListener.playbackStateFlow, isBufferingState) { state, buffering ->
        when {
            buffering -> PlaybackStatus.BUFFERING
            state == se.tv4.cc3.dto.cc3.PlaybackState.PLAYING -> PlaybackStatus.PLAYING
            state == se.tv4.cc3.dto.cc3.PlaybackState.PAUSED -> PlaybackStatus.PAUSED
            else -> PlaybackStatus.IDLE
        }
    }.stateIn(scope, SharingStarted.Eagerly, PlaybackStatus.IDLE)

    /**
     * A null video maps to true because null is not equal to true; false only appears before the
     * first emission and for live videos.
     */
    private val canSeek: StateFlow<Boolean> = playVideoState
        .map { it?.videoPlayback?.video?.isLive != true }
        .stateIn(scope, SharingStarted.Eagerly, false)

    /**
     * The stitched flag comes from the local video playback, not from the receiver.
     */
    override val streamState: StateFlow<StreamState> = combine(isLive, canSeek, playVideoState) { live, seekable, playVideo ->
        StreamState(live, playVideo?.videoPlayback?.isStitched == true, seekable)
    }.stateIn(scope, SharingStarted.Eagerly, StreamState())

    // The receiver renders once it plays or holds paused media, so the player screen's loading spinner gives way.
    override val systemState: StateFlow<SystemState> = playbackStateFlow
        .map { SystemState(isRendering = it == PlaybackState.PLAYING) }
        .stateIn(scope, SharingStarted.Eagerly, SystemState())
    /**
     * These four flows, like videoSize, pauseAd, windowState, seekState and volume, are never
     * written after construction and keep their initial values.
     */
    override val qualityState: StateFlow<String> = MutableStateFlow("")
    override val videoQuality: StateFlow<List<String>> = MutableStateFlow(emptyList())
    override val bitrate: StateFlow<Int> = MutableStateFlow(0)
    override val liveState: StateFlow<PlayerStarted> = MutableStateFlow(PlayerStarted())

    /**
     * Unknown position reads as 0 here, while timeline keeps the null.
     */
    override val currentTime: StateFlow<Long> = playbackPositionMs
        .map { it ?: 0L }
        .stateIn(scope, SharingStarted.Eagerly, 0L)
    override val duration: StateFlow<Long> = contentDurationMs
        .map { it ?: 0L }
        .stateIn(scope, SharingStarted.Eagerly, 0L)
    /**
     * Whole percent with integer division, for example 30000 of 120000 gives 25; a zero duration
     * gives 0 so there is no division by zero.
     */
    override val progress: StateFlow<Long> = combine(currentTime, duration) { time, total ->
        if (total > 0) time * 100 / total else 0L
    }.stateIn(scope, SharingStarted.Eagerly, 0L)
    /**
     * Reports the current position as buffered, since the same flow instance is reused.
     */
    override val bufferedPosition: StateFlow<Long> = currentTime
    /**
     * Keeps nulls, unlike currentTime and duration, and passes the position as both the first and
     * the third argument.
     */
    override val timeline: StateFlow<Timeline> = combine(playbackPositionMs, contentDurationMs) { position, total ->
        Timeline(position, total, position)
    }.stateIn(scope, SharingStarted.Eagerly, Timeline())

    override val windowState: StateFlow<PlayerWindow> = MutableStateFlow(PlayerWindow())
    override val seekState: StateFlow<SeekState> = MutableStateFlow(SeekState())

    /**
     * Passed through unchanged from the session listener; adState is true whenever it holds a
     * value.
     */
    override val currentAd: StateFlow<AdState?> = castSessionListener.adStateFlow
    override val adState: StateFlow<Boolean> = currentAd
        .map { it != null }
        .stateIn(scope, SharingStarted.Eagerly, false)
    /**
     * A null list from the receiver becomes empty.
     */
    override val upcomingAdBreaks: StateFlow<List<UpcomingAdBreak>> = castSessionListener.upcomingAdBreaksFlow
        .map { it.orEmpty() }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * Null whenever no video is known; otherwise it is built from the asset id, session id and
     * manifest URL.
     */
    override val metadata: StateFlow<StreamData?> = playVideoState.map { playVideo ->
        playVideo?.let { StreamData(it.videoPlayback.video.assetId, it.videoPlayback.sessionId, it.videoPlayback.manifestUrl) }
    }.stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Because replay is 0, actions emitted while nobody collects events are lost. DROP_OLDEST
     * makes tryEmit in seekTo always succeed without suspending.
     */
    private val seekActionFlow = MutableSharedFlow<PlaybackAction>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val events: Flow<PlayerEvent> = seekActionFlow.map { PlayerEvent(it) }

    override val volume: StateFlow<Float> = MutableStateFlow(1.0f)

    init {
        scope.launch {
            // Clearing the video here also makes currentVideo null and lets the adoption block
            // above pick up the next receiver media.
            castSessionListener.sessionEndedFlow.collect { ended ->
                if (ended) {
                    playVideoState.value = null
                }
            }
        }
    }

    /**
     * The receiver fetches the stream itself, so no request headers are supplied.
     */
    override val headers: Map<String, String?>
        get() = emptyMap()

    override fun setSubtitleSize(subtitleSize: SubtitleSize) {
        // The size is recorded locally even without a session, so resumeVideo still carries it
        // over.
        castProvider.session?.setSubtitleSize(subtitleSize)
        subtitleSizeState.value = subtitleSize
    }

    override fun selectSubtitleTrack(track: LanguageTrack) {
        // A null language code is stored as an empty string, which resumeVideo then prefers over
        // the option's subtitle language because it is not null.
        subtitleLanguageState.value = track.languageCode.orEmpty()
        // When no subtitle language matches the code the selection becomes null; the receiver is
        // still sent the track id.
        languageTracksState.value = languageTracksState.value?.let { tracks ->
            tracks.copy(
                selectedSubtitleLanguage = tracks.subtitleLanguages.find { it.languageCode == track.languageCode }
            )
        }
        castProvider.session?.setActiveSubtitleTrack(track.trackId)
    }

    override fun selectAudioTrack(track: LanguageTrack) {
        // Unlike the subtitle path, a null code is stored as null, so resumeVideo falls back to
        // the option's audio language.
        audioLanguageState.value = track.languageCode
        languageTracksState.value = languageTracksState.value?.copy(selectedAudioLanguage = track)
        // Unlike subtitles, the receiver is told nothing when the track id is null; only local
        // state changes.
        track.trackId?.let { castProvider.session?.setActiveAudioTrack(it) }
    }

    override suspend fun loadVideo(videoPlayback: VideoPlayback, playbackOptions: PlaybackOptions) {
        // The ignorePrerolls option also decides whether the already-loaded shortcut in start is
        // skipped.
        start(videoPlayback, playbackOptions, playbackOptions.ignorePrerolls)
    }

    /**
     * Updates local state before talking to the receiver, so the flows describe the new video even
     * if no session exists and nothing is cast.
     */
    suspend fun start(videoPlayback: VideoPlayback, playbackOptions: PlaybackOptions, ignorePrerolls: Boolean) {
        val video = videoPlayback.video
        Timber.d(
            "Start: $ignorePrerolls, ${playbackOptions.usedLiveStreamVariant} - ${castProvider.streamVariant}" +
                " playing ${castSessionListener.assetIdFlow.value} starting ${video.assetId}" +
                " is same ${castSessionListener.assetIdFlow.value == video.assetId}"
        )
        errorState.value = null
        val assetId = video.assetId
        // With ignorePrerolls true a new cast is always sent, even for the asset that is already
        // loaded; startInBackground relies on this to reload as live.
        if (!ignorePrerolls) {
            // The receiver already has this asset loaded, so only the local state is updated
            if (!castSessionListener.sessionEndedFlow.value && castSessionListener.assetIdFlow.value == assetId) {
                // Keeps the receiver's current stream variant instead of the requested one, so
                // flows reflect what is actually playing.
                playVideoState.value = PlayVideo(
                    videoPlayback,
                    playbackOptions.copy(usedLiveStreamVariant = castProvider.streamVariant)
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
        // A live stream started at the live edge begins at 0; every other case uses the requested
        // start position.
        val positionMs = if (video.isLive && liveStreamVariant == LiveStreamVariant.LIVE) {
            0L
        } else {
            playbackOptions.startPositionMs
        }
        // Live non-channel videos get a seekable window, defaulting to 120000 ms; channels and
        // on-demand videos use their duration, for example 42.5 s becomes 42500 ms.
        val durationMs = if (video.isLive) {
            if (video.type != VideoType.CHANNEL) {
                playbackOptions.seekableLiveDurationMs ?: 120_000L
            } else {
                (video.durationS * 1000).roundToLong()
            }
        } else {
            (video.durationS * 1000).roundToLong()
        }
        val imageUrl = video.imageUrl.orEmpty()
        // The provider must return a String or null; any other type makes this cast throw.
        val consentString = playerInit.consentStringProvider() as String?
        val title = video.seriesTitle ?: video.title
        // Example: seriesTitle "News" and title "news" give title "News" and subtitle "news",
        // which matches ignoring case and is dropped, so an empty subtitle is cast.
        var subtitle = if (video.seriesTitle != null) video.title else video.description
        if (subtitle != null && subtitle.equals(video.seriesTitle ?: video.title, ignoreCase = true)) {
            subtitle = null
        }
        val description = video.description.orEmpty()
        // Fetched again on every start, so each cast carries the token current at that moment.
        val authToken = playerInit.clientAuthentication.getAuthToken()
        // Arguments are positional and must follow the constructor order of MediaCastOptions; the
        // variant, start time and duration are read back below.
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
            null,
            consentString,
            videoPlayback.video.type == VideoType.CHANNEL,
            playbackOptions.initialAdImmunityMs
        )
        // Seeded before casting so the progress describes the new stream right away: LIVE puts
        // both numbers at the duration, START and on-demand use the requested start position.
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
        // Together with the reset of errorState, this makes the combined error flow null when a
        // new cast begins.
        castSessionListener.castError.value = null

        // Without a session nothing is sent, but the local state set above stays in place.
        castProvider.session?.cast(castOptions)
        // Applied after the cast so the size is sent for the new media and also recorded locally.
        playbackOptions.subtitleSize?.let { setSubtitleSize(it) }
    }

    /**
     * Example: two quick START taps on the same asset; the first sets buffering to true, so the
     * second returns here without seeking again.
     */
    override fun seekTo(seekPoint: SeekPoint) {
        val playVideoValue = playVideoState.value
        val castVideoProgressValue = castSessionListener.playbackStateFlow.value
        if (lastPlayedAssetId == playVideoValue?.videoPlayback?.video?.assetId &&
            (isBufferingState.value || castVideoProgressValue == se.tv4.cc3.dto.cc3.PlaybackState.BUFFERING || castVideoProgressValue == se.tv4.cc3.dto.cc3.PlaybackState.LOADING)) {
            return
        }
        // Set before the receiver confirms, so playbackStatus shows buffering at once.
        isBufferingState.value = true
        lastPlayedAssetId = playVideoValue?.videoPlayback?.video?.assetId
        when (seekPoint) {
            SeekPoint.START -> {
                playVideoState.value?.let {
                    // Rewrites the stored options to a start variant, while the SEEK_TO_START
                    // check below still reads the snapshot taken before this copy.
                    playVideoState.value = it.copy(playbackOptions = it.playbackOptions.asStart())
                }
                // Seeks to position 1 rather than 0.
                seek(1)
                if (playVideoValue != null && playVideoValue.hasStartover) {
                    // The event is emitted only for videos with startover.
                    seekActionFlow.tryEmit(
                        PlaybackAction.SEEK_TO_START(
                            playVideoValue.videoPlayback.video.assetId,
                            ""
                        )
                    )
                }
            }

            SeekPoint.LIVE -> {
                // If the video is not already at the live variant, the stream is reloaded as live
                // in the background and an event carries the current duration (0 when unknown);
                // otherwise it only seeks to the end.
                if (playVideoValue != null && playVideoValue.playbackOptions.usedLiveStreamVariant != LiveStreamVariant.LIVE) {
                    val videoPlayback = playVideoValue.videoPlayback
                    seekActionFlow.tryEmit(
                        PlaybackAction.SEEK_TO_LIVE(
                            videoPlayback.video.assetId,
                            contentDurationMs.value ?: 0L,
                            ""
                        )
                    )
                    startInBackground(
                        videoPlayback = videoPlayback,
                        playbackOptions = playVideoValue.playbackOptions.asLive()
                    )
                } else {
                    // Seeks to the content duration, which is the live edge; an unknown duration
                    // gives 0.
                    seek((contentDurationMs.value ?: 0L).coerceAtLeast(0L))
                }
            }
        }
    }

    /**
     * The position shows up in playbackPositionMs only while the receiver reports no progress and
     * the variant is not LIVE.
     */
    override fun seek(position: Long) {
        seekPosition = position
        positionState.value = position

        // Launched in the player scope, so a seek requested after destroy is never sent.
        scope.launch { castProvider.session?.seek(position) }
    }

    override fun destroy() {
        // Destroying this wrapper ends the scope that runs every collector above.
        lifecycleWrapper.destroy()
        // Cleared after the scope ends, so no collector updates derived flows and later reads of
        // playVideo throw.
        playVideoState.value = null
        isDestroyed = true
    }

    override fun onPlaybackError(exception: PlaybackException) {
        // Stays in effect until the next start clears it, and hides any cast error meanwhile.
        errorState.value = exception
    }

    /**
     * Throws IllegalStateException while no video is known.
     */
    override val playVideo: PlayVideo get() = checkNotNull(playVideoState.value)

    /**
     * The video with the receiver's current state, which the next player resumes from.
     */
    override val currentVideo: StateFlow<PlayVideo?> = combine(playVideoState, playbackPositionMs, liveStreamVariant) { _, _, _ ->
        resumeVideo()
    }.stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Reads pausedState and the language and size flows at call time, so changing only those does
     * not emit a new currentVideo until the video, position or variant changes.
     */
    private fun resumeVideo(): PlayVideo? {
        val playVideo = playVideoState.value ?: return null
        // Without a known position the stored video is returned unchanged.
        val playbackPosition = playbackPositionMs.value ?: return playVideo
        val videoPlayback = playVideo.videoPlayback
        val playbackOptions = playVideo.playbackOptions
        // The variant reported by the receiver wins over the one stored in the options.
        val currentLiveStreamVariant = liveStreamVariant.value ?: playbackOptions.usedLiveStreamVariant

        // After a minute into a start-over stream, resume from the origin stream when it is available
        val resumeLiveStreamVariant = if (currentLiveStreamVariant == LiveStreamVariant.START
            && playbackPosition > 60_000
            && videoPlayback.originUrl != null
            && videoPlayback.castlabsLicense != null) {
            // Example: a START stream at 90000 ms whose origin URL and license are both set
            // resumes as ORIGIN; at 45000 ms, or with either one missing, it stays START.
            LiveStreamVariant.ORIGIN
        } else {
            currentLiveStreamVariant
        }

        // The fixed manifest URL set when adopting receiver media becomes empty; any other URL is
        // kept.
        return PlayVideo(
            videoPlayback.copy(manifestUrl = videoPlayback.manifestUrl.takeUnless { it == "https://cast.invalid" }.orEmpty()),
            playbackOptions.asUserInitiated(
                playbackPosition,
                resumeLiveStreamVariant,
                pausedState.value,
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

    override fun onPauseAd(event: PauseAdEvent) {
        //do nothing
    }

    override fun setPlayerSurface(surfaceHolder: SurfaceHolder, isPortrait: Boolean) {
        // The receiver renders the video, so there is no local surface.
    }

    override fun resume() {
        // Resuming just calls play; there is no separate receiver resume command.
        play()
    }

    override fun play() {
        Timber.d("play()")
        // The flag flips before the receiver answers, and it flips even when no session exists.
        pausedState.value = false
        castProvider.session?.play()
    }

    override fun pause() {
        Timber.d("pause()")
        // Set ahead of the receiver's PAUSED state, which later confirms the same value.
        pausedState.value = true
        castProvider.session?.pause()
    }

    fun disconnect() {
        // True is passed to disconnect, which stops casting on the receiver.
        castProvider.sender.disconnect(true)
    }

    private fun startInBackground(videoPlayback: VideoPlayback, playbackOptions: PlaybackOptions) {
        // Passes true so the already-loaded shortcut is skipped and the receiver really reloads;
        // the job is cancelled if the player is destroyed first.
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

/**
 * Receiver states as the player's own: paused media stays PLAYING (the paused flag tells them
 * apart), loading counts as buffering and a receiver without media is uninitialised.
 */
private fun se.tv4.cc3.dto.cc3.PlaybackState.toPlaybackState(): PlaybackState = when (this) {
    se.tv4.cc3.dto.cc3.PlaybackState.PLAYING, se.tv4.cc3.dto.cc3.PlaybackState.PAUSED -> PlaybackState.PLAYING
    se.tv4.cc3.dto.cc3.PlaybackState.BUFFERING, se.tv4.cc3.dto.cc3.PlaybackState.LOADING -> PlaybackState.BUFFERING
    // IDLE after a session ends therefore maps to UNINITIALISED, and systemState stops reporting
    // rendering.
    se.tv4.cc3.dto.cc3.PlaybackState.IDLE, se.tv4.cc3.dto.cc3.PlaybackState.UNKNOWN -> PlaybackState.UNINITIALISED
}
