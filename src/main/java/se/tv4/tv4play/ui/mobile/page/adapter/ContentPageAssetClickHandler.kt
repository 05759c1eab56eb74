/*
 * Routes a clicked asset to the adapter's callbacks: a news asset opens the news page unless that
 * page is already shown, and every other click opens the asset as a program.
 */
package se.tv4.tv4play.ui.mobile.page.adapter

import se.tv4.tv4play.domain.model.content.page.PageType

class ContentPageAssetClickHandler(
    private val adapter: ContentPageAdapter,
) : Function3<String, String, String?, Unit> {
    override fun invoke(
        assetId: String,
        @Suppress("UNUSED_PARAMETER") title: String,
        assetType: String?,
    ) {
        // The title is not used, so a null asset type always falls through to opening the program.
        val openNewsPage = assetType == "news" && adapter.currentPageId != "news"
        val callbacks = adapter.callbacks
        if (openNewsPage) {
            callbacks.onOpenPage("news", PageType.REGULAR_PAGE, null)
        } else {
            callbacks.onOpenProgram(assetId)
        }
    }
}
