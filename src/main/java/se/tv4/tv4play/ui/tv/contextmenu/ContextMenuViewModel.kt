/*
 * Backs the TV context menu with suspend wrappers around the remote calls for favorites,
 * continue-watching and personalized series data. Each wrapper catches RemoteApiException, logs it
 * and returns a failure value (false, null, or a pair starting with false) instead of throwing.
 * Other exception types are not caught and reach the caller. Adding and removing a favorite also
 * send a tracking event built from pageName, which is read at that moment.
 */
package se.tv4.tv4play.ui.tv.contextmenu

import androidx.lifecycle.ViewModel
import se.tv4.tv4play.api.clientgateway.ContinueWatchingApi
import se.tv4.tv4play.api.clientgateway.PersonalizedMediaApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.domain.model.content.series.SeriesWithPersonalizedContent
import se.tv4.tv4play.services.favorites.FavoritesService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.FavoriteEvent
import timber.log.Timber

class ContextMenuViewModel(
    private val continueWatchingApi: ContinueWatchingApi,
    val favoritesService: FavoritesService,
    private val personalizedMedaApi: PersonalizedMediaApi,
    val userStore: UserStore,
    private val trackingManager: TrackingManager,
) : ViewModel() {
    /**
     * pageName must be set before addFavorite or removeFavorite runs, because both read it when
     * building their tracking event.
     */
    var pageName: String? = null

    suspend fun addFavorite(favoriteAsset: FavoriteAsset): Boolean {
        return try {
            favoritesService.addFavorite(favoriteAsset)
            // Tracking runs only after the service call succeeds; a missing pageName is sent as
            // an empty string.
            trackingManager.trackEvent(
                FavoriteEvent.AddFavoriteEvent(
                    pageName = pageName.orEmpty(),
                    assetId = favoriteAsset.id,
                ),
            )
            true
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to add favorite ${favoriteAsset.id}")
            false
        }
    }

    /**
     * Returns true whenever the API call completes without a RemoteApiException. Nothing from its
     * result is inspected.
     */
    suspend fun deleteFromContinueWatching(id: String): Boolean =
        try {
            continueWatchingApi.removeFromContinueWatchingList(entryId = id)
            true
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to delete entry $id from continue watching")
            false
        }

    /**
     * Returns null on a RemoteApiException. Callers must also allow for null, since that is the
     * declared return type.
     */
    suspend fun fetchSeriesWithPersonalizedContent(assetId: String): SeriesWithPersonalizedContent? {
        return try {
            personalizedMedaApi.fetchSeriesWithPersonalizedContent(assetId)
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to fetch series with personalized content")
            null
        }
    }

    /**
     * The first value reports whether the call succeeded, and the second is the entryId from the
     * response. The second value can be null even on success: a null response gives (true, null),
     * so callers must branch on the first value.
     */
    suspend fun markVideoAsSeen(assetId: String): Pair<Boolean, String?> =
        try {
            val entryId =
                continueWatchingApi.markAsSeen(assetId)?.entryId
            Pair(true, entryId)
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to mark asset $assetId as seen")
            Pair(false, null)
        }

    /**
     * Mirrors addFavorite: the removal event is tracked only after the service call returns, and
     * failure yields false with nothing tracked.
     */
    suspend fun removeFavorite(favoritableMedia: FavoriteAsset): Boolean {
        return try {
            favoritesService.removeFavorite(favoritableMedia)
            trackingManager.trackEvent(
                FavoriteEvent.RemoveFavoriteEvent(
                    pageName = pageName.orEmpty(),
                    assetId = favoritableMedia.id,
                ),
            )
            true
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to remove favorite ${favoritableMedia.id}")
            false
        }
    }
}
