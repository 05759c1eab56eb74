/*
 * Adapts a list of page items to cells that TV4PageViewHolder binds, diffing updates by item id
 * and equality. The layout type only changes each cell's width at creation. The focus callback and
 * panel metadata are read from mutable fields, so the callback must be set before cells are
 * created, and a metadata change needs a rebind.
 */
package se.tv4.tv4play.ui.tv.lists.page

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.tv.lists.page.model.TV4PageItem
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellTvPageGridBinding

@StabilityInferred(parameters = 0)
class TV4PagesAdapter(val layoutType: Companion.LayoutType): ListAdapter<TV4PageItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        enum class LayoutType {
            GRID, LIST
        }

        private val diffCallback: DiffUtil.ItemCallback<TV4PageItem> = object : DiffUtil.ItemCallback<TV4PageItem>() {
            // A matching id means the same item; equals then decides whether that item is rebound.
            override fun areItemsTheSame(oldItem: TV4PageItem, newItem: TV4PageItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: TV4PageItem, newItem: TV4PageItem) = oldItem == newItem
        }
    }

    /**
     * Each holder captures this at creation, so a later change reaches only new holders.
     */
    var onItemFocus: ((Int) -> Unit)? = null
    var panelMetaData: PanelMetaData? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TV4PageViewHolder).bind(getItem(position), panelMetaData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CellTvPageGridBinding.inflate(LayoutInflater.from(parent.context), parent)
        // Assumes contentLayout's params are RecyclerView.LayoutParams; any other type throws
        // ClassCastException.
        val layoutParams = binding.contentLayout.layoutParams as RecyclerView.LayoutParams
        when (layoutType) {
            Companion.LayoutType.GRID -> {
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so grid cells fill their column while
                // list cells get a fixed width.
                layoutParams.width = -1
                layoutParams.height = -2
            }
            Companion.LayoutType.LIST -> {
                layoutParams.width = binding.root.context.resources.getDimensionPixelSize(R.dimen.tv4page_list_item_width)
                layoutParams.height = -2
            }
        }

        binding.contentLayout.layoutParams = layoutParams

        return TV4PageViewHolder(binding, onItemFocus)
    }
}
