/*
 * Handles focus changes on one tab cell: gaining focus can make this tab the only selected one in
 * the adapter's list and fires the adapter and item focus callbacks, while every change passes the
 * focus state to the tab line's fade.
 */
package se.tv4.tv4play.ui.tv.lists.tab

import android.view.View

import se.tv4.tv4play.ui.common.widgets.view.fade
import se.tv4.tv4play.ui.tv.lists.tab.model.TV4TabListItem
import se.tv4.tv4playtab.databinding.CellTv4MultipleListTabItemBinding

class TabFocusListener(
    @JvmField val adapter: TV4TabAdapter,
    @JvmField val position: Int,
    @JvmField val item: TV4TabListItem,
    @JvmField val binding: CellTv4MultipleListTabItemBinding
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // In selection-on-focus mode, focusing a tab also makes it the selected one.
            if (adapter.tabsMode == TV4TabsMode.SELECTION_ON_FOCUS) {
                // Every item is copied with a new flag, so with position 2 of four tabs the list
                // becomes unselected, unselected, selected, unselected.
                val newList = adapter.currentList.mapIndexed { index: Int, listItem: TV4TabListItem ->
                    if (index == position) {
                        TV4TabListItem.copyWithSelected(listItem, selected = true)
                    } else {
                        TV4TabListItem.copyWithSelected(listItem, selected = false)
                    }
                }
                adapter.submitList(newList)
            }
            adapter.onItemFocus?.invoke(position)
            item.onFocus?.invoke()
        }

        binding.tabLine.fade(hasFocus)
    }
}
