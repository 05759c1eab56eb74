/*
 * Function values for ad loading: removeLoader drops the loader keyed by an ad tag URI (a no-op if
 * absent), and createAdsLoader merges a provider's error state with its new loader's state in the
 * given scope.
 */
package se.tv4.nordicplayer.ads.vmap

import androidx.lifecycle.LifecycleCoroutineScope
import se.tv4.nordicplayer.util.mergeStatePrioritizingNonNull

/**
 * A small wrapper class for ads related actions
 */
object VmapAdsAction {
  val removeLoader = { loaders: MutableMap<String, VmapAdsLoader>, adTagUri: String ->
    loaders -= adTagUri
  }

  val createAdsLoader =
    { adProvider: VmapAdsProvider, coroutineScope: LifecycleCoroutineScope ->
      val adsFlow = adProvider.getAdsLoader()
      mergeStatePrioritizingNonNull(
        adProvider.errorState,
        adsFlow.state,
        coroutineScope
      )
    }
}
