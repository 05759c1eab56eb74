package se.tv4.nordicplayer.player

import se.tv4.nordicplayer.state.LanguageTrack
import se.tv4.nordicplayer.state.PlaybackAction
import se.tv4.nordicplayer.state.PlaybackState

/**
 * One playback action the player performed (pause, resume, seek, buffering completed).
 */
public data class PlayerEvent(val action: PlaybackAction)

/**
 * Playback state with the play/pause intent, as the player reports it.
 */
public data class PlayerState(
    val playbackState: PlaybackState = PlaybackState.UNINITIALISED,
    val isPaused: Boolean = false,
)

/**
 * What kind of stream is loaded: live or on demand, and whether it can be seeked.
 */
public data class StreamState(
    val isLive: Boolean = false,
    val isStitched: Boolean = false,
    val canSeek: Boolean = false,
)

/**
 * Device side state: whether the video renders and whether DRM runs at L1.
 */
public data class SystemState(
    val isRendering: Boolean = false,
    val isL1: Boolean = false,
)

/**
 * One selectable track, with whether it is the selected one.
 */
public data class Track(
    val languageTrack: LanguageTrack = LanguageTrack(),
    val isSelected: Boolean = false,
)

/**
 * Positions of the current stream in milliseconds; null when unknown.
 */
public data class Timeline(
    val positionMs: Long? = null,
    val durationMs: Long? = null,
    val bufferedPositionMs: Long? = null,
)

/**
 * The live window: its wall-clock start and the distance behind the live edge, in milliseconds.
 */
public data class PlayerWindow(
    val windowStartMs: Long? = null,
    val liveOffsetMs: Long? = null,
)

/**
 * Whether a seek is running and the position it goes to.
 */
public data class SeekState(
    val isSeeking: Boolean = false,
    val targetPositionMs: Long? = null,
)

/**
 * Stream data known once the stream loads.
 */
public data class StreamData(
    val assetId: String,
    val sessionId: String?,
    val manifestUrl: String,
)

/**
 * Size of the rendered video in pixels.
 */
public data class VideoSize(val width: Int = 0, val height: Int = 0)

/**
 * Playback status reported to the UI.
 */
public enum class PlaybackStatus { IDLE, BUFFERING, PLAYING, PAUSED, ENDED }

/**
 * Live state: whether a live stream started and when, in wall-clock milliseconds.
 */
public data class PlayerStarted(
    val isStarted: Boolean = false,
    val startTimeMs: Long? = null,
)
