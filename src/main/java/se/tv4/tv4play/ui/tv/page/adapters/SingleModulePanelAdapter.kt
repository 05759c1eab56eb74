/*
 * Binds each SinglePanel in the list to a TV4BasicDescriptionCard, showing its 16:9 image and the
 * labels built by fromSinglePanel. Holders simply wrap a card created with the regular image
 * ratio. The caller supplies the diff callback, and ITEM_CALLBACK is available as one that matches
 * panels by id.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.panel.SinglePanel
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard
import se.tv4.tv4play.ui.common.widgets.labels.fromSinglePanel

class SingleModulePanelAdapter(
    panelId: String,
    panelMetaData: PanelMetaData,
    callback: DiffUtil.ItemCallback<SinglePanel>
) :
    CategoryPageAdapter<SinglePanel, SingleModulePanelAdapter.SingleModulePanelViewHolder>(
        panelId,
        panelMetaData,
        callback
    ) {

    /**
     * The handler is dropped, so this adapter never reports focused positions.
     */
    override fun setOnViewHolderFocused(handler: (Int) -> Unit) {
        //NOOP
    }

    override fun onBindViewHolder(holder: SingleModulePanelViewHolder, position: Int) {
        val item = getItem(position)
        // A panel without a 16:9 image yields a null URL, which is passed to the card as is.
        val imageUrl = item.images.image16x9?.url
        val labelHolder = fromSinglePanel(item)
        TV4BasicDescriptionCard.bindCard(
            holder.card,
            imageUrl,
            labelParams = labelHolder
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleModulePanelViewHolder {
        val card = TV4BasicDescriptionCard(
            parent.context,
            imageRatio = TV4BasicDescriptionCard.TV4BasicDescriptionCardRatio.REGULAR
        )
        return SingleModulePanelViewHolder(card)
    }

    class SingleModulePanelViewHolder(val card: TV4BasicDescriptionCard) : RecyclerView.ViewHolder(card.bindingRoot)

    companion object {
        val ITEM_CALLBACK: DiffUtil.ItemCallback<SinglePanel> =
            object : DiffUtil.ItemCallback<SinglePanel>() {
                override fun areItemsTheSame(
                    oldItem: SinglePanel,
                    newItem: SinglePanel
                ): Boolean {
                    // Panels with the same id count as the same row even if other fields differ.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: SinglePanel,
                    newItem: SinglePanel
                ): Boolean {
                    // Equality of the two SinglePanel values decides whether the card is rebound.
                    return oldItem == newItem
                }
            }
    }
}
