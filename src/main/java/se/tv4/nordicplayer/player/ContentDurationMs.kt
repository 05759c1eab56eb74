/*
 * When both a duration and an ads provider exist, the duration is mapped through
 * resolveStartPosition. Otherwise it is returned unchanged, including null.
 */
package se.tv4.nordicplayer.player

import se.tv4.nordicplayer.ads.AdsProvider

internal fun contentDurationMs(
    contentDurationMs: Long?,
    adsProvider: AdsProvider?,
): Long? = if (contentDurationMs != null && adsProvider != null) adsProvider.resolveStartPosition(contentDurationMs) else contentDurationMs
