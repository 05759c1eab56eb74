/*
 * Holds the services behind the engineering screen. It turns each My List addition into a
 * MyListResponse event, pushed through a shared flow for the fragment to display.
 */
package se.tv4.tv4play.ui.mobile.engineering

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.FavoritesApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.favorite.FavoriteType
import se.tv4.tv4play.services.offline.OfflineService

class EngineeringViewModel(
    val favoriteService: FavoritesApi,
    val offlineService: OfflineService
) : ViewModel() {

    /**
     * With one extra buffer slot and DROP_OLDEST, tryEmit never fails. A slow collector sees only
     * the latest pending result, and with no collector the event is dropped.
     */
    val mutableResponses = MutableSharedFlow<MyListResponse>(replay = 0, extraBufferCapacity = 1, BufferOverflow.DROP_OLDEST)
    val responses: SharedFlow<MyListResponse> = mutableResponses

    fun addAssetToMyList(assetId: String, type: FavoriteType) {
        viewModelScope.launch {
            try {
                favoriteService.addFavorite(assetId, type)
                mutableResponses.tryEmit(MyListResponse.AddToListSucceeded(assetId))
            } catch (e: RemoteApiException) {
                mutableResponses.tryEmit(MyListResponse.AddToListFailed(assetId, e))
            }
        }
    }
}
