/*
 * Switches between the two My List tabs. Index 0 selects the programs tab and any other index
 * selects the clips tab. Each branch marks exactly one tab view as selected, records the tab on
 * the adapter, then notifies the tab-selected listener.
 */
package se.tv4.tv4play.ui.tv.mylist

import android.view.View
import se.tv4.tv4play.ui.tv.mylist.MyListGridAdapter.Companion.MyListTab
import se.tv4.tv4playtab.databinding.CellTvMyListTabsBinding

class MyListTabClickListener(
    private val binding: CellTvMyListTabsBinding,
    private val myListGridAdapter: MyListGridAdapter,
    private val tabClickListeners: MyListGridAdapter.MyListTabs,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                binding.programsTab.isSelected = true
                binding.clipsTab.isSelected = false
                // The adapter's selectedTab is updated before the listener runs, so a listener
                // that reads it sees the new tab.
                myListGridAdapter.selectedTab = MyListTab.PROGRAM
                tabClickListeners.tabSelectedListener.onTabSelected(MyListTab.PROGRAM)
            }
            else -> {
                binding.programsTab.isSelected = false
                binding.clipsTab.isSelected = true
                myListGridAdapter.selectedTab = MyListTab.CLIP
                tabClickListeners.tabSelectedListener.onTabSelected(MyListTab.CLIP)
            }
        }
    }
}
