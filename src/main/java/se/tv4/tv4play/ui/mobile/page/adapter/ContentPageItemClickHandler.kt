/*
 * Turns an untyped four-argument click into a page or player callback on the adapter, and casts
 * each argument by the kind fixed when the handler is built.
 */
package se.tv4.tv4play.ui.mobile.page.adapter

import se.tv4.tv4play.domain.model.content.page.PageType

// KIND_OPEN_PAGE opens a page; any other kind opens the clicked panel asset.
class ContentPageItemClickHandler(
    private val kind: Int,
    private val adapter: ContentPageAdapter,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            ContentPageItemClickHandler.KIND_OPEN_PAGE -> {
                val pageId = p1 as String
                val pageType = p2 as PageType
                val title = p3 as String
                // The fourth argument is cast only as a type check, so a value that is not a
                // String throws ClassCastException here.
                p4 as String
                adapter.callbacks.onOpenPage(pageId, pageType, title)
            }

            else -> {
                val assetId = p1 as String
                val panelId = p2 as String
                val panelTitle = p3 as String
                val allow4K = p4 as Boolean
                // Users who are not entitled always reach the player; entitled users reach it only
                // when the fourth argument is true.
                if (!adapter.isEntitled() || allow4K) {
                    adapter.callbacks.onOpenPlayer(assetId, panelId, panelTitle)
                }
            }
        }
    }

    companion object {
        const val KIND_OPEN_PAGE = 0
    }
}
