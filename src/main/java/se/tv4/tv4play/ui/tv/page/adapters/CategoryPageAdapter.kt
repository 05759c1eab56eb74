/*
 * Declares a generic list adapter base for category page panels that keeps the panel id readable
 * and requires a focus handler setter.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.content.PanelMetaData

abstract class CategoryPageAdapter<T : Any, VH : RecyclerView.ViewHolder> constructor(
    val panelId: String,
    panelMetaData: PanelMetaData,
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    /**
     * Implementations receive a handler that takes an adapter position.
     */
    abstract fun setOnViewHolderFocused(handler: (Int) -> Unit)

}
