package se.tv4.tv4play.domain.model.content.program

import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset

/**
 * A detail page program that can be added to or removed from the favorites.
 */
interface FavoriteProgramAssetWithCdpContent : ProgramAssetWithCdpContent, FavoriteAsset {
    val isFavorite: Boolean?

    fun withFavorite(isFavorite: Boolean): ProgramAssetWithCdpContent
}
