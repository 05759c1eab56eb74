package se.tv4.nordicplayer.ads

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.media3.common.util.UnstableApi
import kotlinx.coroutines.flow.MutableSharedFlow
import se.tv4.nordicplayer.ads.vmap.VmapAdsLoaderProvider
import se.tv4.nordicplayer.ads.vmap.VmapServiceImpl
import se.tv4.nordicplayer.config.PlayerInit
import se.tv4.nordicplayer.player.LocalPlayerImpl

@UnstableApi
class AdsProviderFactory(
    private val localPlayer: LocalPlayerImpl,
    private val playerInit: PlayerInit,
    private val coroutineScope: LifecycleCoroutineScopeImpl,
) {
    /**
     * No replay buffer, so events emitted before a collector subscribes are lost.
     */
    private val _events = MutableSharedFlow<RawAdEvent>()
    val events = _events

    /**
     * The HTTP client comes from the local player, so ad requests share its setup.
     */
    private val vmapService = VmapServiceImpl(localPlayer.httpWorkaround.create())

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
}
