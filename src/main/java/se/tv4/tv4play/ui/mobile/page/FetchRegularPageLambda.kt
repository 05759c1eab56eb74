/*
 * Loads the first section of a content page into the view model, either wiping the page state
 * first or keeping it and only marking it as loading. The loading flag is set before any network
 * call. The page is then fetched from panel offset zero, and the result goes to the view model for
 * a state update and for background series personalization. A RemoteApiException is passed to the
 * view model's failure handler.
 */
package se.tv4.tv4play.ui.mobile.page

import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.ui.common.page.models.ContentPageState

internal class FetchRegularPageLambda(
    private val reset: Boolean,
    private val viewModel: MobileContentPageViewModel,
) {
    suspend operator fun invoke() {
        try {
            if (reset) {
                // Clearing currentPage here means every reset also triggers the favorites reload
                // below.
                viewModel.currentPage = null
                viewModel.fadeProgress = 0f
                viewModel.pageState.value = ContentPageState.INITIAL.copy(isLoading = true)
            } else {
                viewModel.pageState.value = viewModel.pageState.value.copy(isLoading = true, error = null)
            }
            // Nothing loaded yet, so reload before fetching the page
            if (viewModel.currentPage == null) {
                viewModel.favoritesService.reload()
            }
            viewModel.pageApi.fetchPageSection(
                pageId = viewModel.config.pageId,
                panelOffset = 0,
                panelItemLimit = viewModel.config.panelLimits.panelItemLimit,
            ).let {
                viewModel.updatePageState(it)
                viewModel.updateSinglePanelsWithPersonalizedSeriesAsync(it)
            }
        } catch (exception: RemoteApiException) {
            viewModel.onPageLoadFailed(exception)
        }
    }
}
