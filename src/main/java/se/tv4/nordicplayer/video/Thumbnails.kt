/*
 * Immutable record pairing a ThumbnailsType with a width, height and URL string.
 */
package se.tv4.nordicplayer.video

data class Thumbnails(
    val type: ThumbnailsType,
    val width: Int,
    val height: Int,
    val url: String
)
