/*
 * The pause ad is exposed only while video is playing, and is null otherwise.
 */
package se.tv4.nordicplayer.player

import se.tv4.nordicplayer.ads.PauseAd

internal fun loadedPauseAd(
    pauseAd: PauseAd?,
    videoPlaying: Boolean,
): PauseAd? = if (videoPlaying) pauseAd else null
