/*
 * Marks a program asset that is a series and can also be favorited and recommended.
 */
package se.tv4.tv4play.domain.model.content.series

import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.recommendation.RecommendedAsset

/**
 * A series title, made of seasons of episodes.
 */
interface Series : ProgramAsset, FavoriteAsset, RecommendedAsset {
    override val title: String
    val numberOfAvailableSeasons: Int
    /**
     * Nullable page id; null means the series has no override page.
     */
    val cdpOverridePageId: String?
}
