/*
 * Loads the alphabetical programs page from offset 0 and hands it to updatePageState. A
 * RemoteApiException from the fetch goes to onPageLoadFailed.
 */
package se.tv4.tv4play.ui.mobile.page

import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.ui.common.page.models.ContentPageState

internal suspend fun MobileContentPageViewModel.runFetchAlphabeticalProgramsPage(reset: Boolean) {
    try {
        // A reset drops the current page and fade progress and starts again from INITIAL with
        // loading on. Otherwise the existing state keeps its data, with loading set and any
        // earlier error cleared.
        if (reset) {
            currentPage = null
            fadeProgress = 0f
            pageState.value = ContentPageState.INITIAL.copy(isLoading = true)
        } else {
            pageState.value = pageState.value.copy(isLoading = true, error = null)
        }

        // The fetch always starts at 0, so a call without reset reloads the first page rather than
        // appending to it.
        val startPage = 0
        val refreshedPage =
            pageApi.fetchAlphabeticalProgramsPage(
                offset = startPage,
                limit = config.panelLimits.programItemLimit,
            )
        updatePageState(refreshedPage)
    } catch (e: RemoteApiException) {
        onPageLoadFailed(e)
    }
}
