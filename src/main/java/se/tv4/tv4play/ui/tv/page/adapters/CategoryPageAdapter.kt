package se.tv4.tv4play.ui.tv.page.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.tv.page.PanelItemHandler

/**
 * panelTracking is taken only to forward from subclasses; this base class keeps no reference to
 * it.
 */
abstract class CategoryPageAdapter<T : Any, VH : RecyclerView.ViewHolder> constructor(
    val panelId: String,
    panelTracking: PanelMetaData,
    diffUtil: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffUtil) {

    /**
     * Lets the owner register a callback for when any item view gains focus.
     */
    abstract fun setOnViewHolderFocused(handler: PanelItemHandler)

}
