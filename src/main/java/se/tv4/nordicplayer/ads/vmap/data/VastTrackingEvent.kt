/*
 * Pairs a tracking event type with the URL tied to it.
 */
package se.tv4.nordicplayer.ads.vmap.data

data class VastTrackingEvent(
  val type: VastTrackingEventType,
  val url: String,
)
