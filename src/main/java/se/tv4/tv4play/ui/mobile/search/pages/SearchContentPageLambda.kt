/*
 * Maps an integer kind to a deferred action on a search content page fragment: kind 0 reads its
 * column count, any other kind asks its view model to load more pages.
 */
package se.tv4.tv4play.ui.mobile.search.pages

import se.tv4.tv4playtab.R

class SearchContentPageLambda(
    private val fragment: SearchContentPageResultsFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.resources.getInteger(R.integer.search_content_page_columns)
            else -> {
                fragment.viewModel.loadMorePages()
                Unit
            }
        }
    }
}
