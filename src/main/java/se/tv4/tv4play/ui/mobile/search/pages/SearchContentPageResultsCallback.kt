/*
 * Turns each search UI state into page items for the results grid and hands them to the fragment's
 * adapter, which diffs them against the shown list.
 */
package se.tv4.tv4play.ui.mobile.search.pages

import androidx.lifecycle.Observer
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.ui.mobile.search.SearchUiState
import se.tv4.tv4play.ui.mobile.search.common.SearchItem

class SearchContentPageResultsCallback(
  val fragment: SearchContentPageResultsFragment
) : Observer<SearchUiState> {

  override fun onChanged(value: SearchUiState) {
    val searchQuery = value.searchState.query
    // Non-Page results are dropped before indexing, so indices count pages only; missing results
    // give an empty list.
    val searchPages = value.searchState.typedListResults?.pages?.items.orEmpty()
      .filterIsInstance<Page>().mapIndexed { i: Int, asset: Page ->
        SearchItem.SearchPageItem(
          asset,
          i,
          searchQuery
        )
      }
    (fragment.binding!!.resultList.adapter as? SearchContentPagesAdapter)
      ?.submitList(searchPages)
  }
}
