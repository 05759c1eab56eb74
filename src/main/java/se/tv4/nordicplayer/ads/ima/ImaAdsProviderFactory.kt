/*
 * Hands out one lazily built IMA ads loader and picks an ads provider for each video. The loader's
 * listeners turn each IMA event into an AdEvent, adding the local ExoPlayer's ad group position,
 * playback position and ad duration, and then pass the unchanged event to the raw stream; errors
 * go to the raw stream only. Each callback launches a coroutine that joins the one before it, so
 * emissions keep the order of arrival. getAdsLoader must run first for the player to be known.
 * createAdsProvider chooses FreeWheel, then Pulse, then the test server, by which config and
 * metadata exist.
 */
package se.tv4.nordicplayer.ads.ima

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.ads.AdsLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.ads.PauseAdEvent
import se.tv4.nordicplayer.ads.ima.freewheel.FreeWheelAdsProvider
import se.tv4.nordicplayer.ads.ima.pulse.PulseAdsProvider
import se.tv4.nordicplayer.ads.ima.testable.TestableAdsProvider
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.util.getCurrentPeriod
import se.tv4.nordicplayer.util.getAdGroupPositionMs
import se.tv4.nordicplayer.video.PlayVideo

@UnstableApi
internal class ImaAdsProviderFactory(
    context: Context,
    coroutineScope: LifecycleCoroutineScope,
    private val playerInit: PlayerInit,
    private val localPlayer: LocalPlayer,
    private val rawAdEvents: MutableSharedFlow<RawAdEvent>
) : AdsLoader.Provider {
    /**
     * The latest launched emission coroutine; the next event's coroutine joins it before emitting.
     */
    private var adsJob: Job? = null
    /**
     * The local player's ExoPlayer, set when the first loader is handed out; null before that, and
     * so are the positions and durations of events.
     */
    private var player: ExoPlayer? = null

    /**
     * With no replay or buffer, emit suspends until every subscriber takes the event, and an event
     * emitted with no subscriber is lost.
     */
    val adEvents = MutableSharedFlow<AdEvent>()
    /**
     * Handed unbuffered to whichever provider is built.
     */
    val pauseAdEvents = MutableSharedFlow<PauseAdEvent>()

    private val _adBreakPhase = MutableStateFlow<AdBreakPhase?>(null)
    val adBreakPhase: StateFlow<AdBreakPhase?> = _adBreakPhase

    /**
     * The player's HTTP timeout, in ms, is the VAST load timeout.
     */
    private val timeoutMs = playerInit.playerConfig.playerSettings.httpTimeoutMs.toInt()
    /**
     * Built once, on the first getAdsLoader call, so every media item shares this loader and its
     * listeners.
     */
    private val imaAdsLoaderLazy = lazy {
        ImaAdsLoader.Builder(context)
            .setAdErrorListener { event ->
                // Each event waits for the previous one so they are emitted in order
                val job = adsJob
                // Error emission reads no player state, so it runs on Dispatchers.IO, still
                // chained after the previous job.
                adsJob = coroutineScope.launch(Dispatchers.IO) {
                    job?.join()
                    rawAdEvents.emit(RawAdEvent.ImaErrorEvent(event))
                }
            }
            .setAdEventListener { event ->
                val job = adsJob
                // On the scope's main thread, as the player may only be read there
                adsJob = coroutineScope.launch {
                    job?.join()
                    // Read once so all three values come from the same player instance.
                    val currentPlayer = player
                    val adGroupPositionMs = currentPlayer?.let(::getAdGroupPositionMs)
                    val adPositionMs = currentPlayer?.currentPosition
                    // getAdDurationUs gives microseconds, so 15000000 becomes 15000 ms; no current
                    // period, an unset ad group or ad index, or C.TIME_UNSET gives null.
                    val adDurationMs = currentPlayer?.let {
                        val period = it.getCurrentPeriod()
                        val adGroupIndex = it.currentAdGroupIndex.takeIf { group -> group != C.INDEX_UNSET }
                        val adIndex = it.currentAdIndexInAdGroup.takeIf { ad -> ad != C.INDEX_UNSET }
                        if (period == null || adGroupIndex == null || adIndex == null) null
                        else period.getAdDurationUs(adGroupIndex, adIndex)
                            .takeIf { duration -> duration != C.TIME_UNSET }
                            ?.let { duration -> duration / 1000 }
                    }
                    // The enriched event goes out before the raw one, so adEvents subscribers see
                    // it first.
                    adEvents.emit(AdEvent(event.type, event.ad, adGroupPositionMs, adPositionMs, adDurationMs))
                    rawAdEvents.emit(RawAdEvent.ImaAdEvent(event))
                }
            }
            .also { builder ->
                timeoutMs?.let { builder.setVastLoadTimeoutMs(it) }
            }
            .build()
    }

    /**
     * The ads configuration is ignored; every item gets the same loader, playing on the local player.
     */
    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): ImaAdsLoader {
        // Replaced on every call, and the shared loader is pointed at the same player.
        player = localPlayer.exoPlayer
        return imaAdsLoaderLazy.value.also { it.setPlayer(player) }
    }

    fun createAdsProvider(coroutineScope: LifecycleCoroutineScope, playVideo: PlayVideo): ImaAdsProvider? {
        // Cancels the latest queued emission, so that event may never reach subscribers.
        adsJob?.cancel()
        val testAdServerInit = playerInit.playerConfig.adsConfig?.testAdServerConfig
        val freeWheelInit = playerInit.playerConfig.adsConfig?.freeWheelAdsConfig
        val playVideoAdsMetadata = playVideo.videoPlayback.adsMetadata
        val freeWheelMetaData = playVideoAdsMetadata?.freeWheelAdsMetadata

        val pulseInit = playerInit.playerConfig.adsConfig?.pulseAdsConfig
        val pulseMetadata = playVideoAdsMetadata?.pulseAdsMetadata

        // FreeWheel and Pulse each need both player config and video metadata, while the test
        // server needs config alone. For example, with FreeWheel and Pulse both fully present,
        // FreeWheel wins; with nothing present the result is null.
        return when {
            // Each provider gets its own buffered view of the ad events so a slow collector does not
            // suspend emitters.
            freeWheelInit != null && freeWheelMetaData != null -> FreeWheelAdsProvider(
                adEvents.buffer(),
                pauseAdEvents,
                coroutineScope,
                localPlayer.error, localPlayer, freeWheelInit,
                freeWheelMetaData,
                playerInit,
                playVideo
            )

            pulseInit != null && pulseMetadata != null -> PulseAdsProvider(
                adEvents.buffer(),
                pauseAdEvents,
                coroutineScope,
                localPlayer.error, localPlayer, pulseInit,
                pulseMetadata,
                playerInit,
                playVideo
            )

            // Unlike the other two, this provider gets no PlayVideo or video metadata.
            testAdServerInit != null -> TestableAdsProvider(
                adEvents.buffer(),
                pauseAdEvents,
                coroutineScope,
                localPlayer.error,
                localPlayer,
                testAdServerInit,
                playerInit
            )

            else -> null
        }
    }
}
