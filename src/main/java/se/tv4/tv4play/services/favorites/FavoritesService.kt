/*
 * Declares the favorites operations offered to callers: separate program and clip lists exposed as
 * LiveData of RequestState, calls to page, reload and cancel fetches, and suspend functions to
 * check, add or remove a single asset.
 */
package se.tv4.tv4play.services.favorites

import androidx.lifecycle.LiveData
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.services.util.RequestState

interface FavoritesService {
    fun getProgramFavorites(): LiveData<RequestState<List<FavoriteAsset>>>
    fun reloadPrograms()
    fun reloadClips()
    fun cancelFetches()
    fun fetchMorePrograms(): Boolean
    fun fetchMoreClips(): Boolean
    fun reload()

    val clipFavorites: LiveData<RequestState<List<FavoriteAsset>>>
    suspend fun isFavorite(favorite: FavoriteAsset): Boolean
    suspend fun addFavorite(favorite: FavoriteAsset)
    suspend fun removeFavorite(favorite: FavoriteAsset)
}
