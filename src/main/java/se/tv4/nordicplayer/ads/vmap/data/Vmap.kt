package se.tv4.nordicplayer.ads.vmap.data

/**
 * Class representing a `vmap:VMAP` object in the VMAP XML.
 * Contains a list of [VmapAdBreak]s representing all ad breaks in the video.
 */
data class Vmap(
  val adBreaks: ArrayList<VmapAdBreak>,
)
