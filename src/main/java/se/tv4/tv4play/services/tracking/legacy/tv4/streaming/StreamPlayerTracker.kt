/*
 * Reports a player's stream lifecycle to streamTracker.trackingManager by collecting four player
 * flows in the given lifecycle scope: session ids, playback states, ad changes and user seek
 * actions. setup records the asset's data in streamTracker.trackingData and resets the shared
 * state, while initialize starts the collectors that read and update that state. Each event
 * carries whatever trackingData holds when the event is built. The state field links the
 * collectors: the playback and ad collectors use it to choose between start and resume events, and
 * they move it forward.
 */
package se.tv4.tv4play.services.tracking.legacy.tv4.streaming

import androidx.lifecycle.LifecycleCoroutineScope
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

/**
 * Holds no player until initialize runs, so setup may be called before or after initialize.
 */
class StreamPlayerTracker(private val streamTracker: StreamTracker) {
    /**
     * Read only by the log in setup; the collectors capture the player passed to initialize
     * instead.
     */
    private var player: Player? = null
    /**
     * Empty until setup runs; only the ad collector checks it.
     */
    private var currentVideoId = ""
    /**
     * Set to INIT only by setup, to an ad-break value when an ad starts, and to START_PLAYING when
     * playback starts or an ad break ends.
     */
    private var state = StreamState.INIT

    /**
     * Each launch runs its own coroutine for the life of the scope, so events from different flows
     * arrive in the order the player emits them.
     */
    fun initialize(player: Player, coroutineScope: LifecycleCoroutineScope) {
        this.player = player

        coroutineScope.launch {
            // Because of distinctUntilChanged, a session id that repeats is handled only once; for
            // example ids a, a, b give two start-init events, and null or empty ids give none.
            player.metadata
                .map { it?.sessionId }
                .distinctUntilChanged()
                .collectLatest { playerSessionId ->
                    if (!playerSessionId.isNullOrEmpty()) {
                        Timber.d("PlayVideo, isCasting: ${player.isMuted}, SessionId: $playerSessionId")
                        // Only the session id is replaced; asset, page, title and autoplay type
                        // are copied from the data setup last stored, so setup must run before a
                        // new session id arrives.
                        streamTracker.trackingData =
                            StreamEvent.StreamTrackingData(
                                assetId = streamTracker.trackingData.assetId,
                                playerSessionId = playerSessionId,
                                pageName = streamTracker.trackingData.pageName,
                                assetTitle = streamTracker.trackingData.assetTitle,
                                autoPlayType = streamTracker.trackingData.autoPlayType,
                            )
                        // Sent after trackingData is replaced, so the event carries the new
                        // session id.
                        streamTracker.trackingManager.trackStreamEvent(StreamEvent.StreamStartInitEvent(streamTracker.trackingData))
                        Timber.d("trackStreamStartInit, isCasting: ${player.isMuted}")
                    }
                }
        }

        coroutineScope.launch {
            // Unlike the ad collector, this one does not check currentVideoId, so a PLAYING state
            // before setup can still send a start event.
            player.playerState.map { it.playbackState }.collectLatest { playbackState ->
                Timber.d("PlaybackState: $playbackState")

                // Should not track anything if chromecast is active
                if (player.isMuted) return@collectLatest

                when (playbackState) {
                    PlaybackState.PLAYING -> {
                        // Only the first PLAYING after setup sends a start event; later PLAYING
                        // states, such as after a pause, send nothing until setup resets state to
                        // INIT.
                        when (state) {
                            StreamState.INIT -> {
                                streamTracker.trackingManager.trackStreamEvent(StreamEvent.StreamStartEvent(streamTracker.trackingData))
                                Timber.d("trackStreamStart")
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

        // Nothing is tracked until setup has stored a non-empty video id.
        coroutineScope.launch {
            // The first branch's condition is checked before the others, so while casting or
            // before setup no ad change alters state or sends events.
            player.currentAd
                .withPrevious()
                .collectLatest { (old, new) ->
                    if (currentVideoId.isEmpty() || player.isMuted) {
                        // Do not track if no video is set up
                        // Do not track if chromecast is active
                    } else if (old == null && new != null) {
                        // Start playing or Resume
                        when (state) {
                            // An ad break that started from a preroll ends with a start event and
                            // one from a midroll ends with a resume event; in any other state no
                            // event is sent.
                            StreamState.PREROLL_AD_BREAK -> {
                                streamTracker.trackingManager.trackStreamEvent(StreamEvent.StreamStartEvent(streamTracker.trackingData))
                            }

                            StreamState.MIDROLL_AD_BREAK -> {
                                streamTracker.trackingManager.trackStreamEvent(StreamEvent.StreamResumeEvent(streamTracker.trackingData))
                            }

                            else -> {
                                // Nothing to track otherwise
                            }
                        }
                        // Applies in every state, including INIT, so a later PLAYING state will
                        // not send a second start event.
                        state = StreamState.START_PLAYING
                    } else if (old?.ad != new?.ad) {
                        // Ad start or ad end
                        if (old?.ad != null) {
                            // Ad started
                            state =
                                if (old.ad.position == AdPosition.MIDROLL) StreamState.MIDROLL_AD_BREAK else StreamState.PREROLL_AD_BREAK
                            // withPrevious pairs (current, previous), so `old` is the current
                            // value: this fires when an ad starts, with that ad's fields.
                            streamTracker.trackingManager.trackStreamEvent(
                                StreamEvent.StreamAdStartEvents(
                                    streamTrackingData = streamTracker.trackingData,
                                    adType =
                                        when (old.ad.type) {
                                            // Ad types other than DEFAULT, BUMPER and SPONSOR are
                                            // reported as AD, and a null universalAdId is sent as
                                            // an empty id.
                                            AdType.DEFAULT -> StreamEvent.AdType.AD
                                            AdType.BUMPER -> StreamEvent.AdType.BUMPER
                                            AdType.SPONSOR -> StreamEvent.AdType.SPONSOR
                                            else -> StreamEvent.AdType.AD
                                        },
                                    streamAdData = StreamEvent.StreamAdData(adId = old.ad.universalAdId ?: ""),
                                ),
                            )
                            // Only the start of an ad is tracked here; a change where the first
                            // value has no ad sends no event.
                            Timber.d("trackAdStart")
                        }
                    }
                }
        }

        coroutineScope.launch {
            // Seek actions are tracked even while muted and before setup, since this collector
            // checks neither.
            player.events.collectLatest { event ->
                when (val it = event.action) {
                    is PlaybackAction.SEEK_TO_START -> {
                        // Always reports position 0, without reading a position from the action.
                        streamTracker.trackingManager.trackStreamEvent(
                            StreamEvent.StreamSeekToStartEvent(
                                streamTracker.trackingData,
                                StreamEvent.StreamLiveSeekData(0L),
                            ),
                        )
                    }

                    is PlaybackAction.SEEK_TO_LIVE -> {
                        // Uses the position carried by the action.
                        streamTracker.trackingManager.trackStreamEvent(
                            StreamEvent.StreamSeekToLiveEvent(
                                streamTracker.trackingData,
                                StreamEvent.StreamLiveSeekData(positionMs = it.positionMs),
                            ),
                        )
                    }

                    is PlaybackAction.LIVE_STREAM_SEEK -> {
                        // Uses the position carried by the action, as the seek-to-live branch
                        // does.
                        streamTracker.trackingManager.trackStreamEvent(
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
     * Prepares tracking for a new video, replacing the asset data and state left from the previous
     * one.
     */
    fun setup(
        videoId: String,
        title: String,
        pageName: String,
        autoPlayType: AutoPlayType,
    ) {
        currentVideoId = videoId
        // The session id starts empty and is filled in only when the metadata collector sees a new
        // id, so if the player keeps the same session id after setup, events carry an empty
        // session id.
        streamTracker.trackingData =
            StreamEvent.StreamTrackingData(
                assetId = videoId,
                playerSessionId = "",
                pageName = pageName,
                assetTitle = title,
                autoPlayType =
                    when (autoPlayType) {
                        // A live panel autoplay is reported as EPG_AUTO, and any type other than
                        // SEQUENCE or LIVE_PANEL is reported as NONE.
                        AutoPlayType.SEQUENCE -> StreamEvent.AutoPlayType.SEQUENCE
                        AutoPlayType.LIVE_PANEL -> StreamEvent.AutoPlayType.EPG_AUTO
                        else -> StreamEvent.AutoPlayType.NONE
                    },
            )
        // Resetting to INIT lets the next PLAYING state send a start event for the new video.
        state = StreamState.INIT
        Timber.d("setUp, isCasting: ${player?.isMuted}")
    }

    /**
     * Records whether playback has started for the current setup and, during an ad break, which
     * kind of break it is.
     */
    enum class StreamState {
        INIT, // Only when setup
        START_PLAYING,
        PREROLL_AD_BREAK,
        MIDROLL_AD_BREAK,
    }
}
