/*
 * Keeps favorites in two separate FavoritesList instances, one shared by movies and series and one
 * for clips, and sends each call to the list that matches the asset's FavoriteType. Every reload
 * path for a list does the same steps in the same order: cancel and null its fetchJob, null its
 * favoritesResult, then call fetchMore. cancelFetches stops both lists' jobs but keeps their
 * stored results. Callers watch the lists through LiveData derived once at construction.
 */
package se.tv4.tv4play.services.favorites.impl

import androidx.lifecycle.map
import kotlinx.coroutines.CoroutineScope
import se.tv4.tv4play.api.clientgateway.FavoritesApi
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.favorite.FavoriteType
import se.tv4.tv4play.services.favorites.FavoritesList
import se.tv4.tv4play.services.favorites.FavoritesService

internal class FavoritesServiceImpl(
    favoritesApi: FavoritesApi,
    coroutineScope: CoroutineScope,
) : FavoritesService {

    /**
     * MOVIE and SERIES share this one list, so a program reload or paging call covers both types
     * together.
     */
    private val movieAndSeriesList =
        FavoritesList(favoritesApi, coroutineScope, listOf(FavoriteType.MOVIE, FavoriteType.SERIES))
    private val clipList = FavoritesList(favoritesApi, coroutineScope, listOf(FavoriteType.CLIP))

    /**
     * map { it } forwards each state unchanged, so callers get a derived LiveData rather than the
     * list's own stateLiveData object.
     */
    private val movieAndSeriesLiveData = movieAndSeriesList.stateLiveData.map { it }
    private val clipLiveData = clipList.stateLiveData.map { it }

    override fun getProgramFavorites() = movieAndSeriesLiveData

    override fun reloadPrograms() {
        // The job is cancelled before the result is nulled and fetchMore is called, so fetchMore
        // starts with no running job and no earlier result.
        movieAndSeriesList.fetchJob?.cancel()
        movieAndSeriesList.fetchJob = null
        movieAndSeriesList.favoritesResult = null
        movieAndSeriesList.fetchMore()
    }

    override fun reloadClips() {
        clipList.fetchJob?.cancel()
        clipList.fetchJob = null
        clipList.favoritesResult = null
        clipList.fetchMore()
    }

    override fun reload() {
        reloadPrograms()
        reloadClips()
    }

    /**
     * Unlike the reload methods, this leaves favoritesResult in place, so a later fetchMore can
     * carry on from what was already loaded.
     */
    override fun cancelFetches() {
        movieAndSeriesList.fetchJob?.cancel()
        movieAndSeriesList.fetchJob = null
        clipList.fetchJob?.cancel()
        clipList.fetchJob = null
    }

    /**
     * Returns whatever fetchMore reports for the shared movie and series list.
     */
    override fun fetchMorePrograms(): Boolean {
        return movieAndSeriesList.fetchMore()
    }

    override fun fetchMoreClips(): Boolean {
        return clipList.fetchMore()
    }

    override val clipFavorites get() = clipLiveData

    /**
     * Returns whether the asset id is on the list that matches its type.
     */
    override suspend fun isFavorite(asset: FavoriteAsset) =
        when (asset.favoriteType) {
            FavoriteType.MOVIE, FavoriteType.SERIES -> movieAndSeriesList.isFavorite(asset.id)
            FavoriteType.CLIP -> clipList.isFavorite(asset.id)
        }

    override suspend fun removeFavorite(asset: FavoriteAsset) {
        when (asset.favoriteType) {
            // The asset's own type is still passed, so the shared list can tell a movie from a
            // series.
            FavoriteType.MOVIE, FavoriteType.SERIES -> movieAndSeriesList.remove(asset.id, asset.favoriteType)
            FavoriteType.CLIP -> clipList.remove(asset.id, asset.favoriteType)
        }
    }

    override suspend fun addFavorite(asset: FavoriteAsset) {
        when (asset.favoriteType) {
            FavoriteType.MOVIE, FavoriteType.SERIES -> movieAndSeriesList.add(asset.id, asset.favoriteType)
            FavoriteType.CLIP -> clipList.add(asset.id, asset.favoriteType)
        }
    }
}
