/*
 * A four-column grid of sport event cards built on the basic TV list view. It owns a GRID-layout
 * adapter and exposes that adapter's focus callback and panel metadata as its own properties.
 * Setting new panel metadata rebinds every row so impressions carry the new value.
 */
package se.tv4.tv4play.ui.tv.lists.sportevent

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import se.tv4.tv4play.R
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4play.ui.tv.lists.sportevent.TV4SportEventAdapter.Companion.LayoutType

class TV4SportEventGridListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TV4BasicListView(
    context,
    attributeSet,
    defStyleAttr,
) {

    companion object

    private val adapter = TV4SportEventAdapter(LayoutType.GRID)

    /**
     * Passes straight to the adapter, which hands it to holders only as they are created.
     */
    var onItemFocus: ((Int) -> Unit)?
        get() = adapter.onItemFocus
        set(value) {
            adapter.onItemFocus = value
        }

    var panelMetaData: PanelMetaData?
        get() = adapter.panelMetaData
        set(value) {
            // An unchanged value is skipped. A new one triggers a rebind of all rows from 0 to
            // itemCount, because holders only read metadata when bound.
            if (adapter.panelMetaData != value) {
                adapter.panelMetaData = value
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }

    /**
     * Four columns of STRETCH cards, since the adapter here always uses GRID layout.
     */
    init {
        val numberOfColumns = 4
        layoutManager = GridLayoutManager(context, numberOfColumns)
        setupItemDecorations(false)
        setAdapter(adapter)
        allowedDpadMoveViewIds = listOf(R.id.sport_event_recycler_view, R.id.sport_events_place_holder)
    }
}
