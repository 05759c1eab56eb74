/*
 * Shows theme panels as regular-ratio basic description cards in a category page row. The diff
 * callback is chosen by the caller, and the companion's diffCallback is one that keys items by id.
 * Focus reporting is not supported.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.panel.ThemePanel
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard
import se.tv4.tv4play.ui.common.widgets.labels.fromThemePanel

class ThemeModulePanelAdapter(
    panelId: String,
    panelMetaData: PanelMetaData,
    callback: DiffUtil.ItemCallback<ThemePanel>
) : CategoryPageAdapter<ThemePanel, ThemeModulePanelAdapter.ThemeModulePanelViewHolder>(panelId, panelMetaData, callback) {

    /**
     * The handler is dropped, so focus on these cards never reaches the page.
     */
    override fun setOnViewHolderFocused(handler: (Int) -> Unit) {
        // no-op
    }

    class ThemeModulePanelViewHolder(val card: TV4BasicDescriptionCard) : RecyclerView.ViewHolder(card.bindingRoot)

    override fun onBindViewHolder(holder: ThemeModulePanelViewHolder, position: Int) {
        val panel = getItem(position)
        /**
         * The 16:9 image URL may be null, and the card's labels are built by fromThemePanel from
         * the same panel.
         */
        TV4BasicDescriptionCard.bindCard(holder.card, panel.images.image16x9?.url, false, fromThemePanel(panel), false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeModulePanelViewHolder {
        return ThemeModulePanelViewHolder(TV4BasicDescriptionCard(parent.context, imageRatio = TV4BasicDescriptionCard.TV4BasicDescriptionCardRatio.REGULAR))
    }

    companion object {
        /**
         * This is public so callers can pass it to the constructor. Items match by id and are
         * re-bound when ThemePanel equality reports a change.
         */
        val diffCallback = object : DiffUtil.ItemCallback<ThemePanel>() {
            override fun areItemsTheSame(oldItem: ThemePanel, newItem: ThemePanel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ThemePanel, newItem: ThemePanel): Boolean {
                return oldItem == newItem
            }
        }
    }
}
