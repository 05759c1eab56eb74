/*
 * Shows page items in a list through a TV4PagesAdapter in LIST mode, whose cells take a fixed
 * width from a dimension resource. The focus callback and panel metadata are passed on to the
 * adapter.
 */
package se.tv4.tv4play.ui.tv.lists.page

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4playtab.R

@StabilityInferred(parameters = 0)
class TV4PageListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : TV4BasicListView(context, attrs, defStyleAttr) {

    val pagesAdapter = TV4PagesAdapter(TV4PagesAdapter.Companion.LayoutType.LIST)

    init {
        setAdapter(pagesAdapter)
        allowedDpadMoveViewIds = listOf(R.id.imageView, R.id.titleView)
    }

    fun setOnItemFocus(onItemFocus: ((Int) -> Unit)?) {
        pagesAdapter.onItemFocus = onItemFocus
    }

    fun setPanelTracking(panelTracking: PanelMetaData?) {
        // Rebinds every item only when the metadata differs by equals, since the item diff ignores
        // it and each cell must rebuild its impression data.
        if (pagesAdapter.panelMetaData != panelTracking) {
            pagesAdapter.panelMetaData = panelTracking
            pagesAdapter.notifyItemRangeChanged(0, pagesAdapter.itemCount)
        }
    }

}
