/*
 * Handles a tap on a page result in search: it sends one search tracking event, opens the page in
 * SearchContentPageActivity, then adds the page to the search history. Unlike the clip and program
 * actions it takes no ClickEvent, so no generic click event is sent. The returned state carries
 * the service's new history, or is the input state when that is null.
 */
package se.tv4.tv4play.ui.mobile.search.actions

import android.content.Context
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryType
import se.tv4.tv4play.services.search.SearchService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.SearchEvent
import se.tv4.tv4play.services.tracking.events.SearchNoInputSection
import se.tv4.tv4play.services.tracking.events.createSearchEvent
import se.tv4.tv4play.services.tracking.events.getSearchTypes
import se.tv4.tv4play.ui.mobile.search.SearchUiState
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4play.ui.mobile.search.pages.SearchContentPageActivity

class SearchPageClickAction(
    private val searchService: SearchService,
    private val trackingManager: TrackingManager,
) {

    suspend fun onClick(
        context: Context,
        state: SearchUiState,
        item: SearchItem.SearchPageItem,
        isQueryBlank: Boolean,
        commonPosition: Int,
    ): SearchUiState {
        when {
            // Null, empty or whitespace queries take the no-input branch, which always reports the
            // HISTORY section with size 10.
            !item.searchQuery.isNullOrBlank() -> {
                trackingManager.trackSearchEvent(
                    createSearchEvent(
                        searchQuery = item.searchQuery,
                        assetId = item.asset.id,
                        assetType = ListSearchTypes.PAGE,
                        assetIndex = item.index,
                        searchTypes = getSearchTypes(state.tabPosition, isQueryBlank),
                        itemsPerRow = commonPosition,
                    ),
                )
            }

            else -> {
                trackingManager.trackSearchEvent(
                    SearchEvent.SearchNoInputClick(
                        id = item.asset.id,
                        type = ListSearchTypes.PAGE,
                        index = item.index,
                        section = SearchNoInputSection.HISTORY,
                        historySize = 10,
                    ),
                )
            }
        }
        val asset = item.asset
        // Passes the asset's own type id and title, unlike the program action's override path,
        // which uses REGULAR_PAGE and an empty title.
        SearchContentPageActivity.start(
            context = context,
            pageId = asset.id,
            pageTypeId = asset.type.id,
            pageTitle = asset.title,
        )
        val result = searchService.addHistoryItem(
            id = item.asset.id,
            type = SearchHistoryType.PAGE,
            limit = 10,
        )
        // A null result from the service leaves the history unchanged.
        return result?.let { state.copy(history = result) } ?: state
    }
}
