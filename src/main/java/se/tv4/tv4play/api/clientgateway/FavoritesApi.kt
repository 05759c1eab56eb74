package se.tv4.tv4play.api.clientgateway

import se.tv4.tv4play.domain.model.content.favorite.FavoriteType

interface FavoritesApi {
    suspend fun addFavorite(
        id: String,
        type: FavoriteType,
    )

    suspend fun removeFavorite(
        id: String,
        type: FavoriteType,
    )

    /**
     * Pagination uses limit and skip; types narrows the kinds returned.
     */
    suspend fun fetchFavorites(
        limit: Int,
        skip: Int,
        types: List<FavoriteType>,
    ): List<FavoriteAssetApiModel>
}
