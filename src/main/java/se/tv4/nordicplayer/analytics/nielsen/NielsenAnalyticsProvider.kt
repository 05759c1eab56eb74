/*
 * Reports playback to a measurement API by watching the player. Construction builds app info and
 * content metadata, then starts coroutines on the lifecycle scope that watch lifecycle resumes,
 * pause state, tracked ads, playback state, positions and content duration. Each watcher ends in
 * sendMetadata, reportPosition or stopReporting, which share lastSentMetadata, pendingMetadata,
 * isAdPlaying and sendingTime. sendingTime decides whether content metadata is sent at once, after
 * the first position or after the duration is known, and it returns to DEFAULT once that step has
 * run.
 */
package se.tv4.nordicplayer.analytics.nielsen

import android.content.Context

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.repeatOnLifecycle

import java.security.MessageDigest

import kotlin.math.roundToLong

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

import org.json.JSONObject

import se.tv4.nordicplayer.ads.AdPosition
import se.tv4.nordicplayer.ads.AdState
import se.tv4.nordicplayer.ads.AdsProviderName
import se.tv4.nordicplayer.analytics.AnalyticsProvider
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.config.tracking.NielsenTrackingConfig
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.util.copy
import se.tv4.nordicplayer.util.withPrevious
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.tracking.NielsenTrackingMetadata

import timber.log.Timber

/**
 * The API is built through the factory from the context, appInfoJson and the event logger, and all
 * collectors run in coroutineScope.
 */
@Suppress("TooManyFunctions")
internal class NielsenAnalyticsProvider(
    nielsenApiFactory: (Context, JSONObject, NielsenApiAppEvents) -> NielsenApi,
    private val player: LocalPlayerImpl,
    trackingConfig: NielsenTrackingConfig,
    private val trackingMetadata: NielsenTrackingMetadata,
    private val playerInit: PlayerInit,
    private val playVideo: PlayVideo,
    context: Context,
    private val lifecycle: LifecycleRegistry,
    coroutineScope: LifecycleCoroutineScope
) : AnalyticsProvider {
    /**
     * Property initializers run in declaration order, so appInfoJson and nielsenAppEventLogger
     * must stay above nielsenApi, which uses them.
     */
    private val appInfoJson = JSONObject()
        .put("appid", trackingConfig.appId)
        .put("appname", "DemoStream Android")
        .put("appversion", playerInit.clientConfig.appVersion)
    private val nielsenAppEventLogger = NielsenAppEventLogger()
    /**
     * Later puts of length and pbstarttm go into this object, so every pendingMetadata that refers
     * to it sees them; isautoplay is "no" only when the user started playback.
     */
    private val contentMetadata = trackingMetadata.contentMetadata.copy().apply {
        put("playerv", "DemoStream Android")
        put("plugv", playerInit.clientConfig.appVersion)
        // userid is the hex SHA-512 of the user id, or an empty string when hashing throws.
        put("userid", playerInit.clientConfig.userId.hashUserId() ?: "")
        put("isautoplay", if (playVideo.playbackOptions.userInitiatedPlayback) "no" else "yes")
    }
    private val isLive = playVideo.videoPlayback.video.isLive
    /**
     * islivestn "y" waits for the first position so pbstarttm can be filled, "n" waits for the
     * content duration so length can be filled, and any other value sends at once.
     */
    private var sendingTime = when (contentMetadata.optString("islivestn")) {
        "y" -> ContentMetadataSendingTime.WHEN_FIRST_POSITION_IS_KNOWN
        "n" -> ContentMetadataSendingTime.WHEN_DURATION_IS_KNOWN
        else -> ContentMetadataSendingTime.DEFAULT
    }
    // The playback options carry no clock fallback flag, so live positions come from the player only.
    private val clockFallbackEnabled = false
    private val nielsenApi: NielsenApi = nielsenApiFactory(context, appInfoJson, nielsenAppEventLogger)
    /**
     * Only ads whose break has a provider other than INSTREAM and whose type isTrackedAd pass; all
     * others become null and count as content. Eager sharing keeps value current for the
     * synchronous reads in sendMetadata and the live loop.
     */
    private val adStateFlow: StateFlow<AdState?> = player.currentAd
        .map { adState ->
            adState?.takeIf {
                val ad = it.ad ?: return@takeIf false
                val adsProviderName = ad.adBreak?.adsProviderName ?: return@takeIf false
                adsProviderName != AdsProviderName.INSTREAM &&
                    ad.type.isTrackedAd
            }
        }
        .stateIn(coroutineScope, SharingStarted.Eagerly, null)
    private val pendingActions = emptyList<() -> Unit>()
    /**
     * Null means nothing has been loaded since the last stop, so sendMetadata skips the stop and
     * the pause collector may reload pendingMetadata.
     */
    private var lastSentMetadata: JSONObject? = null
    private var isAdPlaying = false
    /**
     * Metadata to reload on resume or when playback starts again after a stop.
     */
    private var pendingMetadata: JSONObject? = null
    /**
     * Total time spent outside PLAYING, which the wall clock fallback subtracts.
     */
    private var accumulatedPlaybackMillis = 0L
    /**
     * Non-null while the player is not PLAYING; the live loop reports nothing while it is set.
     */
    private var pauseStartMillis: Long? = null

    init {
        // Live streams do not call play here.
        if (!isLive) {
            nielsenApi.play(trackingMetadata.channelInfo)
        }

        if (sendingTime == ContentMetadataSendingTime.DEFAULT && !isLive) {
            pendingMetadata = contentMetadata
            sendMetadata(contentMetadata)
        }

        // The block runs each time the lifecycle reaches RESUMED. Because sendMetadata drops
        // metadata equal to lastSentMetadata, a resume with no stop in between sends nothing new.
        coroutineScope.launch {
            var isFirstResumed = true
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A live stream skips the metadata on the first resume
                if (!isFirstResumed || !isLive) {
                    sendMetadata(pendingMetadata ?: contentMetadata)
                }
                isFirstResumed = false
            }
        }

        coroutineScope.launch {
            // The flow becomes true while playing. Playing again after a stop reloads
            // pendingMetadata, since stopReporting cleared lastSentMetadata.
            player.pausedFlow.map { !it }.collectLatest {
                if (!it) {
                    // Every switch of playWhenReady to false stops reporting.
                    stopReporting()
                } else if (lastSentMetadata == null) {
                    pendingMetadata?.let { sendMetadata(it) }
                }
            }
        }

        coroutineScope.launch {
            // withPrevious pairs each ad state with the one before. The end of an ad switches back
            // to content metadata, but only in DEFAULT mode, where that metadata is complete.
            adStateFlow.withPrevious().collectLatest { (adState, previousAdState) ->
                if (adState == null && previousAdState != null) {
                    isAdPlaying = false
                    if (sendingTime == ContentMetadataSendingTime.DEFAULT) {
                        pendingMetadata = contentMetadata
                        sendMetadata(contentMetadata)
                    }
                } else if (adState != null) {
                    // Non-null is certain here: adStateFlow keeps an ad state only when its ad is
                    // non-null.
                    val ad = adState.ad!!
                    if (ad.adIndex != previousAdState?.ad?.adIndex) {
                        isAdPlaying = true
                        val adIndex = ad.adIndex
                        if (adIndex != null && ad.type.isTrackedAd) {
                            // Index is zero-based and shown one-based: adIndex 0 in a break of 3
                            // gives "1/3".
                            val adIdx = "${adIndex + 1}/${ad.adBreak?.adCount}"
                            Timber.d("AdIdx: $adIdx")
                            pendingMetadata = trackingMetadata.adMetadata.copy()
                                .put("type", if (ad.position == AdPosition.PREROLL) "preroll" else "midroll")
                                .put("assetid", ad.universalAdId?.trim() ?: "empty")
                                .put("ad_campaign", ad.campaignId)
                                .put("length", (ad.durationMs?.div(1000) ?: 0).toString())
                                .put("adidx", adIdx)
                                .also {
                                    isAdPlaying = true
                                    sendMetadata(it)
                                }
                        }
                    }
                }
            }
        }

        coroutineScope.launch {
            // Each non-PLAYING emission stamps the time, and the next PLAYING adds the gap since
            // that stamp to accumulatedPlaybackMillis.
            player.playbackStateFlow.collectLatest {
                if (it == PlaybackState.PLAYING) {
                    pauseStartMillis?.let { startPause ->
                        accumulatedPlaybackMillis += System.currentTimeMillis() - startPause
                        pauseStartMillis = null
                    }
                } else {
                    pauseStartMillis = System.currentTimeMillis()
                }
            }
        }

        coroutineScope.launch {
            if (playVideo.videoPlayback.video.isLive) {
                trackLivePlayheadUpdates()
            } else {
                // Milliseconds round to whole seconds, so 12500 gives 13; null and 0 become null,
                // so an unknown start does not report position zero.
                val playerTimeSeconds = player.seekPositionFlow
                    .map { positionMillis ->
                        if (positionMillis != null && positionMillis != 0L) {
                            (positionMillis / 1000.0).roundToLong()
                        } else {
                            null
                        }
                    }
                    .distinctUntilChanged()
                val adTimeSeconds = adStateFlow
                    .map { adState -> adState?.let { (it.adPositionMs / 1000.0).roundToLong() } }
                    .distinctUntilChanged()
                // While an ad is tracked its own position wins over the content position. combine
                // waits until both flows have emitted, and distinctUntilChangedBy drops a repeated
                // second even if isAd changes.
                playerTimeSeconds
                    .combine(adTimeSeconds) { playerTimeSeconds, adTimeSeconds ->
                        when {
                            adTimeSeconds != null -> PositionData(adTimeSeconds, true)
                            playerTimeSeconds != null -> PositionData(playerTimeSeconds, false)
                            else -> null
                        }
                    }
                    .filterNotNull()
                    .distinctUntilChangedBy { it.position }
                    .collectLatest { (position, isAd) ->
                        reportPosition(position, isLivePlayback = false, isAd = isAd)
                    }
            }
        }

        coroutineScope.launch {
            // Only WHEN_DURATION_IS_KNOWN runs this. take(1) uses the first non-null duration:
            // 3600400 ms gives length "3600".
            if (sendingTime != ContentMetadataSendingTime.WHEN_DURATION_IS_KNOWN) return@launch
            player.contentDurationFlow.combine(adStateFlow) { duration, adState ->
                duration to adState
            }
                .filter { (duration, _) -> duration != null }
                .take(1)
                .collectLatest { (duration, adState) ->
                    val durationSeconds = duration?.let { (it / 1000.0).roundToLong() } ?: 0
                    contentMetadata.put("length", durationSeconds.toString())
                    // During an ad the metadata is held back; the ad-end branch sends it, since
                    // sendingTime is DEFAULT by then.
                    if (adState == null) {
                        pendingMetadata = contentMetadata
                        sendMetadata(contentMetadata)
                    }
                    sendingTime = ContentMetadataSendingTime.DEFAULT
                }
        }
    }
    /**
     * Enabling does nothing; disabling ends the session.
     */
    override fun setEnabled(enabled: Boolean) {
        if (enabled) return
        Timber.d("Report end")
        nielsenApi.end()
    }

    @VisibleForTesting
    internal fun sendMetadata(metadata: JSONObject?) {
        // Metadata is compared by JSON text, so two null arguments also match and return early.
        if (metadata.toString() == lastSentMetadata.toString()) return
        val isFirstAdPreroll = adStateFlow.value?.ad?.adIndex == 0 && adStateFlow.value?.ad?.position == AdPosition.PREROLL
        // Moving from the content metadata sent at construction to the first preroll ad skips the
        // stop.
        if (lastSentMetadata != null && !isFirstAdPreroll) {
            stopReporting()
        }
        lastSentMetadata = metadata
        if (isAdPlaying) {
            Timber.d("Report ad metadata")
            metadata?.let { nielsenApi.loadMetadata(it) }
        } else {
            Timber.d("Report content metadata")
            metadata?.let { nielsenApi.loadMetadata(it) }
            pendingActions.forEach { it.invoke() }
        }
    }

    @VisibleForTesting
    internal fun reportPosition(positionSeconds: Long, isLivePlayback: Boolean, isAd: Boolean) {
        Timber.d("Report position: $positionSeconds isLive: $isLivePlayback isAd: $isAd")
        // Filling pbstarttm from a position happens only for live playback or content positions,
        // never for an ad position outside live.
        if (isLivePlayback || !isAd) {
            if (sendingTime == ContentMetadataSendingTime.WHEN_FIRST_POSITION_IS_KNOWN) {
                contentMetadata.put("pbstarttm", positionSeconds.toString())
                val oldSendingTime = sendingTime
                sendingTime = ContentMetadataSendingTime.DEFAULT
                if (!isAd) {
                    pendingMetadata = contentMetadata
                    sendMetadata(contentMetadata)
                }
                if (!isAd && sendingTime != oldSendingTime) {
                    pendingMetadata = contentMetadata
                    sendMetadata(contentMetadata)
                }
            }
        }
        // The playhead is sent on every call, after any metadata above.
        nielsenApi.setPlayheadPosition(positionSeconds)
    }

    @VisibleForTesting
    internal fun stopReporting() {
        // While the activity is finishing, nothing is stopped and lastSentMetadata is kept.
        if (playerInit.isActivityFinishing() == true) return
        Timber.d("Report stop")
        nielsenApi.stop()
        lastSentMetadata = null
    }

    @Suppress("MagicNumber")
    private suspend fun trackLivePlayheadUpdates() {
        // Polls every 200 ms and reports only when the rounded second changes, flagging an ad
        // whenever a tracked ad is present.
        delay(200)
        var lastReportedSeconds: Long? = null
        while (true) {
            if (pauseStartMillis == null) {
                val positionMillis = player.wallClockPositionState.value
                // Without a known position, fall back to wall clock time minus the time spent paused
                val now: Long? = if (positionMillis != null) {
                    (positionMillis / 1000.0).roundToLong()
                } else if (clockFallbackEnabled) {
                    ((System.currentTimeMillis() - accumulatedPlaybackMillis) / 1000.0).roundToLong()
                } else {
                    null
                }
                if (now != null && (lastReportedSeconds == null || now != lastReportedSeconds)) {
                    lastReportedSeconds = now
                    reportPosition(now, isLivePlayback = true, isAd = adStateFlow.value != null)
                }
            }
            delay(200)
        }
    }

    /**
     * Returns 128 lowercase hex characters from the 64-byte digest, or null when the digest
     * throws.
     */
    private fun String.hashUserId(): String? = try {
        val algorithm = "SHA-512"
        val messageDigest = MessageDigest.getInstance(algorithm)
        messageDigest.digest(this.toByteArray())
            .joinToString("") { byte -> "%02x".format(byte) }
    } catch (e: Exception) {
        Timber.e(e, "SHA512 error")
        null
    }

    /**
     * Content or ad position in seconds, destructured by the position collector.
     */
    private data class PositionData(
        val position: Long,
        val isAd: Boolean
    )

    /**
     * DEFAULT sends content metadata as soon as it can; the other two values defer it until that
     * step fills its field.
     */
    private enum class ContentMetadataSendingTime {
        DEFAULT,
        WHEN_FIRST_POSITION_IS_KNOWN,
        WHEN_DURATION_IS_KNOWN
    }
}
