/*
 * Shows a horizontal row of page tabs inside a cell. On the first bind the outer holder creates a
 * nested ListAdapter, and every bind submits one entry per tab, with the item's selectedTab
 * flagged as focused. A tap goes through TabClickListener: it refocuses the adapter locally,
 * notifies the page callback and stores the tab on the TabsItem. The inner adapter compares
 * entries by tab and focus flag.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.cdp.adapter.decorators.CdpTabsItemDecoration
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellCdpTabsBinding
import se.tv4.tv4playtab.databinding.CellCdpTabsTabBinding

class TabsViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {

    /**
     * The cell's root view must itself be a RecyclerView, or this cast throws.
     */
    private val binding = CellCdpTabsBinding.bind((view as RecyclerView))

    /**
     * Assigned in the first bindTabs call; reading it before then throws.
     */
    private lateinit var tabAdapter: CdpTabsTabAdapter

    fun bindTabs(
        tabsData: CdpPageItem.TabsItem,
        onTabClickListener: (CdpPageTab) -> Unit,
    ) = with(binding) {
        // Setup runs once per holder, so later binds reuse the adapter and do not stack another
        // item decoration.
        if (tabContent.adapter == null) {
            val tabClickCallback = CdpTabsTabAdapter.TabClickListener { tab ->
                tabAdapter.setFocusedTab(tab.tab)
                onTabClickListener(tab.tab)
                // This writes to the TabsItem captured when the adapter was created, so a later
                // submitTabs keeps the tab focused.
                tabsData.selectedTab = tab.tab
            }
            tabAdapter = CdpTabsTabAdapter(
                onTabClickListener = tabClickCallback,
            )
            tabContent.layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
            tabContent.addItemDecoration(CdpTabsItemDecoration())
            tabContent.adapter = tabAdapter
        }
        submitTabs(tabsData)
    }

    private fun submitTabs(tabs: CdpPageItem.TabsItem) {
        // If selectedTab matches no tab, or is null, no entry is focused.
        tabAdapter.submitList(tabs.tabs.map { CdpTabViewHolderData(it, it == tabs.selectedTab) })
    }

    class CdpTabsTabAdapter(
        private val onTabClickListener: TabClickListener,
    ) : ListAdapter<CdpTabViewHolderData, RecyclerView.ViewHolder>(diffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context).inflate(R.layout.cell_cdp_tabs_tab, parent, false)
            return TabViewHolder(inflater)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tabViewHolder = holder as TabViewHolder
            val tabViewHolderData = getItem(position)
            with(tabViewHolderData) {
                tabViewHolder.bind(this, onTabClickListener)
            }
        }

        fun setFocusedTab(tab: CdpPageTab) {
            // Example: tabs A, B and C with B tapped give (A,false), (B,true), (C,false).
            val newList = currentList
                .mapIndexed { _, tabData ->
                    CdpTabViewHolderData(tabData.tab, tabData.tab == tab)
                }

            submitList(newList)
        }

        fun interface TabClickListener {

            fun onTabClick(tab: CdpTabViewHolderData)
        }

        private companion object {
            private val diffCallback = object : DiffUtil.ItemCallback<CdpTabViewHolderData>() {
                // Items count as the same only when both tab and focus flag are equal, so a focus
                // change replaces the entry rather than updating it in place.
                override fun areItemsTheSame(oldItem: CdpTabViewHolderData, newItem: CdpTabViewHolderData): Boolean =
                    oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: CdpTabViewHolderData,
                    newItem: CdpTabViewHolderData,
                ): Boolean = oldItem.tab == newItem.tab
            }
        }
    }

    private class TabViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {

        private val binding = CellCdpTabsTabBinding.bind(view)

        fun bind(
            tab: CdpTabViewHolderData,
            onTabClickListener: CdpTabsTabAdapter.TabClickListener,
        ) = with(binding) {
            tabText.setText(tab.tab.stringRes)
            // Selected state and indicator visibility both follow the focus flag.
            tabText.isSelected = tab.isFocused
            isFocusedIndicator.setVisible(tab.isFocused)
            // The listener captures this entry and is replaced on each bind.
            root.setOnClickListener { onTabClickListener.onTabClick(tab) }
        }
    }

    data class CdpTabViewHolderData(
        val tab: CdpPageTab,
        val isFocused: Boolean,
    )
}
