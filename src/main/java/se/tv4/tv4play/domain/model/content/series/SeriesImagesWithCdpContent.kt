/*
 * Carries the image set for a series header behind HeaderAssetImages, adding image2x3 alongside
 * the shared images and exposing it as imageWithMeta.
 */
package se.tv4.tv4play.domain.model.content.series

import se.tv4.tv4play.domain.model.content.misc.HeaderAssetImages
import se.tv4.tv4play.domain.model.content.misc.ImageImpl
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta

data class SeriesImagesWithCdpContent(
    val image2x3: ImageWithMeta,
    override val poster2x3: ImageImpl,
    override val image2x3Annotated: ImageImpl,
    override val logo: ImageImpl?,
    override val main16x9: ImageWithMeta,
    override val main16x9Annotated: ImageImpl,
    override val brandLogo: ImageImpl?
): HeaderAssetImages {
    /**
     * Computed on each read from image2x3 rather than stored, so it always equals that constructor
     * value.
     */
    override val imageWithMeta: ImageWithMeta
        get() = image2x3
}
