/*
 * Shows clips in a three-column grid backed by a GRID-mode TV4ClipAdapter. Callers set the focus
 * callback and the panel tracking data through this view, which forwards them to the adapter.
 */
package se.tv4.tv4play.ui.tv.lists.clip

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager

import kotlin.jvm.JvmOverloads

import se.tv4.tv4play.R
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView

class TV4ClipGridListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) :
    TV4BasicListView(context, attrs, defStyle) {
    internal val clipAdapter = TV4ClipAdapter(useWaterMarkOnSelectedItem, TV4ClipAdapter.Companion.ListType.GRID)

    init {
        layoutManager = GridLayoutManager(context, 3)
        setupItemDecorations(false)
        adapter = clipAdapter

        allowedDpadMoveViewIds = listOf(
                R.id.item_card_container,
                R.id.tv_viewall_card_container
            )
    }

    fun setOnItemFocus(action: ((Int) -> Unit)? = null) {
        clipAdapter.onItemFocus = action
    }

    fun setPanelTracking(data: PanelMetaData?) {
        // Equal data is skipped to avoid a full rebind. When the data changes, every row is
        // rebound so each holder rebuilds its asset metadata from the new panel data.
        if (clipAdapter.panelMetaData != data) {
            clipAdapter.panelMetaData = data
            clipAdapter.notifyItemRangeChanged(0, clipAdapter.itemCount)
        }
    }
}
