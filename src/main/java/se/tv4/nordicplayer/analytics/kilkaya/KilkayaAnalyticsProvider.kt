/*
 * Reports Kilkaya analytics events for one local playback. A KilkayaApi is built once from the
 * device type and start offset. The player's playback state and the lifecycle drive it: the first
 * PLAYING state while resumed stores a start time and sends an AUTO event. FINISHED, or the
 * lifecycle stopping, sends a STOP event with the elapsed view time and clears that start time.
 * Events are sent from the long-living scope, so a send can outlive the lifecycle-bound scope.
 */
package se.tv4.nordicplayer.analytics.kilkaya

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.tv4.nordicplayer.analytics.AnalyticsProvider
import se.tv4.nordicplayer.config.DeviceType
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.config.tracking.KilkayaTrackingConfig
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.util.repeatWhenStopped
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.tracking.KilkayaTrackingMetadata

class KilkayaAnalyticsProvider(
    kilkayaApiFactory: (
        context: Context,
        config: KilkayaTrackingConfig,
        metadata: KilkayaTrackingMetadata,
        offset: Int,
        platform: KilkayaPlatform
    ) -> KilkayaApi,
    player: LocalPlayerImpl,
    trackingConfig: KilkayaTrackingConfig,
    trackingMetadata: KilkayaTrackingMetadata,

    playerInit: PlayerInit,
    playVideo: PlayVideo,
    lifecycle: LifecycleRegistry,
    coroutineScope: LifecycleCoroutineScope,
    longLivingCoroutineScope: CoroutineScope,
    context: Context
) : AnalyticsProvider {

    /**
     * Null means no view is being timed. The PLAYING collector sets it, and whichever STOP path
     * runs first clears it, so one view yields at most one STOP.
     */
    private var startTimeMillis: Long? = null

    private val scope = longLivingCoroutineScope

    private val api: KilkayaApi = run {
        // Offset is in whole seconds, so a startPositionMs of 90500 gives 90; live streams always
        // report 0.
        val offsetSecond = if (trackingMetadata.isLive) 0 else (playVideo.playbackOptions.startPositionMs / 1000).toInt()

        // Any device type not listed here maps to OTHER.
        val kilkayaPlatform = when (playerInit.clientConfig.deviceType) {
            DeviceType.MOBILE, DeviceType.TABLET -> KilkayaPlatform.MOBILE
            DeviceType.TV, DeviceType.STB_TELIA, DeviceType.STB_DNA -> KilkayaPlatform.TV
            else -> KilkayaPlatform.OTHER
        }

        kilkayaApiFactory.invoke(context, trackingConfig, trackingMetadata, offsetSecond, kilkayaPlatform)
    }

    init {
        coroutineScope.launch {
            // Collection restarts each time the lifecycle reaches RESUMED, so after resuming, the
            // next PLAYING stores a new start and sends another AUTO.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                player.playbackStateFlow
                    .filter { playbackState -> playbackState == PlaybackState.PLAYING }
                    .take(1)
                    .collect {
                        startTimeMillis = System.currentTimeMillis()

                        scope.launch {
                            track(KilkayaEventType.AUTO, 0L)
                        }
                    }
            }
        }

        // Not bound to a lifecycle state; only the first FINISHED is handled.
        coroutineScope.launch {
            player.playbackStateFlow
                .filter { it == PlaybackState.FINISHED }
                .take(1)
                .collect {
                    // Without a stored start there is no view time, so no STOP is sent.
                    startTimeMillis?.also { startTimeMillis ->
                        val viewTimeMillis: Long = System.currentTimeMillis() - startTimeMillis

                        scope.launch {
                            track(KilkayaEventType.STOP, viewTimeMillis)
                        }

                        this@KilkayaAnalyticsProvider.startTimeMillis = null
                    }

                }
        }

        coroutineScope.launch {
            repeatWhenStopped(lifecycle) {
                startTimeMillis?.also { startTimeMillis ->
                    val viewTimeMillis: Long = System.currentTimeMillis() - startTimeMillis

                    scope.launch {
                        track(KilkayaEventType.STOP, viewTimeMillis)
                    }

                    // Clearing here stops a later FINISHED from sending a second STOP for the same
                    // view.
                    this@KilkayaAnalyticsProvider.startTimeMillis = null
                }
            }
        }
    }

    /**
     * Enabling is ignored; events are sent regardless.
     */
    override fun setEnabled(enabled: Boolean) = Unit

    private suspend fun track(eventType: KilkayaEventType, durationMillis: Long) {
        // trackEvent runs on the IO dispatcher, off the caller's thread.
        withContext(Dispatchers.IO) {
            api.trackEvent(eventType, durationMillis)
        }
    }
}
