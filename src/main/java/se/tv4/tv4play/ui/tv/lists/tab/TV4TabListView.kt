/*
 * Shows tabs through a TV4TabAdapter and defaults to selecting a tab on click. The focus callback
 * and the mode are passed straight to the adapter.
 */
package se.tv4.tv4play.ui.tv.lists.tab

import android.content.Context
import android.util.AttributeSet

import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4playtab.R

class TV4TabListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : TV4BasicListView(context, attrs, defStyleAttr) {
    /**
     * The mode is set here so that the adapter's lateinit tabsMode already holds a value before
     * any tab can gain focus.
     */
    private val tabAdapter = TV4TabAdapter(TV4TabAdapter.diffCallback).apply {
        tabsMode = TV4TabsMode.SELECTION_ON_CLICK
    }

    init {
        adapter = tabAdapter
        allowedDpadMoveViewIds = listOf(R.id.viewPagerTabScrollIndicator)
    }

    fun setOnItemFocus(onItemFocus: ((Int) -> Unit)?) {
        tabAdapter.onItemFocus = onItemFocus
    }

    fun setTabsMode(tabsMode: TV4TabsMode) {
        tabAdapter.tabsMode = tabsMode
    }
}
