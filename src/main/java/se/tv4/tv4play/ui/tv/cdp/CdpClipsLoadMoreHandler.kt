package se.tv4.tv4play.ui.tv.cdp

import se.tv4.tv4play.services.loadmore.util.isNearEnd
import se.tv4.tv4play.ui.tv.lists.multiple.model.TV4MultipleListItem

/**
 * Receives the focused row index and item position; it returns silently when clips are not loaded
 * or the index is out of range.
 */
class CdpClipsLoadMoreHandler(
    private val activity: CdpClipsActivity
) : (TV4MultipleListItem, Int, Int) -> Unit {

    override fun invoke(item: TV4MultipleListItem, index: Int, itemPosition: Int) {
        val viewModel = activity.viewModel
        val panels = viewModel.clips ?: return
        val panel = panels.getOrNull(index) ?: return
        val content = panel.content
        // Fetch the next page once the focused clip is close to the end of the loaded ones.
        if (content.pagination.hasMore && isNearEnd(itemPosition, 3, content.items)) {
            viewModel.loadMoreClips(clipsPanel = panel, positionInList = index)
        }
    }
}
