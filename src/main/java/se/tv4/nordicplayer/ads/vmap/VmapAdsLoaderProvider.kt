/*
 * Gives Media3 one VmapAdsLoader per ad tag URI and keeps it in a map until the loader's callback
 * drops it. Each new loader gets the start position of the video playing when it is created, plus
 * the ExoPlayer.
 */
package se.tv4.nordicplayer.ads.vmap

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.ads.AdsLoader
import kotlinx.coroutines.flow.MutableSharedFlow
import se.tv4.nordicplayer.ads.RawAdEvent
import se.tv4.nordicplayer.player.LocalPlayerImpl
import timber.log.Timber

/*
 * Creates and caches VmapAdsLoader instances.
 *
 * Returns the same instance for the same ad tag URI.
 */
internal class VmapAdsLoaderProvider(
  private val localPlayer: LocalPlayerImpl,
  private val vmapService: VmapServiceImpl,
  private val rawAdEvents: MutableSharedFlow<RawAdEvent>,
  private val coroutineScope: LifecycleCoroutineScope,
) : AdsLoader.Provider {
  private val loaders: MutableMap<String, VmapAdsLoader> = mutableMapOf()

  /**
   * The Media3 entry point passes on the tag's string form, so both overloads use the same cache
   * key.
   */
  override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader =
    getAdsLoader(adsConfiguration.adTagUri.toString())

  fun getAdsLoader(adTagUri: String): VmapAdsLoader {
    Timber.d("AdTagUri: $adTagUri")
    return loaders.getOrPut(adTagUri) {
      VmapAdsLoader(
          vmapService,
          localPlayer.getPlayVideo()?.playbackOptions?.startPositionMs,
          rawAdEvents,
          coroutineScope,
        ) {
          // The trailing lambda is handed to the loader; when it runs, it removes this entry, so
          // the next request for the URI builds a new loader.
          loaders.remove(adTagUri)
        }
        .also { it.initialPlayer = localPlayer.exoPlayer }
    }
  }
}
