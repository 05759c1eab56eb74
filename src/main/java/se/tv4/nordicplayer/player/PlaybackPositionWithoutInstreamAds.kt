/*
 * Removes instream ads from a position that already excludes pause ads; a null position gives
 * null.
 */
package se.tv4.nordicplayer.player

import se.tv4.nordicplayer.ads.AdsProvider

internal fun resolvePlaybackPositionWithoutInstreamAds(
    playbackPositionWithoutPauseAds: Long?,
    instreamAdsProvider: AdsProvider?,
): Long? {
    if (playbackPositionWithoutPauseAds == null) {
        return null
    }

    // If there is no provider, or the provider returns null, the input position is returned
    // unchanged.
    return instreamAdsProvider?.resolveStartPosition(playbackPositionWithoutPauseAds) ?: playbackPositionWithoutPauseAds
}
