/*
 * Shows a panel's sport events as small full-description cards, with an optional load-more cell,
 * on top of the CategoryPageAdapter base. Each item carries a type id that getItemViewType reports
 * and onCreateViewHolder matches to pick the holder. Binding then casts the item to the subclass
 * that matches that holder. Sport event holders keep asset metadata from their last bind, so that
 * click tracking and getImpressions can read it later. The focus handler must be set through
 * setOnViewHolderFocused before holders are created, because each holder copies it at creation.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.panel.SportEventsPanel
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.bindSportEventCard
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4playtab.databinding.CellTvCategoryPanelLoadingBinding

class SportEventsPanelAdapter(
    panelId: String,
    val panelMetaData: PanelMetaData,
    val onClick: (SportEvent) -> Unit,
    val onSportEventFocused: (SportEvent) -> Unit,
    val onLoadMore: (String) -> Unit,
    val trackingManager: TrackingManager,
) : CategoryPageAdapter<SportEventsPanelAdapter.SportEventsPanelItem, RecyclerView.ViewHolder>(
    panelId,
    panelMetaData,
    sportEventDiffCallback,
) {

    /**
     * These ids serve as the RecyclerView view types, so they must stay distinct and must match
     * the branches in onCreateViewHolder.
     */
    enum class SportEventsPanelItemType(private val id: Int) {
        SPORT_EVENT(0),
        LOAD_MORE(1),
        ;

        fun getId() = id
    }

    /**
     * Each item carries its own type, so getItemViewType needs no type checks. A load-more item
     * holds the whole panel, but only its id is used when binding.
     */
    sealed class SportEventsPanelItem(val type: SportEventsPanelItemType) {
        data class LoadMoreItem(val panel: SportEventsPanel) : SportEventsPanelItem(SportEventsPanelItemType.LOAD_MORE)
        data class SportEventItem(val sportEvent: SportEvent) : SportEventsPanelItem(SportEventsPanelItemType.SPORT_EVENT)
    }

    /**
     * This is only read when a sport event holder is created, so replacing it later does not reach
     * holders that already exist.
     */
    private var onViewHolderFocused: (Int) -> Unit = {}

    override fun setOnViewHolderFocused(handler: (Int) -> Unit) {
        onViewHolderFocused = handler
    }

    override fun getItemViewType(position: Int) = getItem(position).type.getId()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SportEventViewHolder -> {
                // The cast holds because a SportEventViewHolder is only made for the SPORT_EVENT
                // id, which comes from this position's item.
                val item = getItem(position) as SportEventsPanelItem.SportEventItem
                val sportEvent = item.sportEvent
                val imageRequestFactory = { DateTimeUtils.gmtCalendar }
                // The metadata is rebuilt on every bind, so a recycled holder tracks clicks and
                // reports impressions for the event it now shows, not the previous one.
                holder.assetMetaData = holder.panelMetaData.createAssetMetaData(sportEvent,
                    null,
                )

                // The metadata is read at click time and tracked only if present; the click
                // callback runs either way.
                holder.card.onCardClicked = {
                    holder.assetMetaData?.let { holder.trackingManager.trackEvent(it.toClickEvent()) }
                    holder.onClicked(sportEvent)
                }

                // Long clicks and focus changes share SportEventToggleListener and are told apart
                // by the last argument, 0 for a long click and 1 for focus.
                holder.card.onCardLongClicked = SportEventToggleListener(holder, sportEvent, 0)

                holder.card.onCardFocusChange = SportEventToggleListener(holder, sportEvent, 1)

                holder.card.bindSportEventCard(
                    sportEvent,
                    imageRequestFactory,
                )
            }

            is LoadMoreViewHolder -> {
                val item = getItem(position) as SportEventsPanelItem.LoadMoreItem
                holder.loadPanel(item.panel.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than these two throws IllegalArgumentException.
            SportEventsPanelItemType.SPORT_EVENT.getId() -> {
                SportEventViewHolder(
                    TV4FullDescriptionCard(
                        parent.context,
                        cardSize = TV4FullDescriptionCard.TV4FullDescriptionCardSize.SMALL,
                    ),
                    panelMetaData,
                    onViewHolderFocused,
                    onSportEventFocused,
                    onClick,
                    trackingManager,
                )
            }

            SportEventsPanelItemType.LOAD_MORE.getId() -> {
                val viewBinding = CellTvCategoryPanelLoadingBinding
                    .inflate(LayoutInflater.from(parent.context), parent)
                LoadMoreViewHolder(
                    viewBinding,
                    onLoadMore,
                )
            }

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    companion object {
        private val sportEventDiffCallback = object : DiffUtil.ItemCallback<SportEventsPanelItem>() {
            override fun areItemsTheSame(
                oldItem: SportEventsPanelItem,
                newItem: SportEventsPanelItem,
            ): Boolean {
                // Only two sport event items with the same event id count as the same item. A
                // load-more item never matches anything, not even an equal load-more item, so on
                // each list update it is removed and inserted again.
                return oldItem is SportEventsPanelItem.SportEventItem && newItem is SportEventsPanelItem.SportEventItem && oldItem.sportEvent.id == newItem.sportEvent.id
            }

            override fun areContentsTheSame(
                oldItem: SportEventsPanelItem,
                newItem: SportEventsPanelItem,
            ): Boolean {
                // Data class equality compares the wrapped event or panel, so any change in either
                // re-binds the row.
                return oldItem == newItem
            }
        }
    }

    class SportEventViewHolder(
        val card: TV4FullDescriptionCard,
        val panelMetaData: PanelMetaData,
        val onViewHolderFocused: (Int) -> Unit,
        val onSportEventFocused: (SportEvent) -> Unit,
        val onClicked: (SportEvent) -> Unit,
        val trackingManager: TrackingManager,
    ) : RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {

        var assetMetaData: AssetMetaData? = null
        /**
         * Returns null before the first bind; otherwise it returns two events, the panel
         * impression first and then the asset impression.
         */
        override fun getImpressions(): List<ImpressionEvent>? {
            return assetMetaData?.let {
                listOf(it.panelMetaData.toImpressionEvent(), it.toImpressionEvent())
            }
        }
    }
}
