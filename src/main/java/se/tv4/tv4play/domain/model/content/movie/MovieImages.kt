/*
 * Bundles a movie's images as ProgramAssetImages: both 2x3 and both 16x9 images are required,
 * while brand logo and logo may be null.
 */
package se.tv4.tv4play.domain.model.content.movie

import se.tv4.tv4play.domain.model.content.misc.ImageImpl
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.program.ProgramAssetImages

public data class MovieImages(
    override val image2x3Annotated: ImageImpl,
    override val poster2x3: ImageImpl,

    override val main16x9: ImageWithMeta,
    override val main16x9Annotated: ImageImpl,

    override val brandLogo: ImageImpl?,

    override val logo: ImageImpl?,
) : ProgramAssetImages
