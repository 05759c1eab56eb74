/*
 * Holds the image set of a sport event and exposes its constructor images under further alias
 * names, each alias read once when the object is built.
 */
package se.tv4.tv4play.domain.model.content.sport

import se.tv4.tv4play.domain.model.content.misc.HeaderAssetImages
import se.tv4.tv4play.domain.model.content.misc.ImageImpl
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta

data class SportEventImages(
    val image2x3: ImageWithMeta,
    override val image2x3Annotated: ImageImpl,
    override val poster2x3: ImageWithMeta,
    override val logo: ImageImpl?,
    override val main16x9: ImageWithMeta,
    override val main16x9Annotated: ImageImpl,
    override val brandLogo: ImageImpl?
) : HeaderAssetImages {
    /**
     * The interface's imageWithMeta resolves to image2x3.
     */
    override val imageWithMeta = image2x3

    val image16x9 = main16x9

    /**
     * image4x3 is the nullable logo, so it is null whenever logo is.
     */
    val image4x3 = logo

    val poster = main16x9Annotated

    val background = image2x3Annotated

    val thumbnail = poster2x3
}
