/*
 * Pairs a pause ad with what happened to it, by event type.
 */
package se.tv4.nordicplayer.ads.ima

import se.tv4.nordicplayer.ads.PauseAd

data class PauseAdEvent(
    val type: PauseAdEventType,
    val ad: PauseAd
)
