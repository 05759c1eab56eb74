/*
 * Handles a tap on a sport event result in search: it tracks the click, opens the content detail
 * screen for the event via CdpLauncher and then adds it to the search history under SPORT_EVENT.
 * The caller gets back a copy of the state with the service's history, or the same state if the
 * service returns null.
 */
package se.tv4.tv4play.ui.mobile.search.actions

import android.content.Context
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryType
import se.tv4.tv4play.services.search.SearchService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.services.tracking.events.SearchEvent
import se.tv4.tv4play.services.tracking.events.SearchNoInputSection
import se.tv4.tv4play.services.tracking.events.createSearchEvent
import se.tv4.tv4play.services.tracking.events.getSearchTypes
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.search.SearchUiState
import se.tv4.tv4play.ui.mobile.search.common.SearchItem

class SearchSportEventClickAction(
    private val searchService: SearchService,
    private val trackingManager: TrackingManager,
) {

    suspend fun onClick(
        context: Context,
        state: SearchUiState,
        item: SearchItem.SearchSportEventItem,
        clickEvent: ClickEvent?,
        isQueryBlank: Boolean,
        commonPosition: Int,
    ): SearchUiState {
        // Only sent when the caller supplies a click event.
        clickEvent?.let { trackingManager.trackEvent(it) }
        when {
            // A null or blank query falls to the no-input branch, which always reports the HISTORY
            // section with size 10, like the clip and page actions.
            !item.searchQuery.isNullOrBlank() -> {
                trackingManager.trackSearchEvent(
                    createSearchEvent(
                        searchQuery = item.searchQuery,
                        assetId = item.asset.id,
                        assetType = ListSearchTypes.SPORT_EVENT,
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
                        type = ListSearchTypes.SPORT_EVENT,
                        index = item.index,
                        section = SearchNoInputSection.HISTORY,
                        historySize = 10,
                    ),
                )
            }
        }
        val asset = item.asset
        // Navigation happens before the history call, so the detail screen opens even if the
        // history update then fails or returns null.
        CdpLauncher.launch(context, asset.id)
        val result = searchService.addHistoryItem(
            id = asset.id,
            type = SearchHistoryType.SPORT_EVENT,
            limit = 10,
        )

        // Null keeps the existing history.
        return result?.let { state.copy(history = result) } ?: state
    }
}
