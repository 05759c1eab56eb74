/*
 * Opens the clicked asset as a program through the adapter's callbacks and ignores the title.
 */
package se.tv4.tv4play.ui.mobile.page.adapter

class ContentPageAssetIdClickHandler(
    private val adapter: ContentPageAdapter,
) : Function2<String, String, Unit> {
    override fun invoke(assetId: String, title: String) {
        adapter.callbacks.onOpenProgram(assetId)
    }
}
