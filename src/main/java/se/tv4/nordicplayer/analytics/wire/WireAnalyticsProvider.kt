/*
 * Reports playback of one video as tracking events, built from the player's state, seek position
 * and content duration flows. At construction it starts four coroutines in the lifecycle scope:
 * start and progress tracking while RESUMED, end tracking tied to pause/stop, a one-time session
 * end on FINISHED, and end-credit tracking while RESUMED. Each event goes through
 * sendTrackingEvent, which numbers it from a shared counter and sends it from the long-living
 * scope, so sends can outlive the lifecycle scope.
 */
package se.tv4.nordicplayer.analytics.wire

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.analytics.AnalyticsProvider
import se.tv4.nordicplayer.config.DeviceType
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.config.tracking.WireTrackingConfig
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.state.UnauthorizedException
import se.tv4.nordicplayer.util.repeatWhenStopped
import se.tv4.nordicplayer.video.PlayVideo

internal class WireAnalyticsProvider(
    wireApiFactory: (baseUrl: String, playerName: String) -> WireApi,
    internal val player: LocalPlayerImpl,
    internal val trackingConfig: WireTrackingConfig,
    private val playerInit: PlayerInit,
    private val playVideo: PlayVideo,
    lifecycle: LifecycleRegistry,
    private val coroutineScope: LifecycleCoroutineScope,
    private val longLivingCoroutineScope: CoroutineScope,
) : AnalyticsProvider {

    internal val api: WireApi =
        wireApiFactory(trackingConfig.endpointUrl, trackingConfig.clientName)

    /**
     * Tablets map to TABLET, set-top boxes and TVs to BIGSCREEN, and every other device type falls
     * back to MOBILE.
     */
    private val platform: WireVideoPlatform = when (playerInit.clientConfig.deviceType) {
        DeviceType.TABLET -> WireVideoPlatform.TABLET
        DeviceType.STB_DNA,
        DeviceType.STB_TELIA,
        DeviceType.TV,
        -> WireVideoPlatform.BIGSCREEN

        else -> WireVideoPlatform.MOBILE
    }
    private val clientVersion = "nordic-android-player 2450.2-release"

    /**
     * Post-incremented per event, so sequence numbers run 1, 2, 3 across all event types of this
     * provider.
     */
    private var eventCounter = 1

    /**
     * Swallows uncaught exceptions from the sender coroutines, so a failed send is dropped without
     * reaching the long-living scope.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * Read once at construction; a later login or logout does not change which sender is used.
     */
    private val authenticated = trackingConfig.isUserLoggedIn

    init {
        // Shared by the start/progress, pause and end-credit trackers; the FINISHED flow is built
        // separately below.
        val playerFlowHelper = getPlaybackPositionAndContentDuration(player, PlaybackState.PLAYING)

        coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                trackStartAndProgressWhenResumed(playerFlowHelper)
            }
        }

        coroutineScope.launch {
            lifecycle.trackEndWhenPaused(playerFlowHelper)
        }

        coroutineScope.launch {
            // take(1) makes the session end fire at most once even if FINISHED is re-emitted.
            getPlaybackPositionAndContentDuration(player, PlaybackState.FINISHED).take(1).collect {
                SessionEndTracker(this@WireAnalyticsProvider)(it)
            }
        }

        coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                trackEndWhenEndCreditStartsBlock(playerFlowHelper)
            }
        }
    }

    // Falls back to a forced refresh when the regular one is rejected as unauthorized.
    internal suspend fun fetchAccessToken(): String? {
        return try {
            playerInit.clientAuthentication.refreshAuthentication(force = false)
        } catch (e: UnauthorizedException) {
            playerInit.clientAuthentication.refreshAuthentication(force = true)
        }
    }

    private suspend fun LifecycleRegistry.trackEndWhenPaused(playerFlowHelper: Flow<Pair<Long, Long?>>) {
        repeatWhenStopped(this) { trackEndWhenPausedBlock(playerFlowHelper) }
        coroutineScope.launch {
            trackEndWhenPaused()
        }
    }

    override fun setEnabled(enabled: Boolean) {}

    /**
     * The third argument fills the duration field and becomes 0 when null, while seconds fills the
     * position field; e.g. (type, 30, 600) gives position 30 and duration 600.
     */
    fun sendTrackingEvent(type: WireEventType, seconds: Long, position: Long?) {
        val counter = eventCounter++
        val optionalValueOrZero = position ?: 0L
        val video = playVideo.videoPlayback.video
        val data = WireTrackingData(
            sequenceNumber = counter,
            sessionId = playVideo.videoPlayback.sessionId ?: "",
            videoPlatform = platform,
            playerId = clientVersion,
            videoId = video.assetId,
            service = "tv4play",
            duration = optionalValueOrZero,
            position = seconds,
            isLive = video.isLive,
            isOffline = false,
            eventType = type,
            deviceId = trackingConfig.deviceId,
            entityType = video.entityType
        )
        // Logged-in users go through the authenticated sender, which can use fetchAccessToken;
        // others go anonymously.
        if (authenticated) {
            longLivingCoroutineScope.launch(exceptionHandler) {
                AuthenticatedTrackingSender(this@WireAnalyticsProvider, data)(this)
            }
        } else {
            longLivingCoroutineScope.launch(exceptionHandler) {
                AnonymousTrackingSender(this@WireAnalyticsProvider, data)(this)
            }
        }
    }

    private fun getPlaybackPositionAndContentDuration(
        player: LocalPlayerImpl,
        playbackState: PlaybackState
    ): Flow<Pair<Long, Long?>> {
        // Emits nothing until the state matches at least once and a non-null seek position exists.
        // After that, any new position or duration re-emits, e.g. PLAYING with position 30 and
        // duration 600 gives (30, 600). Duration may stay null.
        return combine(
            player.playbackStateFlow.filter { it == playbackState },
            player.seekPositionFlow.filterNotNull(),
        ) { _, position -> position }.combine(player.contentDurationFlow) { position, duration ->
            position to duration
        }
    }
}
