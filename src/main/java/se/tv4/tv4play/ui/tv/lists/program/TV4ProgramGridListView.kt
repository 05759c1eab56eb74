/*
 * Lays program cards out in a four-column grid backed by a grid-mode adapter. The two setters
 * forward the focus callback and the panel tracking data directly to that adapter. The adapter
 * captures the focus callback when it creates holders, so setOnItemFocus should run before items
 * are shown.
 */
package se.tv4.tv4play.ui.tv.lists.program

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import se.tv4.tv4play.R
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView

class TV4ProgramGridListView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = defaultFlags
) : TV4BasicListView(context, attributeSet, defStyleAttr) {

    companion object {
        private const val defaultFlags = 0
    }

    private val adapter = TV4ProgramAdapter(
        listType = TV4ProgramAdapter.Companion.ListType.GRID
    )

    init {
        // Four cards per row, for example, eight items fill two rows.
        layoutManager = GridLayoutManager(context, 4)
        setupItemDecorations(ignoreItemSpacing = false)

        setAdapter(adapter)
        // The watchlist and options button ids are passed as the allowed D-pad move targets.
        allowedDpadMoveViewIds = listOf(
                R.id.watchlist_button,
                R.id.options_button
            )
    }

    fun setOnItemFocus(onItemFocus: ((Int) -> Unit)?) {
        adapter.onItemFocus = onItemFocus
    }

    fun setPanelMetaData(panelMetaData: PanelMetaData?) {
        adapter.panelTrackingData = panelMetaData
    }
}
