package se.tv4.tv4play.ui.tv.menu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.menu.MenuItem
import se.tv4.tv4play.ui.common.player.viewmodel.ViewCallbackDispatcher
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellTvHubMenuBinding

/**
 * Each ContentMenuItemViewHolder gets a click listener bound to the item it shows; clicks go to
 * menuItemHandler.
 */
class HubMenuAdapter(
    val onMenuItemClickedListener: OnMenuItemClickedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<MenuItem>()
    private val menuItemHandler = ViewCallbackDispatcher(this, 22)

    var selectedItem: MenuItem? = null
    var activated = false

    override fun getItemCount(): Int =
        items.size

    /**
     * View types are MenuItemType ordinals. MenuSpacingDecorator compares against these same
     * ordinals, so reordering MenuItemType changes both.
     */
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
                    // A new listener is set on every bind, so a recycled holder reports the item
                    // it shows now.
                    root.setOnClickListener(MenuItemClickListener(holder, item))
                    // Only the item equal to selectedItem is marked selected; when it is null,
                    // nothing is.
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
                // Unknown view types still inflate the same cell, so every type renders as a
                // content item.
                ContentMenuItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_tv_hub_menu, parent, false), menuItemHandler)
            }
        }
    }

    class ContentMenuItemViewHolder(view: View, val onMenuItemClickedListener: ViewCallbackDispatcher) :
            RecyclerView.ViewHolder(view) {
        val binding = CellTvHubMenuBinding.bind(itemView)

        companion object {
            val viewType = 0
        }
    }

    interface OnMenuItemClickedListener
}
