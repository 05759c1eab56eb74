/*
 * Drives a RecyclerView of hub menu cells from items, tracking one selected item and a shared
 * activated flag. Clicks go from each cell's MenuItemClickListener to the holder's lambda, which
 * is menuItemHandler. That handler updates the selection for browsable and page items, rebinds the
 * old and new rows, then forwards every click to onMenuItemClickedListener. onBindViewHolder
 * paints each row from the current selection and flag.
 */
package se.tv4.tv4play.ui.tv.menu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.menu.MenuItem
import se.tv4.tv4play.domain.model.menu.MenuItemType
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellTvHubMenuBinding

class HubMenuAdapter(
    val onMenuItemClickedListener: OnMenuItemClickedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter reads this list directly, and nothing here notifies the view when it is changed.
     */
    val items = ArrayList<MenuItem>()
    private val menuItemHandler: (MenuItem) -> Unit = { item ->
        val previousIndex = items.indexOf(selectedItem)
        val type = item.type
        if (type == MenuItemType.BROWSABLE || type == MenuItemType.PAGE) {
            selectedItem = item
            notifyItemChanged(items.indexOf(item))
            notifyItemChanged(previousIndex)
        }
        onMenuItemClickedListener.onMenuItemClicked(item)
    }

    var selectedItem: MenuItem? = null
    /**
     * Applied to every row at bind time, so a change shows only after rows are rebound.
     */
    var activated = false

    override fun getItemCount(): Int =
        items.size

    override fun getItemViewType(position: Int): Int =
        items[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContentMenuItemViewHolder -> {
                val item = items[position]
                val selected = selectedItem
                val activated = activated
                holder.binding.apply {
                    label.text = item.label
                    icon.setImageResource(item.iconResource)
                    root.setOnClickListener(MenuItemClickListener(holder, item))
                    root.isSelected = item == selected
                    root.isActivated = activated
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ContentMenuItemViewHolder.viewType -> {
                ContentMenuItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_tv_hub_menu, parent, false), menuItemHandler)
            }
            else -> {
                ContentMenuItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_tv_hub_menu, parent, false), menuItemHandler)
            }
        }
    }

    class ContentMenuItemViewHolder(view: View, val onMenuItemClickedListener: (MenuItem) -> Unit) :
            RecyclerView.ViewHolder(view) {
        val binding = CellTvHubMenuBinding.bind(itemView)

        companion object {
            val viewType = 0
        }
    }

    interface OnMenuItemClickedListener {
        fun onMenuItemClicked(item: MenuItem)
    }
}
