/*
 * Holds a movie's images for header use, adding a 2x3 image with metadata to the usual poster,
 * 16x9 and logo images.
 */
package se.tv4.tv4play.domain.model.content.movie

import se.tv4.tv4play.domain.model.content.misc.HeaderAssetImages
import se.tv4.tv4play.domain.model.content.misc.ImageImpl
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta

public data class MovieImagesWithCdpContent(
    val image2x3: ImageWithMeta,
    override val poster2x3: ImageImpl,
    override val image2x3Annotated: ImageImpl,
    override val logo: ImageImpl?,

    override val main16x9: ImageWithMeta,
    override val main16x9Annotated: ImageImpl,
    override val brandLogo: ImageImpl?,
) : HeaderAssetImages {
    /**
     * Header code reading imageWithMeta gets the portrait 2x3 image, not main16x9.
     */
    override val imageWithMeta: ImageWithMeta
        get() = image2x3
}
