/*
 * Describes one trickplay thumbnail: its time, image path and crop rectangle.
 */
package se.tv4.nordicplayer.trickplay

internal data class TrickPlayImage(
    val timeMs: Long,
    val path: String,
    val regionX: Int,
    val regionY: Int,
    val regionWidth: Int,
    val regionHeight: Int,
)
