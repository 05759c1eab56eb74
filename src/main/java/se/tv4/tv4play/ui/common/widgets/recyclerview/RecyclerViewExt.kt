package se.tv4.tv4play.ui.common.widgets.recyclerview

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * The view holders of the item views currently attached to this list, in child order.
 */
val RecyclerView.childViewHolders: List<RecyclerView.ViewHolder>
    get() = children.map { getChildViewHolder(it) }.toList()
