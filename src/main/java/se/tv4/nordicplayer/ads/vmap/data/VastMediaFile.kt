/*
 * One media rendition of a VAST ad, with optional bitrate and dimensions.
 */
package se.tv4.nordicplayer.ads.vmap.data

data class VastMediaFile(
  val type: String,
  val url: String,
  val bitrate: Int?,
  val width: Int?,
  val height: Int?,
)
