/*
 * Fills a TV lazy list. It converts the page into carousel rows using the activity, then emits one
 * FallbackPageHeaderRow item per row. Each item gets the full row list, the page, the header flag,
 * the close-button focus requester, the list state, the coroutine scope and the click handler. A
 * null page or an empty row list emits no items.
 */
package se.tv4.tv4play.ui.tv.fallback

import androidx.compose.ui.focus.FocusRequester
import androidx.tv.foundation.lazy.list.TvLazyListScope
import androidx.tv.foundation.lazy.list.TvLazyListState
import androidx.tv.foundation.lazy.list.itemsIndexed
import kotlinx.coroutines.CoroutineScope
import se.tv4.tv4play.domain.model.content.fallback.FallbackPage
import se.tv4.tv4play.domain.model.content.fallback.FallbackPageRowItem
import se.tv4.tv4play.domain.model.content.fallback.toCarouselRows

class FallbackPageListContent(
  private val page: FallbackPage?,
  private val activity: TvFallbackActivity,
  private val showHeader: Boolean,
  private val closeButtonFocusRequester: FocusRequester,
  private val listState: TvLazyListState,
  private val coroutineScope: CoroutineScope,
  private val onItemClick: (FallbackPageRowItem) -> Unit,
): (TvLazyListScope) -> Unit {
  override fun invoke(
    lazyListScope: TvLazyListScope
  ) {
    val carouselRows = page?.toCarouselRows(activity)

    if (!carouselRows.isNullOrEmpty()) {
      // The index is unused, and each item receives the whole row list along with its own row.
      lazyListScope.itemsIndexed(carouselRows) { _, carouselRow ->
        FallbackPageHeaderRow(
          carouselRows,
          activity,
          page,
          showHeader,
          closeButtonFocusRequester,
          listState,
          coroutineScope,
          carouselRow,
          onItemClick,
        )
      }
    }
  }
}
