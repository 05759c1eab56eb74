/*
 * Shows page items in a four-column grid through a TV4PagesAdapter in GRID mode, so each cell
 * fills its column width. The focus callback and panel metadata are passed on to the adapter,
 * which hands them to every view holder it binds.
 */
package se.tv4.tv4play.ui.tv.lists.page

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4playtab.R

@StabilityInferred(parameters = 0)
class TV4PageGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = defaultStyleRes
) : TV4BasicListView(context, attrs, defStyleAttr) {

    companion object {
        private const val defaultStyleRes = 0
    }

    val pagesAdapter = TV4PagesAdapter(TV4PagesAdapter.Companion.LayoutType.GRID)

    init {

        // Four columns; GRID cells are sized MATCH_PARENT, so each cell spans one column.
        layoutManager = GridLayoutManager(context, 4)
        setupItemDecorations(false)

        setAdapter(pagesAdapter)

        allowedDpadMoveViewIds = listOf(
                R.id.imageView,
                R.id.titleView
            )

    }

    fun setOnItemFocus(onItemFocus: ((Int) -> Unit)?) {
        pagesAdapter.onItemFocus = onItemFocus
    }

    fun setPanelMetaData(panelMetaData: PanelMetaData?) {
        // Items are diffed by id and equality, which ignores this metadata, so every item is
        // rebound to rebuild its impression data, but only when the value differs by equals.
        if (pagesAdapter.panelMetaData != panelMetaData) {
            pagesAdapter.panelMetaData = panelMetaData
            pagesAdapter.notifyItemRangeChanged(0, pagesAdapter.itemCount)
        }
    }

}
