/*
 * Program images plus one image with a placeholder color and a blur hash.
 */
package se.tv4.tv4play.domain.model.content.misc

import se.tv4.tv4play.domain.model.content.program.ProgramAssetImages

interface HeaderAssetImages: ProgramAssetImages {
    val imageWithMeta: ImageWithMeta
}
