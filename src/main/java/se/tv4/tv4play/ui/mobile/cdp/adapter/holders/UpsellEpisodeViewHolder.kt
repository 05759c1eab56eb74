/*
 * Binds an upsell episode item's title and description into a list cell and makes the whole cell
 * open the upsell message with the episode's tier name.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4playtab.databinding.CellCdpUpsellEpisodeBinding
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem

internal class UpsellEpisodeViewHolder(view: View, val onOpenUpsellMessage: (String?) -> Unit) :
    RecyclerView.ViewHolder(view), ImpressionProvider {

    val binding = CellCdpUpsellEpisodeBinding.bind(view)

    /**
     * Reports an empty list, so this cell adds nothing to impression tracking.
     */
    override fun getImpressions(): List<ImpressionEvent> = emptyList()


    fun bindUpSellEpisode(item: CdpPageItem.UpsellEpisodeItem) {
        binding.titleText.setTextOrHide(item.episode?.title)
        binding.descriptionText.setTextOrHide(item.episode?.description)
        // Kind 10 has no branch of its own in CdpClickListener and falls to its else case, which
        // expects this holder as target and the item as payload.
        binding.root.setOnClickListener(CdpClickListener(10, this, item))
    }
}
