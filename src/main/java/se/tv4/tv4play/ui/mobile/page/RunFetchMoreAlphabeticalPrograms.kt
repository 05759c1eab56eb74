/*
 * Appends the next alphabetical programs page to the current page when its pagination reports more
 * items, merging the fetched page into the page already held.
 */
package se.tv4.tv4play.ui.mobile.page

import se.tv4.tv4play.api.util.RemoteApiException
import timber.log.Timber

internal suspend fun MobileContentPageViewModel.runFetchMoreAlphabeticalPrograms() {
    // Without a current page there is no offset to continue from, so the call only logs a warning
    // and returns.
    val page =
        currentPage ?: run {
            Timber.w("Could not fetch more programs for undefined page")
            return
        }

    try {
        if (!page.content.pagination.hasMore) {
            return
        }
        val nextPage = page.content.pagination.nextOffset
        val nextPageList =
            pageApi.fetchAlphabeticalProgramsPage(
                offset = nextPage,
                limit = config.panelLimits.programItemLimit,
            )
        // currentPage is read again after the suspending fetch so that the merge uses the latest
        // page, with the page captured earlier as a fallback.
        updatePageState(nextPageList.mergePage(currentPage ?: page))
    } catch (e: RemoteApiException) {
        onPageLoadFailed(e)
    }
}
