/*
 * Builds the list of analytics providers for one video playback from the player's tracking
 * configuration and the video's tracking metadata. In preview mode only a Youbora provider is
 * attempted. Otherwise Youbora, Nielsen, Wire and Kilkaya providers are each built when their
 * inputs are present and left as null when they are not, and the nulls are dropped before the list
 * is returned. All providers from one call share the same player, lifecycle registry and coroutine
 * scope, and every Youbora provider from one factory instance shares the single YouboraApi held in
 * a field.
 */
package se.tv4.nordicplayer.analytics

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.MainScope
import se.tv4.nordicplayer.analytics.kilkaya.KilkayaAnalyticsProvider
import se.tv4.nordicplayer.analytics.kilkaya.KilkayaApiImpl
import se.tv4.nordicplayer.analytics.nielsen.NielsenAnalyticsProvider
import se.tv4.nordicplayer.analytics.nielsen.NielsenApiImpl
import se.tv4.nordicplayer.analytics.wire.WireAnalyticsProvider
import se.tv4.nordicplayer.analytics.wire.WireApiImpl
import se.tv4.nordicplayer.analytics.youbora.YouboraAnalyticsProvider
import se.tv4.nordicplayer.analytics.youbora.YouboraApi
import se.tv4.nordicplayer.analytics.youbora.YouboraApiImpl
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.video.PlayVideo

/**
 * Holds the objects that stay the same across videos, so createProviders only needs the per-video
 * arguments.
 */
class AnalyticsProviderFactory(
    private val player: LocalPlayerImpl,
    private val playerInit: PlayerInit,
    private val context: Context,
    private val application: Application,
) {

    /**
     * Built once per factory, so every Youbora provider this factory creates gets the same
     * instance. Nielsen, Wire and Kilkaya are handed factory lambdas instead of a ready API
     * object.
     */
    private val youboraApi: YouboraApi = YouboraApiImpl()
    /**
     * The result keeps a fixed order of Youbora, Nielsen, Wire, Kilkaya, with absent ones removed.
     * It can be empty: for example, preview mode with no Youbora config returns an empty list.
     */
    fun createProviders(playVideo: PlayVideo,
                        videoLifecycle: LifecycleRegistry,
                        videoCoroutineScope: LifecycleCoroutineScope,
                        errorFiltering: ErrorFiltering,
                        ): List<AnalyticsProvider>{
        // Typed as nullable so each branch can put missing providers in the list as nulls and
        // leave the cleanup to one filterNotNull at the end.
        val providers: MutableList<AnalyticsProvider?> =
            if (playerInit.clientConfig.playerMode == PlayerMode.PREVIEW) {
                mutableListOf(
                    createYouboraProvider(
                        playVideo,
                        videoLifecycle,
                        videoCoroutineScope,
                        errorFiltering,
                    )
                )
            } else {
                val youboraProvider: YouboraAnalyticsProvider? = createYouboraProvider(
                    playVideo,
                    videoLifecycle,
                    videoCoroutineScope,
                    errorFiltering,
                )

                // May be null. In that case each of the three conditions below is false, and only
                // Youbora (if anything) can be created.
                val trackingConfig = playerInit.playerConfig.trackingConfig
                // Needs both the Nielsen config and the video's Nielsen metadata. The non-null
                // assertions inside repeat the two properties tested here.
                val nielsenProvider: NielsenAnalyticsProvider? =
                    if (trackingConfig?.nielsenTrackingConfig != null &&
                        playVideo.videoPlayback.videoTrackingMetadata?.nielsenTrackingMetadata != null
                    ) {
                        NielsenAnalyticsProvider(
                            nielsenApiFactory = { applicationContext, appInfo, onAppNotification ->
                                NielsenApiImpl(applicationContext, appInfo, onAppNotification)
                            },
                            player = player,
                            trackingConfig = trackingConfig.nielsenTrackingConfig!!,
                            trackingMetadata =
                            playVideo.videoPlayback.videoTrackingMetadata?.nielsenTrackingMetadata!!,
                            playerInit = playerInit,
                            playVideo = playVideo,
                            context = context,
                            lifecycle = videoLifecycle,
                            coroutineScope = videoCoroutineScope,
                        )
                    } else {
                        null
                    }

                // The Wire metadata only decides whether the provider is built. It is not passed
                // to the provider; only the config is.
                val wireProvider: WireAnalyticsProvider? =
                    if (trackingConfig?.wireTrackingConfig != null &&
                        playVideo.videoPlayback.videoTrackingMetadata?.wireTrackingMetadata != null) {
                        WireAnalyticsProvider(
                            wireApiFactory = { endpoint, clientName ->
                                WireApiImpl(
                                    clientName = clientName,
                                    endpointUrl = endpoint,
                                )
                            },
                            player = player,
                            trackingConfig = trackingConfig.wireTrackingConfig!!,
                            playerInit = playerInit,
                            playVideo = playVideo,
                            lifecycle = videoLifecycle,
                            coroutineScope = videoCoroutineScope,
                            longLivingCoroutineScope = MainScope(),
                        )
                    } else {
                        null
                    }

                // Built under the same two conditions as Nielsen. The lambda turns the context,
                // config, metadata, offset in seconds and platform it receives from the provider
                // into a KilkayaApiImpl.
                val kilkayaProvider: KilkayaAnalyticsProvider? =
                    if (trackingConfig?.kilkayaTrackingConfig != null &&
                        playVideo.videoPlayback.videoTrackingMetadata?.kilkayaTrackingMetadata != null) {
                        KilkayaAnalyticsProvider(
                            kilkayaApiFactory = { kilkayaContext, config, metadata, offsetSeconds, platform ->
                                KilkayaApiImpl(
                                    context = kilkayaContext,
                                    trackingConfig = config,
                                    trackingData = metadata,
                                    offsetSeconds = offsetSeconds,
                                    platform = platform,
                                )
                            },
                            player = player,
                            trackingConfig = trackingConfig.kilkayaTrackingConfig!!,
                            trackingMetadata = playVideo.videoPlayback.videoTrackingMetadata?.kilkayaTrackingMetadata!!,
                            playerInit = playerInit,
                            playVideo = playVideo,
                            lifecycle = videoLifecycle,
                            coroutineScope = videoCoroutineScope,
                            longLivingCoroutineScope = MainScope(),
                            context = context,
                        )
                    } else {
                        null
                    }

                // The list order here sets the order of the returned providers.
                mutableListOf(
                    youboraProvider,
                    nielsenProvider,
                    wireProvider,
                    kilkayaProvider,
                )
            }
        return providers.filterNotNull()
    }


    /**
     * Needs only the Youbora config. The tracking metadata and playVideo may be null and are
     * passed through as they are. So unlike the other three providers, Youbora is built even when
     * the video has no Youbora metadata.
     */
    private fun createYouboraProvider(playVideo: PlayVideo?, videoLifecycle: LifecycleRegistry, videoCoroutineScope: LifecycleCoroutineScope, errorFiltering: ErrorFiltering): YouboraAnalyticsProvider?{
        val trackingConfig = playerInit.playerConfig.trackingConfig
        val youboraTrackingConfig = trackingConfig?.youboraTrackingConfig
        val videoTrackingMetadata = playVideo?.videoPlayback?.videoTrackingMetadata
        val youboraTrackingMetadata = videoTrackingMetadata?.youboraTrackingMetadata
        return if (youboraTrackingConfig == null) {
            null
        } else {
            YouboraAnalyticsProvider(
                youboraApi = youboraApi,
                localPlayer = player,
                trackingConfig = youboraTrackingConfig,
                trackingMetadata = youboraTrackingMetadata,
                playerInit = playerInit,
                playVideo = playVideo,
                errorFiltering = errorFiltering,
                context = context,
                lifecycle = videoLifecycle,
                coroutineScope = videoCoroutineScope,
            )
        }
    }

}
