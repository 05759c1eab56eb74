/*
 * Shows assets in a RecyclerView, picking one of four card holders per item from the item's
 * runtime class. getItemViewType maps that class to a ViewType ordinal, onCreateViewHolder builds
 * the matching card and holder from the ordinal, and onBindViewHolder casts the item back to the
 * class the holder expects. The focus callback and panelMetaData are shared state that holder
 * creation and binding read.
 */
package se.tv4.tv4play.ui.tv.lists.asset

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard.TV4BasicDescriptionCardSize
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard.TV4FullDescriptionCardSize
import se.tv4.tv4play.ui.tv.lists.asset.model.TV4AssetListItem
import se.tv4.tv4play.ui.tv.lists.clip.TV4ClipViewHolder
import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItem
import se.tv4.tv4play.ui.tv.lists.page.TV4PageViewHolder
import se.tv4.tv4play.ui.tv.lists.page.model.TV4PageItem
import se.tv4.tv4play.ui.tv.lists.program.TV4ProgramViewHolder
import se.tv4.tv4play.ui.tv.lists.program.model.TV4ProgramListItem
import se.tv4.tv4play.ui.tv.lists.sportevent.TV4SportEventViewHolder
import se.tv4.tv4play.ui.tv.lists.sportevent.model.TV4SportEventListItem
import se.tv4.tv4playtab.databinding.CellTvPageGridBinding

/**
 * listType only affects program cards: GRID gives stretched basic cards, LIST gives standard ones.
 */
class TV4AssetAdapter(private val listType: TV4AssetAdapter.Companion.ListType) :
    ListAdapter<TV4AssetListItem, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Read when a holder is created, not when it is bound, so holders built before this is set
     * keep the earlier value, which starts as null.
     */
    var onItemFocus: ((position: Int) -> Unit)? = null
    /**
     * Handed to every bind, so a new value shows only after items are rebound, which the owner has
     * to trigger.
     */
    var panelMetaData: PanelMetaData? = null

    override fun getItemViewType(position: Int): Int {
        // An item that is none of the four list item types makes this throw, so every submitted
        // item must be one of them.
        return when (getItem(position)) {
            is TV4ProgramListItem -> Companion.ViewType.PROGRAM.ordinal
            is TV4ClipListItem -> Companion.ViewType.CLIP.ordinal
            is TV4SportEventListItem -> Companion.ViewType.SPORT_EVENT.ordinal
            is TV4PageItem -> Companion.ViewType.PAGE.ordinal
            else -> throw IllegalStateException("Unknown item type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds because the holder was created from the view type of the same item
        // class; a holder of any other type is left unbound.
        when (holder) {
            is TV4ProgramViewHolder -> {
                (getItem(position) as TV4ProgramListItem).also {
                    holder.bind(it, trackingData = panelMetaData)
                }
            }
            is TV4ClipViewHolder -> {
                (getItem(position) as TV4ClipListItem).also {
                    // Clips in this list are always bound as not selected.
                    holder.bind(it, selected = false, panelMetaData = panelMetaData)
                }
            }
            is TV4SportEventViewHolder -> {
                (getItem(position) as TV4SportEventListItem).also {
                    holder.bind(it, panelMetaData = panelMetaData)
                }
            }
            is TV4PageViewHolder -> {
                (getItem(position) as TV4PageItem).also {
                    holder.bind(it, panelMetaData = panelMetaData)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Matches the ordinals produced by getItemViewType, so reordering ViewType changes both
        // sides together.
        return when (viewType) {
            Companion.ViewType.PROGRAM.ordinal -> {
                val card = TV4BasicDescriptionCard(
                    context = parent.context,
                    cardSize = when (listType) {
                        Companion.ListType.GRID -> TV4BasicDescriptionCardSize.STRETCH
                        Companion.ListType.LIST -> TV4BasicDescriptionCardSize.STANDARD
                    }
                )
                TV4ProgramViewHolder(card, onItemFocus)
            }
            Companion.ViewType.CLIP.ordinal -> {
                // Clips and sport events share the small full-description card; only the holder
                // class differs.
                val card = TV4FullDescriptionCard(
                    context = parent.context,
                    cardSize = TV4FullDescriptionCardSize.SMALL
                )
                TV4ClipViewHolder(card, onItemFocus)
            }
            Companion.ViewType.SPORT_EVENT.ordinal -> {
                val card = TV4FullDescriptionCard(
                    context = parent.context,
                    cardSize = TV4FullDescriptionCardSize.SMALL
                )
                TV4SportEventViewHolder(card, onItemFocus)
            }
            Companion.ViewType.PAGE.ordinal -> {
                val binding = CellTvPageGridBinding.inflate(LayoutInflater.from(parent.context), parent)
                TV4PageViewHolder(binding, onItemFocus)
            }
            else -> throw IllegalStateException("Unknown item type")
        }
    }

    companion object {
        // Items and contents are both considered equal when their ids match.
        @JvmStatic
        private val diffCallback = object : DiffUtil.ItemCallback<TV4AssetListItem>() {
            override fun areItemsTheSame(oldItem: TV4AssetListItem, newItem: TV4AssetListItem): Boolean {
                return oldItem.id == newItem.id
            }

            // Because only ids are compared, an item whose other fields change under the same id
            // is not rebound by a list update.
            override fun areContentsTheSame(oldItem: TV4AssetListItem, newItem: TV4AssetListItem): Boolean {
                return oldItem.id == newItem.id
            }
        }

        enum class ListType {
            GRID,
            LIST
        }

        /**
         * Each constant's ordinal is the view type int that RecyclerView receives.
         */
        enum class ViewType {
            PROGRAM,
            CLIP,
            SPORT_EVENT,
            PAGE
        }
    }
}
