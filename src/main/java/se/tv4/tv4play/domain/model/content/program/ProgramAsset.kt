package se.tv4.tv4play.domain.model.content.program

import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.domain.model.content.misc.Label
import se.tv4.tv4play.domain.model.content.misc.Synopsis
import se.tv4.tv4play.domain.model.content.misc.Upsell
import se.tv4.tv4play.domain.model.content.parental.ParentalRating

/**
 * A program title, such as a movie or a series, with its page metadata.
 */
interface ProgramAsset : Asset {
    val slug: String
    val title: String
    val synopsis: Synopsis
    val label: Label?
    val genres: List<String>
    val images: ProgramAssetImages
    val parentalRating: ParentalRating?
    val trailer: String?
    val isNews: Boolean
    val upsell: Upsell?
}
