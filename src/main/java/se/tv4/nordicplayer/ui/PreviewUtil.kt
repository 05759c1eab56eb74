/*
 * Supplies a Player implementation whose observable properties are flows seeded once with fixed
 * sample data: one DASH video with an intro breakpoint, a position of 12 of 40 minutes, three
 * audio and two subtitle tracks, and three upcoming ad breaks. The seek, pause, resume,
 * track-selection and load methods do nothing, so no flow here changes after construction unless a
 * caller writes to it directly. Each call to createUiTestPlayer returns a separate object with its
 * own flows.
 */
package se.tv4.nordicplayer.ui

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import se.tv4.nordicplayer.ads.AdEvent
import se.tv4.nordicplayer.ads.PauseAdEvent
import se.tv4.nordicplayer.ads.UpcomingAdBreak
import se.tv4.nordicplayer.config.ClientConfig
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.player.SeekPoint
import se.tv4.nordicplayer.service.VideoService
import se.tv4.nordicplayer.state.EndCreditsState
import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.nordicplayer.video.MediaBreakpoint
import se.tv4.nordicplayer.video.MediaBreakpointType
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.nordicplayer.video.StreamType
import se.tv4.nordicplayer.video.Thumbnails
import se.tv4.nordicplayer.video.ThumbnailsType
import se.tv4.nordicplayer.video.Video
import se.tv4.nordicplayer.video.VideoPlayback

/**
 * Builds a LanguageTrack from a single language code.
 */
fun createLanguageTrack(code: String) = LanguageTrack(code)

/**
 * Every call creates a new anonymous object, so two players built here never share flows or
 * values.
 */
fun createUiTestPlayer(): Player = object : Player {

    // The single sample video, with playback options at their defaults; nothing in this object
    // replaces it, since loadVideo ignores its arguments.
    override val playVideo = MutableStateFlow(
        PlayVideo(
            VideoPlayback(
                video = Video(
                    id = "abc123",
                    title = "Video title",
                    description =
                        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                            "Morbi id lacus vitae nunc ornare viverra in eget felis. " +
                            "Vestibulum suscipit, purus a vulputate venenatis, lectus leo " +
                            "venenatis lacus, in semper enim nibh in urna. Aenean posuere " +
                            "dolor nisl, et venenatis ex auctor ac. Integer iaculis, ex eget " +
                            "porta luctus, enim dolor vulputate nisi, a consectetur felis mi non turpis.",
                    defaultThumbnail = "https://picsum.photos/1600/900",
                    childAge = 3,
                    vodTypeId = 2,
                    duration = 60.0,
                ),
                streamType = StreamType.DASH,
                mediaFileUrl = "https://test.invalid",
                mediaBreakpoints = listOf(
                    MediaBreakpoint(MediaBreakpointType.INTRO, 0, 1_200_000),
                ),
                subtitles = null,
                thumbnails = listOf(
                    Thumbnails(
                        type = ThumbnailsType.MOBILE,
                        width = 400,
                        height = 200,
                        url = "https://trickplay.example/fa3e665a-e2d5-400f-a5f2-ab71eb6e972c/79570800-60b4-11ed-bfd2-b7c972ec40bd_20331287.ism/20331287_thumbnails_248p.vtt",
                    ),
                ),
            ),
            PlaybackOptions(),
        ),
    )
    // PLAYING here matches playing = true below, so views reading either flow see a running video.
    override val playbackState = MutableStateFlow(PlaybackState.PLAYING)
    override val error = MutableStateFlow<PlaybackException?>(null)
    override val pendingSeek = MutableStateFlow<Long?>(null)
    override val events = MutableSharedFlow<PlayerEvent>()
    override val playing = MutableStateFlow(true)
    // The audio list starts with a LanguageTrack built without a code, which is also the active
    // audio choice; subtitles start on "fi" and also offer "sv".
    override val languageTracks = MutableStateFlow(
        LanguageTracks(
            availableAudioTracks = listOf(
                LanguageTrack(),
                createLanguageTrack("fi"),
                createLanguageTrack("sv")
            ),
            availableSubtitleTracks = listOf(
                createLanguageTrack("fi"),
                createLanguageTrack("sv")
            ),
            activeAudioLanguage = LanguageTrack(),
            activeSubtitleLanguage = createLanguageTrack("fi"),
            null,
        ),
    )
    // MutableStateFlow(null) with no type argument is inferred as MutableStateFlow<Nothing?>, so
    // this flow, like the other untyped null flows here, can only ever hold null.
    override val activeBreakpoint = MutableStateFlow(null)
    override val positionMs = MutableStateFlow(720_000L) // 12 min
    override val durationMs = MutableStateFlow(2400_000L) // 40 min
    override val isLive = MutableStateFlow(false)
    override val seeking = MutableStateFlow(false)
    override val canPlay = MutableStateFlow(true)
    // The explicit nullable-list type lets a list be assigned later, unlike the untyped null
    // flows.
    override val adBreak = MutableStateFlow<List<UpcomingAdBreak>?>(null)
    private val currentAdEvent = MutableStateFlow(null)
    override val controlsVisible = MutableStateFlow(true)
    override val endCreditsState = MutableStateFlow( EndCreditsState.END_CREDITS_NOT_STARTED)
    override val muted = MutableStateFlow(true)
    // Breaks at 0, 1_200_000 and 2_400_000 ms fall at the start, at 20 minutes and at the very end
    // of the 2_400_000 ms duration; the 720_000 ms position lies between the first two.
    override val upcomingAdBreaks = MutableStateFlow<List<UpcomingAdBreak>?>(
        listOf(
            UpcomingAdBreak(timeMs = 0, null),
            UpcomingAdBreak(timeMs = 1_200_000, null),
            UpcomingAdBreak(timeMs = 2_400_000, null),
        ),
    )
    override val currentAd = MutableStateFlow(null)
    override val activePauseAd = MutableStateFlow(null)
    override val liveStartTime = MutableStateFlow(null)
    override val metadata: Map<String, String> = emptyMap()
    private val subtitleSize = MutableStateFlow(1f)
    override val nextVideo = MutableStateFlow(null)
    private val lastSeekPoint = MutableStateFlow(null)
    override val fullscreen = MutableStateFlow(false)
    override val pauseAd = MutableStateFlow(false)

    // A fresh, empty flow on every access
    override val castSession get() = MutableStateFlow(null)
    // A value set on the flow returned by one read is lost on the next read of adProgress, because
    // each read builds a new flow.
    override val adProgress get() = MutableStateFlow(null)

    override val currentPlayVideo: PlayVideo
        get() = TODO("Not yet implemented")

    override val playerConfig: PlayerConfig
        get() = TODO("Not yet implemented")

    override val videoService: VideoService
        get() = TODO("Not yet implemented")

    override val clientConfig: ClientConfig
        get() = TODO("Not yet implemented")

    override val playerInit: PlayerInit
        get() = TODO("Not yet implemented")

    // Seeking changes nothing: positionMs and pendingSeek keep their initial values.
    override fun seekTo(seekPoint: SeekPoint) = Unit

    override fun onAdEvent(adEvent: AdEvent) {
        TODO("Not yet implemented")
    }

    override fun onPauseAd(pauseAdEvent: PauseAdEvent) {
        TODO("Not yet implemented")
    }

    // Track selection leaves languageTracks untouched, so the active audio and subtitle tracks
    // stay as seeded.
    override fun selectAudioTrack(track: LanguageTrack?) {

    }

    override fun selectSubtitleTrack(track: LanguageTrack?) {

    }

    override fun onPlaybackError(exception: PlaybackException) {

    }

    // Returns at once without suspending or updating playVideo.
    override suspend fun loadVideo(playback: VideoPlayback, options: PlaybackOptions) {

    }

    override fun stop() {
        TODO("Not yet implemented")
    }

    override fun seek(positionMs: Long) = Unit
    override fun isMuted(): Boolean = false
    override fun isBuffering(): Boolean = false
    // Pause and resume do not touch playbackState or playing, which stay PLAYING and true.
    override fun pause() = Unit
    override fun resume() = Unit
    override fun destroy() = Unit
    override fun setSubtitleSize(subtitleSize: SubtitleSize) {

    }
}
