/*
 * Holds an IMA ad event type plus optional string parameters.
 */
package se.tv4.nordicplayer.ads.velnodex

import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType

data class YoAdEvent(
    val type: AdEventType,
    val params: Map<String, String>?,
)
