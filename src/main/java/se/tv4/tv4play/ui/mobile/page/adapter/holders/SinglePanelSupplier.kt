/*
 * The meaning of first and second depends on the variant. Variant 0 reads them as a
 * MultiSinglePanel and a PagerState. Any other variant reads them as a two-argument callback and a
 * SinglePanel.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import androidx.compose.foundation.pager.PagerState
import se.tv4.tv4play.domain.model.content.panel.MultiSinglePanel
import se.tv4.tv4play.domain.model.content.panel.SinglePanel

// Variant 0 returns the panel on the pager's current page, any other variant toggles the panel in My List.
internal class SinglePanelSupplier(
    private val variant: Int,
    private val first: Any,
    private val second: Any,
) : () -> Any {

    override fun invoke(): Any {
        return when (variant) {
            0 -> {
                val panel = first as MultiSinglePanel
                val pagerState = second as PagerState
                // The current page is used directly as an index into items. For example, page 2
                // with three items returns items[2]. A page at or beyond items.size throws, and so
                // does an item that is not a SinglePanel.
                val currentPage = pagerState.currentPage
                panel.items[currentPage] as SinglePanel
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onToggleMyListClick = first as (Any?, Any?) -> Any?
                val singlePanel = second as SinglePanel
                // The callback's result is discarded, so this variant always returns Unit.
                onToggleMyListClick(singlePanel.assetId, singlePanel.isFavorite)
                Unit
            }
        }
    }
}
