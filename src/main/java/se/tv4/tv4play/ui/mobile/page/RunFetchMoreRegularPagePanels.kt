/*
 * Fetches the next section of panels for the configured page and merges it into the current page.
 * The new section is then passed to updateSinglePanelsWithPersonalizedSeriesAsync.
 */
package se.tv4.tv4play.ui.mobile.page

import se.tv4.tv4play.api.util.RemoteApiException
import timber.log.Timber

internal suspend fun MobileContentPageViewModel.runFetchMoreRegularPagePanels() {
    // The next panel offset comes from this page's pagination, so with no page loaded the call
    // only logs a warning and returns.
    val page =
        currentPage ?: run {
            Timber.w("Could not fetch more panels for undefined page")
            return
        }

    try {
        if (!page.content.pagination.hasMore) return
        val nextPage = page.content.pagination.nextOffset
        val nextPageSection =
            pageApi.fetchPageSection(
                pageId = config.pageId,
                panelOffset = nextPage,
                panelItemLimit = config.panelLimits.panelItemLimit,
            )
        // currentPage is read again after the suspending fetch, and the page captured at the start
        // serves only as a fallback.
        updatePageState(nextPageSection.mergePage(currentPage ?: page))
        updateSinglePanelsWithPersonalizedSeriesAsync(nextPageSection)
    } catch (e: RemoteApiException) {
        // When the fetch throws, the personalized update above is skipped.
        onPageLoadFailed(e)
    }
}
