/*
 * Flips an asset's favorite status through the favorites service and tracks a matching add or
 * remove event under the page's tracking name. The page state is then rebuilt from the loaded
 * page, if there is one. A RemoteApiException is only logged, which skips both the tracking and
 * the rebuild.
 */
package se.tv4.tv4play.ui.mobile.page

import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.favorite.FavoriteAsset
import se.tv4.tv4play.services.tracking.events.FavoriteEvent
import timber.log.Timber

internal class ToggleIsFavoriteLambda(
    private val isFavorite: Boolean,
    private val viewModel: MobileContentPageViewModel,
    private val asset: FavoriteAsset,
) {
    suspend operator fun invoke() {
        try {
            // isFavorite is the status before the toggle, so true removes the asset and false adds
            // it.
            if (isFavorite) {
                viewModel.favoritesService.removeFavorite(asset)
                viewModel.trackingManager.trackEvent(
                    FavoriteEvent.RemoveFavoriteEvent(
                        pageName = viewModel.config.pageTrackingName,
                        assetId = asset.id,
                    ),
                )
            } else {
                // The asset is not a favorite yet, so it is added, and the add event is tracked.
                viewModel.favoritesService.addFavorite(asset)
                viewModel.trackingManager.trackEvent(
                    FavoriteEvent.AddFavoriteEvent(
                        pageName = viewModel.config.pageTrackingName,
                        assetId = asset.id,
                    ),
                )
            }
            // Rebuild the page state from the current page
            viewModel.currentPage?.let { viewModel.updatePageState(it) }
        } catch (exception: RemoteApiException) {
            // The exception is not rethrown, so callers see no error and the page state keeps its
            // previous favorite status.
            Timber.e(exception, "Failed to toggle favorite ${asset.id}")
        }
    }
}
