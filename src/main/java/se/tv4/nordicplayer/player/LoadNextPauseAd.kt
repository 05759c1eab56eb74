/*
 * Loads a pause ad from the current ads provider unless the user tier is SVOD or no provider is
 * set.
 */
package se.tv4.nordicplayer.player

import se.tv4.nordicplayer.ads.PauseAd
import se.tv4.nordicplayer.video.UserTier

internal suspend fun LocalPlayerImpl.loadNextPauseAd(): PauseAd? {
    // A missing playback or tier is not SVOD, so ads are still attempted.
    val shouldShowAds = playVideoState.value?.videoPlayback?.userTier != UserTier.SVOD
    if (!shouldShowAds) return null
    val adsProvider = adsProviderFlow.value ?: return null
    return adsProvider.loadPauseAd()
}
