/*
 * A view holder that binds one sport event item onto a full description card and reports tracking
 * impressions for it. Each bind rebuilds the asset metadata from the panel metadata and wires
 * click, long-click and focus callbacks. The impression list is built from whatever metadata the
 * latest bind left.
 */
package se.tv4.tv4play.ui.tv.lists.sportevent

import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.bindSportEventCard
import se.tv4.tv4play.ui.tv.lists.sportevent.model.TV4SportEventListItem

class TV4SportEventViewHolder(
    private val card: TV4FullDescriptionCard,
    private val onItemFocus: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {

    /**
     * Stays null when the adapter had no panel metadata, which leaves the impression list empty.
     */
    private var assetMetaData: AssetMetaData? = null

    /**
     * Gives the panel event before the asset event. A missing value is dropped, so the result is
     * empty rather than null.
     */
    override fun getImpressions(): List<ImpressionEvent>? = listOfNotNull(
            assetMetaData?.panelMetaData?.toImpressionEvent(),
            assetMetaData?.toImpressionEvent()
        )

    fun bind(item: TV4SportEventListItem, panelMetaData: PanelMetaData?) {
        // Replaced on every bind, so a recycled holder never reports the previous item.
        assetMetaData = panelMetaData?.createAssetMetaData(
            item.sportEvent,
            searchTerm = null,
        )

        card.onCardClicked = item.onClick
        // Wrapped so the card always gets a callback, which does nothing when the item has no
        // long-click handler.
        card.onCardLongClicked = { item.onLongClick?.invoke() }
        // The position is read when focus changes, not at bind time, so it follows later moves. It
        // can be NO_POSITION if the holder is no longer bound.
        card.onCardFocusChange = {
            onItemFocus?.invoke(bindingAdapterPosition)
        }
        card.bindSportEventCard(item.sportEvent) { DateTimeUtils.gmtCalendar }
    }
}
