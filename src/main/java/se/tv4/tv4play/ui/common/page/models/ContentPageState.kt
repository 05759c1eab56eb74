/*
 * Snapshot of a content page's title, toolbar style, items, loading and error status, load
 * metadata and background.
 */
package se.tv4.tv4play.ui.common.page.models

import androidx.annotation.ColorInt
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel

data class ContentPageState(
    val title: String,
    val toolbarType: ToolbarViewModel.ToolbarType,
    val items: List<Any>,
    val isLoading: Boolean,
    val error: Throwable?,
    val lastLoadedMetadata: ContentPageLastLoadedMetadata,
    @ColorInt val backgroundColor: Int?,
) {
    /**
     * Computed from items each time an instance is built, so copy with new items recomputes it. It
     * is not a constructor property, so equals ignores it.
     */
    val hasItems = items.isNotEmpty()

    companion object {
        val INITIAL = ContentPageState(
            title = "",
            toolbarType = ToolbarViewModel.ToolbarType.OPAQUE,
            items = emptyList(),
            isLoading = false,
            error = null,
            lastLoadedMetadata = ContentPageLastLoadedMetadata.EMPTY,
            backgroundColor = null
        )
    }
}
