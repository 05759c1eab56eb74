package se.tv4.tv4play.domain.model.content.series

import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.program.ProgramAsset

/**
 * A series title, made of seasons of episodes.
 */
interface Series : ProgramAsset, FavoriteAsset {
    override val title: String
    val numberOfAvailableSeasons: Int
    val cdpOverridePageId: String?
}
