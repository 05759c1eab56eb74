/*
 * Declares suspending calls to add, remove and page through favorite assets, each keyed by asset
 * ID and favorite type.
 */
package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.favorite.FavoriteType
import se.tv4.tv4play.domain.model.content.favorite.FavoritesResult

interface FavoritesApi {
    suspend fun addFavorite(
        assetId: String,
        type: FavoriteType,
    ): FavoriteAsset

    /**
     * Like addFavorite, returns the affected FavoriteAsset rather than a status flag.
     */
    suspend fun removeFavorite(
        assetId: String,
        type: FavoriteType,
    ): FavoriteAsset

    /**
     * Pagination uses offset and limit; types narrows the kinds returned.
     */
    suspend fun fetchFavorites(
        offset: Int,
        limit: Int,
        types: List<FavoriteType>?,
    ): FavoritesResult
}
