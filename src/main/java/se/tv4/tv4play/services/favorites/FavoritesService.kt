package se.tv4.tv4play.services.favorites

import androidx.lifecycle.LiveData
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.services.util.RequestState

/**
 * Exposes favorites as observable request state, with paging, reload and add, remove or toggle
 * operations.
 */
interface FavoritesService {
    fun getFavorites(): LiveData<RequestState<List<FavoriteAsset>>>
    fun refresh()
    fun clear()
    fun sync()
    fun isFetching(): Boolean
    fun hasMore(): Boolean
    fun reload()

    val favoritesState: LiveData<RequestState<List<FavoriteAsset>>>
    /**
     * Suspending, so callers must run these from a coroutine.
     */
    suspend fun isFavorite(favorite: FavoriteAsset): Boolean
    suspend fun addFavorite(favorite: FavoriteAsset)
    suspend fun removeFavorite(favorite: FavoriteAsset)
}
