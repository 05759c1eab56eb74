/*
 * Pairs an IMA ad event with player positions and ad duration in milliseconds; each may be null.
 */
package se.tv4.nordicplayer.ads.ima

import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType

data class AdEvent(
    val type: AdEventType,
    val ad: Ad?,
    val adGroupPositionMs: Long?,
    val adPositionMs: Long?,
    val adVideoDurationMs: Long?
)
