package se.tv4.nordicplayer.ads.vmap.data

/**
 * Class representing a `vmap:AdBreak` object in the VMAP XML.
 * Contains a list of [VastAd]s representing a VAST pod.
 */
data class VmapAdBreak(
  val startTimeMs: Long,
  val ads: ArrayList<VastAd>,
  val trackingEvents: List<VastTrackingEvent>,
)
