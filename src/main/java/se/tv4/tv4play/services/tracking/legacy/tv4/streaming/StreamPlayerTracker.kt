package se.tv4.tv4play.services.tracking.legacy.tv4.streaming

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.ads.AdPosition
import se.tv4.nordicplayer.ads.AdType
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.PlaybackAction
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.util.withPrevious
import se.tv4.tv4play.services.tracking.events.StreamEvent
import se.tv4.tv4play.ui.common.player.model.AutoPlayType
import timber.log.Timber

class StreamPlayerTracker(private val streamTracker: StreamTracker) {
    private var player: Player? = null
    private var currentVideoId = ""
    private var state = StreamState.INIT

    fun initialize(player: Player, coroutineScope: LifecycleCoroutineScopeImpl) {
        this.player = player

        coroutineScope.launch {
            player.audioTracks
                .map { it?.videoPlayback?.sessionId }
                .distinctUntilChanged()
                .collectLatest { playerSessionId ->
                    if (!playerSessionId.isNullOrEmpty()) {
                        // The casting label is read from isMuted, the same flag the other
                        // collectors use to stop tracking.
                        Timber.a("PlayVideo, isCasting: ${player.isMuted}, SessionId: $playerSessionId")
                        // Only the session id is replaced; asset, page, title and autoplay type
                        // are copied from the data setUp last stored, so setUp must run before a
                        // new session id arrives.
                        streamTracker.trackingData =
                            StreamEvent.StreamTrackingData(
                                assetId = streamTracker.trackingData.assetId,
                                playerSessionId = playerSessionId,
                                pageName = streamTracker.trackingData.pageName,
                                assetTitle = streamTracker.trackingData.assetTitle,
                                autoPlayType = streamTracker.trackingData.autoPlayType,
                            )
                        // distinctUntilChanged means one StreamStartInitEvent per distinct session
                        // id; a null or empty id is skipped without resetting the last seen value.
                        streamTracker.trackingManager.track(StreamEvent.StreamStartInitEvent(streamTracker.trackingData))
                        Timber.a("trackStreamStartInit, isCasting: ${player.isMuted}")
                    }
                }
        }

        coroutineScope.launch {
            // In INIT the first PLAYING state emits StreamStartEvent; in every other state it is
            // ignored.
            player.progress.collectLatest { playbackState ->
                Timber.a("PlaybackState: $playbackState")

                // Should not track anything if chromecast is active
                if (player.isMuted) return@collectLatest

                when (playbackState) {
                    PlaybackState.PLAYING -> {
                        when (state) {
                            StreamState.INIT -> {
                                streamTracker.trackingManager.track(StreamEvent.StreamStartEvent(streamTracker.trackingData))
                                Timber.a("trackStreamStart")
                                state = StreamState.START_PLAYING
                            }

                            else -> {
                                // Do nothing
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        // Nothing is tracked until setUp has stored a non-empty video id.
        coroutineScope.launch {
            player.currentTime
                .withPrevious()
                .collectLatest { (old, new) ->
                    if (currentVideoId.isEmpty() || player.isMuted) {
                        // Do not track if no video is set up
                        // Do not track if chromecast is active
                    } else if (old == null && new != null) {
                        // Start playing or Resume
                        when (state) {
                            // Main content starting after a preroll break is the real stream
                            // start, because the PLAYING branch only fires while still in INIT.
                            StreamState.PREROLL_AD_BREAK -> {
                                streamTracker.trackingManager.track(StreamEvent.StreamStartEvent(streamTracker.trackingData))
                            }

                            // Returning from a midroll break counts as a resume, not a new start.
                            StreamState.MIDROLL_AD_BREAK -> {
                                streamTracker.trackingManager.track(StreamEvent.StreamResumeEvent(streamTracker.trackingData))
                            }

                            else -> {
                                // Nothing to track otherwise
                            }
                        }
                        // Any first-frame transition lands here, even from INIT, so a later
                        // PLAYING progress update no longer emits a second StreamStartEvent.
                        state = StreamState.START_PLAYING
                    } else if (old?.ad != new?.ad) {
                        // Ad start or ad end
                        if (old?.ad != null) {
                            // Ad started
                            state =
                                if (old.ad.position == AdPosition.MIDROLL) StreamState.MIDROLL_AD_BREAK else StreamState.PREROLL_AD_BREAK
                            // The ad fields come from the old value, so this fires when the ad
                            // changes away from a non-null ad; a switch from no ad to an ad falls
                            // through with nothing tracked.
                            streamTracker.trackingManager.track(
                                StreamEvent.StreamAdStartEvents(
                                    trackingData = streamTracker.trackingData,
                                    adType =
                                        when (old.ad.type) {
                                            // Types with no matching case fall back to AD, so new
                                            // ad kinds are still reported.
                                            AdType.DEFAULT -> StreamEvent.AdType.AD
                                            AdType.BUMPER -> StreamEvent.AdType.BUMPER
                                            AdType.SPONSOR -> StreamEvent.AdType.SPONSOR
                                            else -> StreamEvent.AdType.AD
                                        },
                                    adData = StreamEvent.StreamAdData(uuid = old.ad.universalAdId ?: ""),
                                ),
                            )
                            Timber.a("trackAdStart")
                        }
                    }
                }
        }

        coroutineScope.launch {
            // collectLatest cancels unfinished handling if another event arrives, so each track
            // call here has to stay short.
            player.events.collectLatest {
                when (it) {
                    is PlaybackAction.SEEK_TO_START -> {
                        // Seek to start always reports position 0, while live seeks forward the
                        // action's own positionMs.
                        streamTracker.trackingManager.track(
                            StreamEvent.StreamSeekToStartEvent(
                                streamTracker.trackingData,
                                StreamEvent.StreamLiveSeekData(0L),
                            ),
                        )
                    }

                    is PlaybackAction.SEEK_TO_LIVE -> {
                        streamTracker.trackingManager.track(
                            StreamEvent.StreamSeekToLiveEvent(
                                streamTracker.trackingData,
                                StreamEvent.StreamLiveSeekData(positionMs = it.positionMs),
                            ),
                        )
                    }

                    is PlaybackAction.LIVE_STREAM_SEEK -> {
                        streamTracker.trackingManager.track(
                            StreamEvent.LiveStreamSeekEvent(
                                streamTracker.trackingData,
                                StreamEvent.StreamLiveSeekData(positionMs = it.positionMs),
                            ),
                        )
                    }

                    else -> {
                        // Ignore other events
                    }
                }
            }
        }
    }

    /**
     * Call once for each new asset, before playback; it resets the state to INIT and clears the
     * session id until the audio track flow supplies one.
     */
    fun setUp(
        videoId: String,
        title: String,
        pageName: String,
        autoPlayType: AutoPlayType,
    ) {
        currentVideoId = videoId
        streamTracker.trackingData =
            StreamEvent.StreamTrackingData(
                assetId = videoId,
                playerSessionId = "",
                pageName = pageName,
                assetTitle = title,
                autoPlayType =
                    when (autoPlayType) {
                        // LIVE_PANEL is reported as EPG_AUTO; every other autoplay type is
                        // reported as NONE.
                        AutoPlayType.SEQUENCE -> StreamEvent.AutoPlayType.SEQUENCE
                        AutoPlayType.LIVE_PANEL -> StreamEvent.AutoPlayType.EPG_AUTO
                        else -> StreamEvent.AutoPlayType.NONE
                    },
            )
        state = StreamState.INIT
        Timber.a("setUp, isCasting: ${player?.isMuted}")
    }

    /**
     * Only PREROLL_AD_BREAK and MIDROLL_AD_BREAK change which event is sent when main content
     * starts again; START_PLAYING blocks a repeat start.
     */
    enum class StreamState {
        INIT, // Only when setup
        START_PLAYING,
        PREROLL_AD_BREAK,
        MIDROLL_AD_BREAK,
    }
}
