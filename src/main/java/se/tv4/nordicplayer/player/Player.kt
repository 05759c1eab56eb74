package se.tv4.nordicplayer.player

import android.view.SurfaceHolder
import androidx.compose.runtime.Stable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import se.tv4.nordicplayer.ads.AdEvent
import se.tv4.nordicplayer.ads.AdState
import se.tv4.nordicplayer.ads.PauseAd
import se.tv4.nordicplayer.ads.UpcomingAdBreak
import se.tv4.nordicplayer.ads.PauseAdEvent
import se.tv4.nordicplayer.config.ClientConfig
import se.tv4.nordicplayer.config.PlayerConfig
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.service.VideoService
import kotlinx.coroutines.flow.MutableStateFlow
import se.tv4.nordicplayer.state.EndCreditsState
import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.nordicplayer.video.VideoPlayback

/**
 * Marked stable for Compose, so implementations must report changes to the observable values
 * through the StateFlow properties; isMuted and isBuffering are plain values, so Compose cannot
 * observe changes to them.
 */
@Stable
public interface Player {
    public val headers: Map<String, String?>
    public val clientConfig: ClientConfig
    public val playerConfig: PlayerConfig
    public val playerInit: PlayerInit
    public val events: Flow<PlayerEvent>

    // state
    public val isLive: StateFlow<Boolean>
    public val isMuted: Boolean
    public val playerState: StateFlow<PlayerState>
    public val streamState: StateFlow<StreamState>
    public val systemState: StateFlow<SystemState>
    public val error: StateFlow<PlaybackException?>
    public val bufferState: StateFlow<Track>
    public val qualityState: StateFlow<String>
    public val liveState: StateFlow<PlayerStarted>
    public val timeline: StateFlow<Timeline>
    public val windowState: StateFlow<PlayerWindow>
    public val seekState: StateFlow<SeekState>
    public val adState: StateFlow<Boolean>
    /**
     * The ad playing now with its position, null between ads.
     */
    public val currentAd: StateFlow<AdState?>

    /**
     * Null until stream data is available.
     */
    public val metadata: StateFlow<StreamData?>
    public val captions: StateFlow<List<Track>>
    public val currentTime: StateFlow<Long>
    public val duration: StateFlow<Long>
    public val progress: StateFlow<Long>
    public val bufferedPosition: StateFlow<Long>
    public val volume: StateFlow<Float>
    public val bitrate: StateFlow<Int>
    public val videoQuality: StateFlow<List<String>>
    public val videoSize: StateFlow<VideoSize>
    public val audioTracks: StateFlow<List<Track>>
    public val subtitleTracks: StateFlow<List<Track>>

    public val isBuffering: Boolean
    public val playbackStatus: StateFlow<PlaybackStatus>
    public val playVideo: PlayVideo

    // Commands
    public fun pause()
    public fun resume()
    public fun play()
    /**
     * Takes a position in the same units as currentTime and duration.
     */
    public fun seek(position: Long)
    /**
     * Seeks to a named point rather than a position, so callers need no knowledge of the current
     * timeline or live edge.
     */
    public fun seekTo(seekPoint: SeekPoint)
    public fun setSubtitleSize(subtitleSize: SubtitleSize)

    public fun selectAudioTrack(track: LanguageTrack)
    public fun selectSubtitleTrack(track: LanguageTrack)

    /**
     * Suspends until loading finishes, so it must be called from a coroutine; the other commands
     * return without waiting.
     */
    public suspend fun loadVideo(videoPlayback: VideoPlayback, playbackOptions: PlaybackOptions)
    public fun onAdEvent(event: AdEvent)

    public fun onPauseAd(event: PauseAdEvent)
    public fun onPlaybackError(exception: PlaybackException)
    /**
     * After this call no other command should be made on the instance.
     */
    public fun destroy()
    public val videoService: VideoService

    /**
     * The loaded pause ad, null while none is shown.
     */
    public val pauseAd: StateFlow<PauseAd?>

    /**
     * Hands the video surface to the player; called again when the orientation changes.
     */
    public fun setPlayerSurface(surfaceHolder: SurfaceHolder, isPortrait: Boolean)

    /**
     * The video being played, null before one is loaded.
     */
    public val currentVideo: StateFlow<PlayVideo?>

    /**
     * Where playback stands against the end credits; a player that tracks no credits stays at
     * END_CREDITS_NOT_STARTED.
     */
    public val endCreditsState: StateFlow<EndCreditsState>
        get() = endCreditsNotStarted

    /**
     * Ad breaks ahead in the stream, empty without an ads provider.
     */
    public val upcomingAdBreaks: StateFlow<List<UpcomingAdBreak>>

    /**
     * Audio and subtitle tracks with the selected ones and subtitle size, null until tracks are known.
     */
    public val languageTracks: StateFlow<LanguageTracks?>

    /**
     * True when playback runs on a cast device rather than on this one.
     */
    public val isCasting: Boolean
}

private val endCreditsNotStarted: StateFlow<EndCreditsState> = MutableStateFlow(EndCreditsState.END_CREDITS_NOT_STARTED)
