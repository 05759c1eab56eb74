package se.tv4.tv4play.ui.common.widgets.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * The view holders of the item views currently attached to this list, in child order.
 */
val RecyclerView.childViewHolders: List<RecyclerView.ViewHolder>
    get() = (0 until childCount).map { getChildViewHolder(getChildAt(it)) }
