/*
 * Helpers that turn search-screen state into tracking data. They choose list or grid click events
 * and view types from items per row, map tab indexes and asset filters to sets of search types,
 * and convert those sets into lists of type names. All are pure functions with no shared state, so
 * callers can use them in any order.
 */
package se.tv4.tv4play.services.tracking.events

import se.tv4.tv4play.gatewayapi.graphql.type.ListSearchTypes
import se.tv4.tv4play.ui.tv.search.SearchAssetFilter

/**
 * One item per row is treated as a list; any other count, including zero or negatives, gives a
 * grid click that records that count, e.g. itemsPerRow 4 gives SearchGridClick with itemsPerRow =
 * 4.
 */
internal fun createSearchEvent(
  searchQuery: String,
  assetId: String,
  assetType: ListSearchTypes,
  assetIndex: Int,
  searchTypes: Set<ListSearchTypes>,
  itemsPerRow: Int
): SearchEvent =
  when (itemsPerRow) {
    1 -> SearchEvent.SearchListClick(
      query = searchQuery,
      id = assetId,
      type = assetType,
      index = assetIndex,
      types = searchTypes
    )

    else -> SearchEvent.SearchGridClick(
      query = searchQuery,
      id = assetId,
      type = assetType,
      index = assetIndex,
      types = searchTypes,
      itemsPerRow = itemsPerRow
    )
  }

/**
 * programsOnly takes priority over the tab index. For example, tab 3 with programsOnly false gives
 * {SPORT_EVENT}, and with programsOnly true gives {SERIES, MOVIE}.
 */
internal fun getSearchTypes(tabIndex: Int, programsOnly: Boolean): Set<ListSearchTypes> =
  if (programsOnly) {
    setOf(
      ListSearchTypes.SERIES,
      ListSearchTypes.MOVIE
    )
  } else {
    when (tabIndex) {
      0 -> setOf(
        ListSearchTypes.SERIES,
        ListSearchTypes.MOVIE,
        ListSearchTypes.CLIP,
        ListSearchTypes.SPORT_EVENT,
        ListSearchTypes.PAGE
      )

      1 -> setOf(
        ListSearchTypes.SERIES,
        ListSearchTypes.MOVIE
      )

      2 -> setOf(ListSearchTypes.CLIP)

      3 -> setOf(ListSearchTypes.SPORT_EVENT)

      4 -> setOf(ListSearchTypes.PAGE)

      else -> emptySet()
    }
  }

/**
 * Uses the same one-per-row rule as createSearchEvent, so the view type and the click event agree.
 * Each grid call builds a new GridSearchViewType.
 */
internal fun createSearchViewType(itemsPerRow: Int): SearchViewType =
  when (itemsPerRow) {
    1 -> ListSearchViewType
    else -> GridSearchViewType()
  }

internal fun ListSearchTypes.toSearchType() = when (this) {
  ListSearchTypes.CLIP -> SearchType.CLIP
  ListSearchTypes.MOVIE -> SearchType.MOVIE
  ListSearchTypes.PAGE -> SearchType.PAGE
  ListSearchTypes.SERIES -> SearchType.SERIES
  ListSearchTypes.SPORT_EVENT -> SearchType.SPORT_EVENT
  ListSearchTypes.UNKNOWN__ -> SearchType.UNKNOWN
}

/**
 * Names follow the set's iteration order, which for setOf is insertion order. {SERIES, MOVIE} from
 * getSearchTypes therefore lists series first, while the same types from getFilterSearchTypes list
 * movie first.
 */
internal fun Set<ListSearchTypes>.toSearchTypeNames(): ArrayList<String> {
  return this.map { it.toSearchType().value }.toCollection(ArrayList())
}

internal fun getFilterSearchTypes(filter: SearchAssetFilter, programsOnly: Boolean): Set<ListSearchTypes> =
  when (filter) {
    // Only ALL depends on programsOnly; every other filter returns a fixed set.
    SearchAssetFilter.ALL -> if (programsOnly) setOf(
      ListSearchTypes.MOVIE,
      ListSearchTypes.SERIES
    ) else setOf(
      ListSearchTypes.MOVIE,
      ListSearchTypes.SERIES,
      ListSearchTypes.CLIP,
      ListSearchTypes.SPORT_EVENT,
      ListSearchTypes.PAGE
    )

    SearchAssetFilter.PROGRAMS -> setOf(
      ListSearchTypes.MOVIE,
      ListSearchTypes.SERIES
    )

    SearchAssetFilter.CLIPS -> setOf(ListSearchTypes.CLIP)
    SearchAssetFilter.SPORT_EVENTS -> setOf(ListSearchTypes.SPORT_EVENT)
    SearchAssetFilter.PAGES -> setOf(ListSearchTypes.PAGE)
  }

internal fun getFilterGridColumns(selectedAssetFilter: SearchAssetFilter): Int =
  when (selectedAssetFilter) {
    // Clips get three columns and every other filter gets four.
    SearchAssetFilter.CLIPS -> 3
    else -> 4
  }
