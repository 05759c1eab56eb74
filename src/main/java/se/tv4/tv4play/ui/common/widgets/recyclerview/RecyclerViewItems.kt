package se.tv4.tv4play.ui.common.widgets.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Whether this item view shows the last item of the list's adapter.
 */
fun View.isLastItem(parent: RecyclerView): Boolean {
    val itemCount = parent.adapter?.itemCount ?: return false
    return parent.getChildAdapterPosition(this) == itemCount - 1
}
