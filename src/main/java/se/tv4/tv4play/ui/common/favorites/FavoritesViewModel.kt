/*
 * ViewModel that puts the favorites service behind the UI: it starts and cancels loads, adds and
 * removes favorites, and answers whether an asset is already a favorite. Add and remove run as
 * coroutines in viewModelScope and send a tracking event only after the service call returns. If
 * the call throws RemoteApiException, the failure is only logged. The favorite check reads
 * whatever program and clip state the service holds at that moment.
 */
package se.tv4.tv4play.ui.common.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.services.favorites.FavoritesService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.FavoriteEvent
import se.tv4.tv4play.services.util.RequestState
import timber.log.Timber

class FavoritesViewModel(
    val favoritesService: FavoritesService,
    internal val userStore: UserStore,
    private val trackingManager: TrackingManager,
) : ViewModel() {

    /**
     * Read when each add or remove finishes, so setting it changes the page name of later events
     * only.
     */
    var trackingParams: TrackingParams? = null

    data class TrackingParams(val pageName: String)

    fun isLoggedIn() = userStore.user.isLoggedIn()

    fun loadFavorites() {
        favoritesService.reloadClips()
    }

    override fun onCleared() {
        // Stops the service's fetches when this ViewModel is destroyed.
        favoritesService.cancelFetches()
    }

    fun addFavorite(favoriteAsset: FavoriteAsset) {
        viewModelScope.launch {
            try {
                favoritesService.addFavorite(favoriteAsset)
                // Reached only if addFavorite did not throw, so a failed add sends no event;
                // exceptions other than RemoteApiException are not caught here.
                val pageName: String = trackingParams?.pageName ?: ""
                trackingManager.trackEvent(FavoriteEvent.AddFavoriteEvent(pageName, favoriteAsset.id))
            } catch (e: RemoteApiException) {
                Timber.e(e, "Failed to add favorite ${favoriteAsset.id}")
            }
        }
    }

    fun removeFavorite(favoriteAsset: FavoriteAsset) {
        viewModelScope.launch {
            try {
                favoritesService.removeFavorite(favoriteAsset)
                val pageName: String = trackingParams?.pageName ?: ""
                trackingManager.trackEvent(FavoriteEvent.RemoveFavoriteEvent(pageName, favoriteAsset.id))
            } catch (e: RemoteApiException) {
                Timber.e(e, "Failed to remove favorite ${favoriteAsset.id}")
            }
        }
    }

    /**
     * Looks the asset up among the favorites loaded so far; before they have loaded it reads as
     * not a favorite.
     */
    fun isFavorite(favoriteAsset: FavoriteAsset): Boolean = listOf(favoritesService.getProgramFavorites(), favoritesService.clipFavorites)
        .any { (it.value as? RequestState.Success)?.data?.any { it.id == favoriteAsset.id } == true }

    fun stopListening() {
        favoritesService.reloadPrograms()
    }
}
