package se.tv4.nordicplayer.ads

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.ads.AdsLoader
import kotlinx.coroutines.flow.MutableSharedFlow
import se.tv4.nordicplayer.ads.ima.ImaAdsProvider
import se.tv4.nordicplayer.ads.ima.ImaAdsProviderFactory
import se.tv4.nordicplayer.ads.vmap.VmapAdsLoaderProvider
import se.tv4.nordicplayer.ads.vmap.VmapServiceImpl
import se.tv4.nordicplayer.ads.vmap.freewheel.FreeWheelAdsProvider
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.player.LocalPlayerImpl

@UnstableApi
internal class AdsProviderFactory(
    private val localPlayer: LocalPlayerImpl,
    private val playerInit: PlayerInit,
    private val coroutineScope: LifecycleCoroutineScope,
) {
    /**
     * No replay buffer, so events emitted before a collector subscribes are lost.
     */
    private val _events = MutableSharedFlow<RawAdEvent>()
    val events = _events

    /**
     * The HTTP client comes from the local player, so ad requests share its setup.
     */
    private val vmapService = VmapServiceImpl(localPlayer.httpWorkaround!!.getOkHttpClient())

    val adsLoaderProvider: VmapAdsLoaderProvider =
        VmapAdsLoaderProvider(
            localPlayer,
            vmapService,
            events,
            coroutineScope,
        )

    /**
     * The IMA ads loader and providers, for the videos FreeWheel VMAP does not serve.
     */
    private val imaAdsProviderFactory = ImaAdsProviderFactory(localPlayer.context, coroutineScope, playerInit, localPlayer, MutableSharedFlow())

    /**
     * The loader of the current video's provider: the IMA loader for an IMA provider, else adsLoaderProvider.
     */
    val activeAdsLoaderProvider = AdsLoader.Provider {
        if (localPlayer.adsProviderFlow.value is ImaAdsProvider) imaAdsProviderFactory.getAdsLoader(it) else adsLoaderProvider.getAdsLoader(it)
    }

    /**
     * The provider for the video's ads: FreeWheel VMAP when the video carries FreeWheel metadata
     * and the player config a FreeWheel setup; otherwise the IMA provider for Pulse or the test ad
     * server, running in the video's scope; null, and no ads, when none is set up.
     */
    fun create(playVideo: PlayVideo, videoScope: LifecycleCoroutineScope): AdsProvider? {
        val adsConfig = playerInit.playerConfig.adsConfig?.freeWheelAdsConfig
        val adsMetadata = playVideo.videoPlayback.adsMetadata?.freeWheelAdsMetadata
        if (adsConfig == null || adsMetadata == null) return imaAdsProviderFactory.createAdsProvider(videoScope, playVideo)
        return FreeWheelAdsProvider(
            adsConfig,
            adsMetadata,
            playerInit,
            playVideo,
            adsLoaderProvider,
            vmapService,
            coroutineScope,
        )
    }
}
