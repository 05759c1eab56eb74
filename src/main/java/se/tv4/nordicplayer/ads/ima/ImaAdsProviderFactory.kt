package se.tv4.nordicplayer.ads.ima

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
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
import se.tv4.nordicplayer.ads.ima.freewheel.FreeWheelAdsProvider
import se.tv4.nordicplayer.ads.ima.pulse.PulseAdsProvider
import se.tv4.nordicplayer.ads.ima.testable.TestableAdsProvider
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.util.currentPeriod
import se.tv4.nordicplayer.util.getAdGroupPositionMs
import se.tv4.nordicplayer.video.PlayVideo

/**
 * Builds one shared IMA ads loader and picks an ads provider per video from config and video
 * metadata.
 */
@UnstableApi
class ImaAdsProviderFactory(
    context: Context,
    coroutineScope: LifecycleCoroutineScope,
    private val playerInit: PlayerInit,
    private val localPlayer: LocalPlayer,
    private val rawAdEvents: MutableSharedFlow<RawAdEvent>
) : AdsLoader.Provider {
    /**
     * Tail of the chain of emit jobs; each new job joins it so events keep arrival order.
     */
    private var adsJob: Job? = null
    /**
     * Never assigned here, so event positions and durations stay null unless set elsewhere.
     */
    private var player: ExoPlayer? = null

    val adEvents = MutableSharedFlow<AdEvent>()
    val pauseAdEvents = MutableSharedFlow<PauseAdEvent>()

    private val _adBreakPhase = MutableStateFlow<AdBreakPhase?>(null)
    val adBreakPhase: StateFlow<AdBreakPhase?> = _adBreakPhase

    /**
     * Config timeout is in seconds; 5 becomes 5000 ms for the VAST load timeout.
     */
    private val timeoutMs = playerInit.config.ads?.timeout?.let { it * 1000 }
    /**
     * Lazy so one loader is built on first request and reused for every media item.
     */
    private val imaAdsLoaderLazy = lazy {
        ImaAdsLoader.Builder(context)
            .setAdErrorListener { event ->
                // Each event waits for the previous one so they are emitted in order
                val job = adsJob
                adsJob = coroutineScope.launch(Dispatchers.IO) {
                    job?.join()
                    rawAdEvents.emit(RawAdEvent.ImaErrorEvent(event))
                }
            }
            .setAdEventListener { event ->
                val job = adsJob
                adsJob = coroutineScope.launch(Dispatchers.IO) {
                    job?.join()
                    val currentPlayer = player
                    // Read after joining the previous job, so positions reflect when this event is
                    // emitted, not received.
                    val adGroupPositionMs = currentPlayer?.let(::getAdGroupPositionMs)
                    val adPositionMs = currentPlayer?.currentPosition
                    val adDurationMs = currentPlayer?.let {
                        val period = it.currentPeriod
                        // INDEX_UNSET means not playing an ad; mapped to null so no duration is
                        // computed.
                        val adGroupIndex = it.currentAdGroupIndex.takeIf { group -> group != C.INDEX_UNSET }
                        val adIndex = it.currentAdIndexInAdGroup.takeIf { ad -> ad != C.INDEX_UNSET }
                        if (period == null || adGroupIndex == null || adIndex == null) null
                        else period.getAdDurationUs(adGroupIndex, adIndex).let { duration -> duration / 1000 }
                    }
                    // The enriched event goes out before the raw one, so adEvents listeners see it
                    // first.
                    adEvents.emit(AdEvent(event.type, event.ad, adGroupPositionMs, adPositionMs, adDurationMs))
                    rawAdEvents.emit(RawAdEvent.ImaAdEvent(event))
                }
            }
            .also { b ->
                timeoutMs?.let { b.setVastLoadTimeoutMs(it) }
            }
            .build()
    }

    /**
     * The ads configuration is ignored; every item gets the same loader.
     */
    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): ImaAdsLoader {
        return imaAdsLoaderLazy.value
    }

    fun createAdsProvider(coroutineScope: LifecycleCoroutineScopeImpl, playVideo: PlayVideo): ImaAdsProvider? {
        // Cancels only the latest emit job; earlier ones it was joining still run.
        adsJob?.cancel()
        val testAdServerInit = playerInit.config.ads?.testAdServer
        val freeWheelInit = playerInit.config.ads?.freeWheel
        val playVideoAdsMetadata = playVideo.adsMetadata
        val freeWheelMetaData = playVideoAdsMetadata?.freeWheel

        val pulseInit = playerInit.config.ads?.pulse
        val pulseMetadata = playVideoAdsMetadata?.pulse

        // Order sets priority: FreeWheel, then Pulse, then the test server; FreeWheel and Pulse
        // need both config and video metadata.
        return when {
            // Each provider gets its own buffered view so a slow collector does not suspend
            // emitters.
            freeWheelInit != null && freeWheelMetaData != null -> FreeWheelAdsProvider(
                adEvents.buffer(),
                pauseAdEvents.buffer(),
                coroutineScope,
                adBreakPhase, localPlayer, freeWheelInit,
                freeWheelMetaData,
                playerInit,
                playVideo
            )

            pulseInit != null && pulseMetadata != null -> PulseAdsProvider(
                adEvents.buffer(),
                pauseAdEvents.buffer(),
                coroutineScope,
                adBreakPhase, localPlayer, pulseInit,
                pulseMetadata,
                playerInit,
                playVideo
            )

            testAdServerInit != null -> TestableAdsProvider(
                adEvents.buffer(),
                pauseAdEvents.buffer(),
                coroutineScope,
                adBreakPhase,
                localPlayer,
                testAdServerInit,
                playerInit
            )

            else -> null
        }
    }
}
