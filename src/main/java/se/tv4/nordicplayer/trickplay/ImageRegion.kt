package se.tv4.nordicplayer.trickplay

import android.graphics.Bitmap

/**
 * A cropped chunk of a trickplay thumbnail image.
 */
public data class ImageRegion(
    val image: Bitmap,
    val regionX: Int,
    val regionY: Int,
    val regionWidth: Int,
    val regionHeight: Int,
)
