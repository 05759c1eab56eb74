/*
 * Keeps a paged list of favorite assets loaded from FavoritesApi and publishes every change as a
 * RequestState through LiveData. fetchMore starts an async page fetch in the given scope, asking
 * for up to 100 items and appending them to the stored result. add and remove cancel any running
 * fetch, then apply the API response to the current items. isFavorite waits for a running fetch,
 * checks the loaded items and pages further until it finds the id, reaches the end, or hits its
 * round limit. favoritesResult and fetchJob are mutable state shared by all these paths.
 */
package se.tv4.tv4play.services.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import se.tv4.tv4play.api.clientgateway.FavoritesApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.favorite.FavoriteType
import se.tv4.tv4play.domain.model.content.favorite.FavoritesResult
import se.tv4.tv4play.services.util.RequestState
import timber.log.Timber

/**
 * The FavoritesList keeps track of the fetching and adding/removing favorites.
 * It uses the FavoritesApi to fetch, add and remove favorite assets.
 * Exposes a LiveData object to observe the favorites list.
 */

class FavoritesList(private val favoritesApi: FavoritesApi, private val coroutineScope: CoroutineScope, private val filters: List<FavoriteType>?) {
    /**
     * Starts as Loading so observers see a loading state before the first fetch finishes.
     */
    private val requestState = MutableLiveData<RequestState<List<FavoriteAsset>>>(RequestState.Loading())
    val stateLiveData: LiveData<RequestState<List<FavoriteAsset>>> = requestState

    /**
     * Null means no page has loaded yet, so fetchMore starts at offset 0.
     */
    internal var favoritesResult: FavoritesResult? = null
    internal var fetchJob: Deferred<Unit>? = null

    private suspend fun favoriteOperation(block: suspend (List<FavoriteAsset>) -> List<FavoriteAsset>) {
        // Stop any in-progress fetch before modifying the list.
        fetchJob?.cancel()
        fetchJob = null

        val previousResult = favoritesResult
        val favorites = block(previousResult?.items ?: listOf())
        // If no page was loaded yet, favoritesResult stays null, so the next fetchMore still
        // starts at offset 0.
        this.favoritesResult = previousResult?.let { result -> result.copy(items = favorites) }
        // Sets value directly rather than posting it, so LiveData requires this call to run on the
        // main thread.
        requestState.value = RequestState.Success(favorites)
    }

    fun fetchMore(): Boolean {
        val previousResult = favoritesResult
        // Stops only after a loaded page reports no more items; before the first page it always
        // goes on to fetch.
        if (previousResult != null && !previousResult.hasMore) {
            return false
        }

        // A running fetch is not duplicated, but true is still returned.
        if (fetchJob?.isActive != true) {
            val nextOffset = previousResult?.nextOffset ?: 0
            fetchJob = coroutineScope.async {
                try {
                    val maxCount = 100
                    val newResult = favoritesApi.fetchFavorites(nextOffset, maxCount, filters)
                    // With 100 items loaded and nextOffset 100, a new page of 40 gives 140 items,
                    // while hasMore and nextOffset come from the new page.
                    val result = previousResult?.let {
                        val previousItems = it.items
                        val newItems = newResult.items
                        newResult.copy(items = previousItems + newItems)
                    } ?: newResult
                    this@FavoritesList.favoritesResult = result
                    requestState.postValue(RequestState.Success(result.items))
                } catch (apiException: RemoteApiException) {
                    Timber.e(apiException, "Failed to fetch favorites")
                    requestState.postValue(RequestState.Failure(apiException.message, apiException.cause))
                }
            }
        }

        return true
    }

    suspend fun add(id: String, type: FavoriteType) {
        favoriteOperation { favorites ->
            val response = favoritesApi.addFavorite(id, type)
            // The asset returned by the API is added at the end of the list.
            favorites + response
        }
    }

    suspend fun remove(id: String, type: FavoriteType) {
        favoriteOperation { favorites ->
            val response = favoritesApi.removeFavorite(id, type)
            // Removes the first item whose id matches the response; if none matches, the list
            // stays the same.
            val removed = favorites.firstOrNull { it.id == response.id }
            if (removed != null) favorites - removed else favorites
        }
    }

    suspend fun isFavorite(id: String): Boolean {
        // Limits the check to 20 rounds, so at most 20 further pages are fetched.
        var maxCount = 20
        while (maxCount > 0) {
            fetchJob?.join() // Wait for any in progress fetch
            if (favoritesResult?.items?.any { it.id == id } == true) {
                return true // Already in list
            }
            val newFetch = fetchMore()
            // fetchJob can be null here if add or remove cancelled and cleared it after fetchMore
            // started it.
            if (!newFetch || fetchJob == null) {
                return false
            }
            --maxCount
        }
        Timber.e(Exception("Max favorite check count reached"), "Failed to check isFavorite")
        return false
    }

    companion object
}
