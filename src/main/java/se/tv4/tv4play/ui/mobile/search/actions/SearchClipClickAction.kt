/*
 * Handles a tap on a clip result in search: it records tracking events, opens the player for the
 * clip, then stores the clip in the search history. The caller gets back a copy of the state
 * holding the history list the service returned, or the same state when the service returns null.
 */
package se.tv4.tv4play.ui.mobile.search.actions

import android.content.Context
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes
import se.tv4.tv4play.gatewayapi.graphql.type.SearchHistoryType
import se.tv4.tv4play.services.search.SearchService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.services.tracking.events.SearchEvent
import se.tv4.tv4play.services.tracking.events.SearchNoInputSection
import se.tv4.tv4play.services.tracking.events.createSearchEvent
import se.tv4.tv4play.services.tracking.events.getSearchTypes
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.mobile.search.SearchUiState
import se.tv4.tv4play.ui.mobile.search.common.SearchItem

class SearchClipClickAction(
    private val searchService: SearchService,
    private val trackingManager: TrackingManager,
    private val playerLauncher: PlayerLauncher,
) {

    suspend fun onClick(
        context: Context,
        state: SearchUiState,
        item: SearchItem.SearchClipItem,
        clickEvent: ClickEvent?,
        isQueryBlank: Boolean,
        commonPosition: Int,
    ): SearchUiState {
        // Sent only when the caller supplies a click event, and before the search event.
        clickEvent?.let { trackingManager.trackEvent(it) }
        when {
            // A null, empty or whitespace-only query such as "  " counts as no input.
            !item.searchQuery.isNullOrBlank() -> {
                trackingManager.trackSearchEvent(
                    createSearchEvent(
                        searchQuery = item.searchQuery,
                        assetId = item.asset.id,
                        assetType = ListSearchTypes.CLIP,
                        assetIndex = item.index,
                        searchTypes = getSearchTypes(state.tabPosition, isQueryBlank),
                        itemsPerRow = commonPosition,
                    ),
                )
            }

            else -> {
                // Without a query the click is always reported from the HISTORY section with
                // history size 10, the same number as the history limit below.
                trackingManager.trackSearchEvent(
                    SearchEvent.SearchNoInputClick(
                        id = item.asset.id,
                        type = ListSearchTypes.CLIP,
                        index = item.index,
                        section = SearchNoInputSection.HISTORY,
                        historySize = 10,
                    ),
                )
            }
        }
        // The player is launched before the history call, so playback opens even if that update
        // fails or returns null.
        playerLauncher.launch(
            context = context,
            assetId = item.asset.id,
            pagePanelSource = PagePanelSource.fromPageName("/search"),
        )
        val result = searchService.addHistoryItem(
            id = item.asset.id,
            type = SearchHistoryType.CLIP,
            limit = 10,
        )
        return result?.let { state.copy(history = result) } ?: state

    }
}
