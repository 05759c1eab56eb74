/*
 * Shows program list items in a RecyclerView as description cards. Grid mode uses stretched cards
 * and list mode uses standard ones. DiffUtil matches rows by id and redraws a row when the items
 * are no longer equal. The focus callback is read once, when a view holder is created. Panel
 * tracking data is read on every bind.
 */
package se.tv4.tv4play.ui.tv.lists.program

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard
import se.tv4.tv4play.ui.tv.lists.program.model.TV4ProgramListItem

class TV4ProgramAdapter(
    private val listType: Companion.ListType
) : ListAdapter<TV4ProgramListItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {

        private val diffCallback = object : DiffUtil.ItemCallback<TV4ProgramListItem>() {

            override fun areItemsTheSame(
                oldItem: TV4ProgramListItem,
                newItem: TV4ProgramListItem
            ): Boolean {
                // A row keeps its view holder across updates while the id stays the same. The
                // content check below then decides whether that row is rebound.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: TV4ProgramListItem,
                newItem: TV4ProgramListItem
            ): Boolean {
                return oldItem == newItem
            }
        }

        enum class ListType {
            GRID,
            LIST
        }
    }

    // callbacks etc

    var onItemFocus: ((Int) -> Unit)? = null

    var panelTrackingData: PanelMetaData? = null
        set(value) {
            // Assigning an equal value does nothing. A real change rebinds every current row, so
            // each holder rebuilds its asset tracking data from the new panel data.
            if (field != value) {
                field = value

                notifyItemRangeChanged(0, itemCount)
            }
        }

    // lifecycle

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // onItemFocus is captured here. Changing it later reaches only holders created after the
        // change.
        return TV4ProgramViewHolder(
            card = TV4BasicDescriptionCard(
                context = parent.context,
                cardSize = when (listType) {
                    ListType.GRID -> TV4BasicDescriptionCard.TV4BasicDescriptionCardSize.STRETCH
                    ListType.LIST -> TV4BasicDescriptionCard.TV4BasicDescriptionCardSize.STANDARD
                }
            ),
            onFocus = onItemFocus
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates TV4ProgramViewHolder.
        holder as TV4ProgramViewHolder
        val item = getItem(position)

        holder.bind(
            program = item,
            trackingData = panelTrackingData
        )
    }
}
