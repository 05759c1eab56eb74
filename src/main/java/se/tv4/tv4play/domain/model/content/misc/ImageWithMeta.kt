package se.tv4.tv4play.domain.model.content.misc

import android.graphics.Color

/**
 * @property url - Url for the image
 * @property hexColor - Hex color for showing while image is loading
 * @property blurHash - String for showing while image is loading
 */
data class ImageWithMeta(
    override val url: String,
    val blurHash: String?,
    val hexColor: String?,
): Image {
    /**
     * Transient delegate keeps the cached color out of serialized state, so it is recomputed
     * lazily.
     */
    @delegate:Transient
    val color by lazy {
        // Null when hexColor is null; an unparsable hex string yields 0 instead of throwing.
        hexColor?.let {
            try {
                Color.parseColor(it)
            } catch (err: Exception) {
                0
            }
        }
    }
}
