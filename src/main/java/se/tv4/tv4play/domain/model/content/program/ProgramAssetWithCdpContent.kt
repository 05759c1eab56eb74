package se.tv4.tv4play.domain.model.content.program

import se.tv4.tv4play.domain.model.content.panel.ClipsPanel

/**
 * A program asset together with the content its detail page shows.
 */
interface ProgramAssetWithCdpContent : ProgramAsset {
    val cdpContent: ProgramAssetCdpContent
    val credits: ProgramCredits?
    val trailerUrl: String?
    val editorialInfoText: String?
    val hasTierAccess: Boolean

    fun withClipsPanel(panel: ClipsPanel): ProgramAssetWithCdpContent
}
