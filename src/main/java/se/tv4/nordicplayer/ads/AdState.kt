/*
 * Pairs an ad with a playback position in milliseconds.
 */
package se.tv4.nordicplayer.ads

data class AdState(
    val ad: Ad,
    val adPositionMs: Long,
)
