/*
 * Lays out asset cards in a four-column grid backed by a GRID-mode TV4AssetAdapter, passing the
 * focus callback and panel metadata on to it.
 */
package se.tv4.tv4play.ui.tv.lists.asset

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4playtab.R

class TV4AssetGridListView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0
) : TV4BasicListView(context, attributeSet, defStyleAttr) {

    private val adapter = TV4AssetAdapter(TV4AssetAdapter.Companion.ListType.GRID)

    init {
        layoutManager = GridLayoutManager(context, 4)
        setupItemDecorations(false)
        setAdapter(adapter)
        itemAnimator = null

        allowedDpadMoveViewIds = listOf(R.id.taskbar_navigation, R.id.list)
    }

    /**
     * Set this before items are laid out, since the adapter hands it to holders only when it
     * creates them.
     */
    fun setOnItemFocus(onItemFocus: ((position: Int) -> Unit)?) {
        adapter.onItemFocus = onItemFocus
    }

    fun setPanelMetaData(panelMetaData: PanelMetaData?) {
        // Compared with equals, so an equal value causes no rebind; otherwise every item is
        // rebound to pick up the new metadata.
        if (adapter.panelMetaData != panelMetaData) {
            adapter.panelMetaData = panelMetaData
            adapter.notifyItemRangeChanged(ZERO, adapter.itemCount)
        }
    }

    companion object {
        const val ZERO = 0
    }
}
