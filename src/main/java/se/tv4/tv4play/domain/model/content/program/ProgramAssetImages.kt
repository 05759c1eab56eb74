package se.tv4.tv4play.domain.model.content.program

import se.tv4.tv4play.domain.model.content.misc.Image
import se.tv4.tv4play.domain.model.content.misc.ImageImpl
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta

/**
 * The artwork of a program: posters, 16:9 key art and logos.
 */
interface ProgramAssetImages {
    val image2x3Annotated: ImageImpl
    val poster2x3: Image
    val main16x9: ImageWithMeta
    val main16x9Annotated: ImageImpl
    val brandLogo: ImageImpl?
    val logo: ImageImpl?
}
