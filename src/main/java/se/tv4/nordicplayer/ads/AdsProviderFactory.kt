package se.tv4.nordicplayer.ads

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.common.util.UnstableApi
import kotlinx.coroutines.flow.MutableSharedFlow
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
     * Always the same instance as adsLoaderProvider; only VMAP loading exists here.
     */
    val activeAdsLoaderProvider: VmapAdsLoaderProvider = adsLoaderProvider

    /**
     * The provider for the video's ads: FreeWheel VMAP when the video carries FreeWheel metadata
     * and the player config a FreeWheel setup; null, and no ads, otherwise.
     */
    fun create(playVideo: PlayVideo): AdsProvider? {
        val adsConfig = playerInit.playerConfig.adsConfig?.freeWheelAdsConfig ?: return null
        val adsMetadata = playVideo.videoPlayback.adsMetadata?.freeWheelAdsMetadata ?: return null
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
