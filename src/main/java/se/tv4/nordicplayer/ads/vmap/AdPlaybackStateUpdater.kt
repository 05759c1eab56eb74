package se.tv4.nordicplayer.ads.vmap

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.C

internal class AdPlaybackStateUpdater(
    val adPlayback: VmapAdsLoader.AdPlayback,
    val adsLoader: VmapAdsLoader,
) : (AdPlaybackState) -> AdPlaybackState {
    override fun invoke(adPlaybackState: AdPlaybackState): AdPlaybackState {
        val adBreakIndex = adPlayback.adBreakIndex
        val adIndexInAdGroup = adPlayback.adIndexInAdBreak
        // Mark the current ad as played
        val updatedAdState = adPlaybackState.withPlayedAd(adBreakIndex, adIndexInAdGroup)
        val updatedAdGroup = updatedAdState.getAdGroup(adBreakIndex)

        val adBreak = adsLoader.adBreaks.getOrNull(adBreakIndex)

        // Check if additional ads are still available
        if (updatedAdGroup.hasUnplayedAds() && (updatedAdGroup.count == C.LENGTH_UNSET || updatedAdGroup.getNextAdIndexToPlay(C.LENGTH_UNSET) < updatedAdGroup.count) && (adBreak == null || adIndexInAdGroup < adBreak.ads.size - 1)) {
            // Continue attempting to play additional ads in the ad group.
            return updatedAdState
        }

        // No more ads will play in this ad break.
        // Mark the ad break as skipped
        adsLoader.currentAdBreakIndex = null
        adsLoader.adStateFlowMutable.value = null
        // Adding the break here, once every ad in it is done, keeps it from being replayed.
        adsLoader.skippedAdBreaks.add(adBreakIndex)

        adsLoader.startOffset?.let { startOffset ->
            adsLoader.startAdImmunity(startOffset)
        }

        return updatedAdState
    }
}
