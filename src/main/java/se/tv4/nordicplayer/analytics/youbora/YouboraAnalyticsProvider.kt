/*
 * Reports playback of one video to the NPAW/Youbora analytics service through a YouboraAdapter
 * built around a single VideoOptions object. The constructor fills VideoOptions from the tracking
 * metadata, player config and PlayVideo, then creates the adapter and attaches an ExoPlayer
 * analytics listener. Coroutines on the lifecycle scope keep VideoOptions' metadata and playback
 * type current, and forward ad events, load warnings and DRM errors to the adapter.
 * setEnabled(false) detaches the listener and destroys the adapter, and enabling again does
 * nothing.
 */
package se.tv4.nordicplayer.analytics.youbora

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.annotation.OptIn
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.drm.DrmSession
import com.npaw.analytics.video.VideoOptions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.ads.AdsProviderType
import se.tv4.nordicplayer.analytics.AnalyticsProvider
import se.tv4.nordicplayer.analytics.ErrorFiltering
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.config.tracking.YouboraTrackingConfig
import se.tv4.nordicplayer.player.AdsProviderTypeFlow
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.video.LiveStreamVariant
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.StreamType
import se.tv4.nordicplayer.video.VideoLoadException
import se.tv4.nordicplayer.video.VideoType
import se.tv4.nordicplayer.video.tracking.YouboraTrackingMetadata
import timber.log.Timber

@OptIn(markerClass = [UnstableApi::class])
internal class YouboraAnalyticsProvider(
    youboraApi: YouboraApi,
    private val localPlayer: LocalPlayerImpl,
    private val trackingConfig: YouboraTrackingConfig,
    private val trackingMetadata: YouboraTrackingMetadata?,
    private val playerInit: PlayerInit,
    private val playVideo: PlayVideo?,
    errorFiltering: ErrorFiltering,
    context: Context,
    lifecycle: LifecycleRegistry,
    coroutineScope: LifecycleCoroutineScope,
) : AnalyticsProvider {

    /**
     * Shared mutable state: the format listener and the collectors below write to this same object
     * after it has been passed to createAdapters.
     */
    private val videoOptions: VideoOptions
    /**
     * Nullable, so every later forwarding call goes through ?. and is skipped when createAdapters
     * returns null.
     */
    private val adapter: YouboraAdapter?
    private val playerAnalyticsListener: AnalyticsListener

    init {
        // Debug mode follows the host app's FLAG_DEBUGGABLE flag, so it is on only in debuggable
        // builds.
        youboraApi.updateAnalyticsOptions { options ->
            options.isDebug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }

        val loadBalancerOptions = trackingMetadata?.loadBalancerOptions
        // The lambda returns null when there is no tracking metadata or it has no balancer
        // options.
        youboraApi.updateBalancerOptions { loadBalancerOptions }

        // Forwards every ad event from the ads provider factory to the adapter for as long as the
        // scope is active.
        coroutineScope.launch {
            localPlayer.adsProviderFactory.events.collect { event ->
                adapter?.onAdEvent(event)
            }
        }

        videoOptions = VideoOptions().apply {
            this.contentTitle = trackingMetadata?.videoTitle ?: ""
            this.contentResource = playVideo?.streamUrl ?: ""
            this.contentCustomDimension1 = trackingConfig.playerId
            // Dimension 2 is "preview" only in PREVIEW mode, and "default" for every other mode.
            this.contentCustomDimension2 = when (playerInit.clientConfig.playerMode) {
                PlayerMode.PREVIEW -> "preview"
                else -> "default"
            }
            this.contentCustomDimension3 = "Example Stream"
            this.contentCustomDimension4 = playVideo?.videoPlayback?.sessionId ?: ""
            Timber.i("Youbora session ID: ${this.contentCustomDimension4}")
            this.contentCustomDimension5 = "Android"
            this.contentCustomDimension7 = "exoplayer"
            // This is the value at creation. The collector on isAdPlayingFlow below keeps it
            // current as the video's ads provider changes.
            this.contentPlaybackType = getPlaybackType(localPlayer.adsProviderFlow.value?.type)
            this.contentId = trackingMetadata?.videoId
            // A missing PlayVideo or playback leaves the protocol null rather than guessing one.
            this.contentStreamingProtocol = when (playVideo?.videoPlayback?.streamType) {
                null -> null
                StreamType.HLS -> "HLS"
                StreamType.DASH -> "DASH"
            }
            this.contentTransactionCode = "AVOD"
            this.isLive = trackingMetadata?.isLive ?: false
            this.contentType = trackingMetadata?.contentType

            val playerSettings = playerInit.playerConfig.playerSettings
            val isTunnelingEnabled = playerSettings.tunnelingEnabled
            // -1 marks that no start position was requested.
            val startPositionMs = playVideo?.playbackOptions?.startPositionMs ?: -1L
            // True only when both the player-level Kilkaya config and the per-video Kilkaya
            // metadata are present.
            val isKilkayaTrackingAvailable = (
                    playerInit.playerConfig.trackingConfig?.kilkayaTrackingConfig != null
                            && playVideo?.videoPlayback?.videoTrackingMetadata?.kilkayaTrackingMetadata != null
                    )

            // Initial metadata. Later writes go through addContentMetadata, which replaces entries
            // with the same key, so "playUrl" here can be overwritten by the error collector.
            this.contentMetadata = mapOf(
                "content_id" to (trackingMetadata?.videoId ?: ""),
                "category" to (trackingMetadata?.videoCategory ?: ""),
                "startPosition" to startPositionMs,
                "sessionId" to (playVideo?.videoPlayback?.sessionId ?: ""),
                "tunneling" to isTunnelingEnabled,
                "isKilkayaTrackingEnabled" to isKilkayaTrackingAvailable,
                "maxBitrate" to (playVideo?.playbackOptions?.maxBitRate ?: 0),
                "playUrl" to (playVideo?.videoPlayback?.playUrl ?: ""),
                "deviceModel" to Build.MODEL,
            )
        }

        adapter = youboraApi.createAdapters(
            context = context,
            player = localPlayer,
            videoOptions = videoOptions,
            errorFiltering = errorFiltering,
            adsAdapter = YouboraAdAdapter(
                player = localPlayer,
                lifecycle = lifecycle,
                coroutineScope = coroutineScope,
            ),
        )

        playerAnalyticsListener = object : AnalyticsListener {
            override fun onVideoInputFormatChanged(
                eventTime: AnalyticsListener.EventTime,
                format: Format,
                decoderReuseEvaluation: DecoderReuseEvaluation?,
            ) {
                // Runs on each video input format change, recording the format and copying every
                // current entry of localPlayer.headers as a metadata entry with the same key.
                videoOptions.addContentMetadata("videoFormat", format.toString())

                localPlayer.headers.forEach {
                    videoOptions.addContentMetadata(it.key, it.value)
                }
            }
        }
        // This listener must be removed in setEnabled(false), or it keeps writing to videoOptions
        // after the adapter is destroyed.
        localPlayer.exoPlayer.addAnalyticsListener(playerAnalyticsListener)

        coroutineScope.launch {
            // Null errors are ignored, and collectLatest drops work for an older error when a
            // newer one arrives.
            localPlayer.error.collectLatest { exception ->
                exception ?: return@collectLatest

                // Follow the cause chain until a VideoLoadException is found
                val videoException = generateSequence<Throwable>(exception) { ex ->
                    when (ex) {
                        is VideoLoadException -> null
                        is ExoPlaybackException -> when (ex.type) {
                            // ExoPlaybackException hides its cause behind a type-specific getter,
                            // so the walk descends through it. Example: a TYPE_SOURCE error
                            // wrapping an IOException whose cause is a VideoLoadException yields
                            // the sequence Exo, IOException, VideoLoadException, and the last one
                            // is picked. Other types end the walk.
                            ExoPlaybackException.TYPE_SOURCE -> ex.sourceException
                            ExoPlaybackException.TYPE_RENDERER -> ex.rendererException
                            ExoPlaybackException.TYPE_UNEXPECTED -> ex.unexpectedException
                            else -> null
                        }

                        else -> ex.cause
                    }
                }.firstNotNullOfOrNull { it as? VideoLoadException }
                // Only a VideoLoadException carries details, so playUrl is updated from them only
                // when one is found in the chain.
                videoException?.let {
                    videoOptions.addContentMetadata("playUrl", it.details.playUrl ?: "")
                }

                // Every non-null error is reported as a warning, whether or not a
                // VideoLoadException was found.
                adapter?.onPlaybackWarning(exception)
            }
        }

        coroutineScope.launch {
            // flatMapLatest switches the source each time rendering starts or stops, so DRM errors
            // are watched only while video is rendering.
            localPlayer.renderingFlow.flatMapLatest { isRenderingVideo ->
                val drmState = if (isRenderingVideo) {
                    // The error passes only if some exception in its plain cause chain is a
                    // DrmSessionException, and otherwise maps to null.
                    localPlayer.error.map { it?.takeIf { error -> generateSequence<Throwable>(error) { ex -> ex.cause }.any { ex -> ex is DrmSession.DrmSessionException } } }
                } else {
                    // Emits only null, so nothing is reported while video is not rendering.
                    MutableStateFlow(null)
                }
                drmState
            }.collectLatest { exceptionState ->
                exceptionState ?: return@collectLatest
                // Only DRM session failures reach onPlaybackError. All other errors are sent only
                // as warnings by the collector above.
                adapter?.onPlaybackError(exceptionState)
            }
        }

        coroutineScope.launch {
            youboraApi.getVideoState().collectLatest { message ->
                message ?: return@collectLatest
                // Each non-null state message is stored as text under "errorMessage", replacing
                // the previous one.
                videoOptions.addContentMetadata("errorMessage", message.toString())
            }
        }
        coroutineScope.launch {
            // Recomputes the playback type whenever the ads provider type changes, e.g. switching
            // to SSAI turns "vod-origin" into "vod-ssai".
            AdsProviderTypeFlow(localPlayer.adsProviderFlow).collectLatest { adsProviderType ->
                videoOptions.contentPlaybackType = getPlaybackType(adsProviderType)
            }
        }
    }

    /**
     * The order of the cases decides overlaps. A live SSAI start-over of a channel yields
     * "event-startover-ssai", because start-over is checked before channel. A non-live archived
     * SSAI video yields "archive", because the archive check comes before SSAI. A live non-SSAI
     * channel yields "channel-origin".
     */
    private fun getPlaybackType(adsProviderType: AdsProviderType?): String {
        val isSsai = adsProviderType == AdsProviderType.SSAI
        val isLive = trackingMetadata?.isLive ?: false
        val isStartOver = playVideo?.playbackOptions?.usedLiveStreamVariant == LiveStreamVariant.START
        val isArchive = trackingMetadata?.isArchivedVod ?: false
        val isChannel = playVideo?.videoPlayback?.video?.type == VideoType.CHANNEL

        return when {
            isLive && isSsai && isStartOver -> "event-startover-ssai"
            isLive && isSsai && isChannel -> "channel-ssai"
            isLive && isSsai -> "event-live-ssai"
            isLive && isChannel -> "channel-origin"
            isLive -> "event-live-origin"
            isArchive -> "archive"
            isSsai -> "vod-ssai"
            else -> "vod-origin"
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Only disabling has an effect; the listener and adapter are never re-attached.
        if (enabled) return
        localPlayer.exoPlayer.removeAnalyticsListener(playerAnalyticsListener)
        adapter?.destroy()
    }

    private fun VideoOptions.addContentMetadata(key: String, value: String?) {
        // Builds a new map, treating a null map as empty. Adding ("playUrl" to "b") to
        // {"playUrl":"a"} gives {"playUrl":"b"}.
        contentMetadata = contentMetadata.orEmpty() + (key to value)
    }
}
