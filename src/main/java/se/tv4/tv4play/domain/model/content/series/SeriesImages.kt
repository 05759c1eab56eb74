/*
 * Groups the image set for a series behind ProgramAssetImages; brandLogo and logo may be null, and
 * every other image is required.
 */
package se.tv4.tv4play.domain.model.content.series

import se.tv4.tv4play.domain.model.content.misc.ImageImpl
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.domain.model.content.program.ProgramAssetImages

data class SeriesImages(
    override val image2x3Annotated: ImageImpl,
    override val poster2x3: ImageImpl,
    override val main16x9: ImageWithMeta,
    override val main16x9Annotated: ImageImpl,
    override val brandLogo: ImageImpl?,
    override val logo: ImageImpl?,
) : ProgramAssetImages
