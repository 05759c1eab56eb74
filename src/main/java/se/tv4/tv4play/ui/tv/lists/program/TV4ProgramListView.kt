/*
 * Shows program cards with a list-mode adapter and standard card size. The setters forward the
 * focus callback and the panel tracking data to that adapter. Only the base view's own layout
 * setup is used, because no layout manager is set here.
 */
package se.tv4.tv4play.ui.tv.lists.program

import android.content.Context
import android.util.AttributeSet
import se.tv4.tv4play.R
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView

class TV4ProgramListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = defaultFlags
) : TV4BasicListView(context, attributeSet, defStyleAttr) {

    companion object {
        private const val defaultFlags = 0
    }

    private val adapter = TV4ProgramAdapter(
        listType = TV4ProgramAdapter.Companion.ListType.LIST
    )

    init {
        // The adapter is attached before any setter call, so the setters always reach a live
        // adapter.
        setAdapter(adapter)
        allowedDpadMoveViewIds = listOf(
                R.id.watchlist_button,
                R.id.options_button
            )
    }

    fun setOnItemFocus(onItemFocus: ((Int) -> Unit)?) {
        adapter.onItemFocus = onItemFocus
    }

    /**
     * Changing this value rebinds all rows, as the adapter setter does.
     */
    fun setPanelTracking(panelTracking: PanelMetaData?) {
        adapter.panelTrackingData = panelTracking
    }
}
