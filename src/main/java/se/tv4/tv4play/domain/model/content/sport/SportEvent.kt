/*
 * Declares a sport event as a playable program asset with CDP content, adding optional sport
 * metadata and a studio flag.
 */
package se.tv4.tv4play.domain.model.content.sport

import se.tv4.tv4play.domain.model.content.misc.HeaderAssetImages
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.program.ProgramAssetWithCdpContent

interface SportEvent : PlayableAsset, ProgramAssetWithCdpContent {
    /**
     * Narrowed to HeaderAssetImages, so implementers must supply a header image set.
     */
    override val images: HeaderAssetImages

    val arena: String?

    val genre: String?

    val league: String?

    val round: String?

    val isStudio: Boolean
}
