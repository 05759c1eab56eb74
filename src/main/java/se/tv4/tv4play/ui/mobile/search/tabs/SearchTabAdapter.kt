/*
 * Binds search category tabs into rows that show each tab's label and a capped count, and marks
 * the tab whose position equals selectedPosition. A click reports the row's position to the
 * caller, and DiffUtil matches tabs across lists by label.
 */
package se.tv4.tv4play.ui.mobile.search.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.common.widgets.view.setVisibleIf
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellSearchTabsTabBinding

internal class SearchTabAdapter(val onTabClick: (Int) -> Unit) :
    ListAdapter<SearchTab, SearchTabAdapter.TabViewHolder>(diffCallback) {
    class TabViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: CellSearchTabsTabBinding = CellSearchTabsTabBinding.bind(view)

        fun bind(tab: SearchTab, selectedPosition: Int, onTabClick: (Int) -> Unit) {
            binding.label.text = tab.label
            // Counts of 100 or more show as "99+"; 99 still shows "99".
            binding.count.text = if (tab.count >= 100) "99+" else "${tab.count}"
            binding.isFocusedIndicator.setVisibleIf(bindingAdapterPosition == selectedPosition)
            // The position is read when the click happens, not at bind time, so it stays right
            // after rows move.
            binding.root.setOnClickListener { onTabClick(bindingAdapterPosition) }
        }
    }

    /**
     * Assigning it does not rebind rows by itself; each row reads it at its next bind.
     */
    var selectedPosition = 0

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val tab = getItem(position)
        holder.bind(tab, selectedPosition) { clickedPosition -> onTabClick(clickedPosition) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_search_tabs_tab, parent, false)
        return TabViewHolder(view)
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<SearchTab>() {
            override fun areItemsTheSame(oldItem: SearchTab, newItem: SearchTab): Boolean {
                // Two tabs with the same label are treated as the same row, even if their type
                // differs.
                return oldItem.label == newItem.label
            }

            override fun areContentsTheSame(oldItem: SearchTab, newItem: SearchTab): Boolean {
                // SearchTab and its subclasses do not override equals, so this is true only for
                // the same instance, and a new tab with equal values still rebinds.
                return oldItem == newItem
            }
        }
    }
}
