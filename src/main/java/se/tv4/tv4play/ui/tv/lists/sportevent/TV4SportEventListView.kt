/*
 * A list of sport event cards built on the basic TV list view, backed by a LIST-layout adapter.
 * Its properties are passed through to that adapter: the focus callback, the card size override
 * and the panel metadata, here named panelTracking. Only a change of panel metadata rebinds
 * existing rows.
 */
package se.tv4.tv4play.ui.tv.lists.sportevent

import android.content.Context
import android.util.AttributeSet
import se.tv4.tv4play.R
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4play.ui.tv.lists.sportevent.TV4SportEventAdapter.Companion.LayoutType

class TV4SportEventListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TV4BasicListView(
    context,
    attributeSet,
    defStyleAttr,
) {

    private val adapter = TV4SportEventAdapter(LayoutType.LIST)

    var onItemFocus: ((Int) -> Unit)?
        get() = adapter.onItemFocus
        set(value) {
            adapter.onItemFocus = value
        }

    /**
     * No rebind happens here. The adapter reads this only when it creates a holder, so set it
     * before rows are created for it to apply to every card.
     */
    var cardSizeOverride: TV4FullDescriptionCard.TV4FullDescriptionCardSize?
        get() = adapter.cardSizeOverride
        set(value) {
            adapter.cardSizeOverride = value
        }

    /**
     * Works like the grid's panelMetaData: an equal value does nothing, and a new one rebinds
     * every row so that holders rebuild their asset metadata.
     */
    var panelTracking: PanelMetaData?
        get() = adapter.panelMetaData
        set(value) {
            if (adapter.panelMetaData != value) {
                adapter.panelMetaData = value
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }

    init {
        setAdapter(adapter)
        allowedDpadMoveViewIds = listOf(R.id.sport_event_recycler_view, R.id.sport_events_place_holder)
    }
}
