/*
 * Handles a tap on a movie or series result in search: it tracks the click, opens either the
 * content detail screen or an override page, and records the item in search history. A when on the
 * asset's class picks a pair of list-search and history types that both tracking and the history
 * call use; any other asset ends the method with the state unchanged. With no query, the tracked
 * section is chosen by comparing the item's section title to localized strings.
 */
package se.tv4.tv4play.ui.mobile.search.actions

import android.content.Context
import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.series.Series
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
import se.tv4.tv4play.ui.mobile.search.pages.SearchContentPageActivity

class SearchProgramClickAction(
    private val searchService: SearchService,
    private val trackingManager: TrackingManager,
) {

    suspend fun onClick(
        context: Context,
        state: SearchUiState,
        item: SearchItem.SearchProgramItem,
        clickEvent: ClickEvent?,
        isQueryBlank: Boolean,
        commonPosition: Int,
    ): SearchUiState {
        // Sent before the asset type is checked, so it goes out even when the method then returns
        // early.
        clickEvent?.let { trackingManager.trackEvent(it) }

        // Example: a Series asset gives SERIES to SERIES; first is the tracked type, second the
        // history type.
        val pair = when (item.asset) {
            is Movie -> {
                ListSearchTypes.MOVIE to SearchHistoryType.MOVIE
            }

            is Series -> {
                ListSearchTypes.SERIES to SearchHistoryType.SERIES
            }

            else -> null
        }
        // For assets that are neither Movie nor Series nothing is tracked beyond the click event,
        // no screen opens and history is untouched.
        if (pair == null) {
            return state
        }
        when {
            !item.searchQuery.isNullOrBlank() -> {
                trackingManager.trackSearchEvent(
                    createSearchEvent(
                        searchQuery = item.searchQuery,
                        assetId = item.asset.id,
                        assetType = pair.first,
                        assetIndex = item.index,
                        searchTypes = getSearchTypes(state.tabPosition, isQueryBlank),
                        itemsPerRow = commonPosition,
                    ),
                )
            }

            else -> {
                // The title is matched against localized resource strings, so it must equal one of
                // them exactly in the current locale; any other title returns early with no search
                // event, navigation or history update.
                val newSectionName = when (item.sectionTitle) {
                    context.getString(R.string.search_populars) -> {
                        SearchNoInputSection.POPULAR
                    }

                    context.getString(R.string.search_history) -> {
                        SearchNoInputSection.HISTORY
                    }

                    else -> {
                        return state
                    }
                }
                trackingManager.trackSearchEvent(
                    SearchEvent.SearchNoInputClick(
                        id = item.asset.id,
                        type = pair.first,
                        index = item.index,
                        section = newSectionName,
                        historySize = 10,
                    ),
                )
            }
        }
        val asset = item.asset
        // A series with a detail override page opens that regular page with an empty title; movies
        // and series without one open the content detail screen.
        val genre = (asset as? Series)?.cdpOverridePageId
        if (genre == null) {
            CdpLauncher.launch(context, asset.id)
        } else {
            SearchContentPageActivity.start(
                context = context,
                pageId = genre,
                pageTypeId = PageType.REGULAR_PAGE.id,
                pageTitle = "",
            )
        }

        // Uses pair.second, so movies and series are stored under their own history types, with
        // limit 10.
        val result = searchService.addHistoryItem(
            id = asset.id,
            type = pair.second,
            limit = 10,
        )

        // A null result keeps the previous history.
        return result?.let { state.copy(history = result) } ?: state
    }
}
