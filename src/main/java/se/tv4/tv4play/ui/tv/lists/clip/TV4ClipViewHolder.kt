/*
 * Binds a regular clip item into a TV4FullDescriptionCard and reports impressions for it. bind
 * rebuilds the asset metadata from the panel data, rewires the card callbacks and fills the card.
 * getImpressions then returns the panel and asset impressions for that metadata, or an empty list
 * when no panel data was given.
 */
package se.tv4.tv4play.ui.tv.lists.clip

import androidx.recyclerview.widget.RecyclerView

import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.ClipPublishFormatter
import se.tv4.tv4play.ui.common.widgets.cards.TV4FullDescriptionCard
import se.tv4.tv4play.ui.tv.lists.clip.model.TV4ClipListItem

/**
 * onItemFocus is fixed at construction, so the adapter's callback must be set before this holder
 * is created.
 */
internal class TV4ClipViewHolder(val card: TV4FullDescriptionCard, val onItemFocus: ((Int) -> Unit)?) :
        RecyclerView.ViewHolder(card.bindingRoot), ImpressionProvider {

    internal var assetMetaData: AssetMetaData? = null

    override fun getImpressions(): List<ImpressionEvent> {
        return listOfNotNull(
            assetMetaData?.panelMetaData?.toImpressionEvent(),
            assetMetaData?.toImpressionEvent()
        )
    }

    fun bind(
        item: TV4ClipListItem,
        selected: Boolean,
        panelMetaData: PanelMetaData?,
    ) {
        assetMetaData = panelMetaData?.let {
            it.createAssetMetaData(item.clip, null)
        }

        card.apply {
            onCardClicked = { item.onClick?.invoke() }
            onCardLongClicked = { item.onLongClick?.invoke() }
            onCardFocusChange = { hasFocus ->
                if (hasFocus) {
                    // bindingAdapterPosition is read at focus time, so it reflects where the
                    // holder sits now rather than where it was bound.
                    onItemFocus?.invoke(bindingAdapterPosition)
                }
                item.onFocusChange?.invoke()
            }
            setSelected(selected)
        }
        // No label is passed here, unlike news cards. Only the image, the title and the channel
        // name joined with the playableFrom distance are shown.
        card.bindCard(
            imageUrl = item.thumbnail,
            title = item.title,
                        showDetails = true,
            cardDetailsText = ClipPublishFormatter.joinWithBullet(
                item.channelName,
                item.clip.playableFrom?.readableDistance
            )
        )
    }
}
