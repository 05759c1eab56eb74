/*
 * Binds one page item into a cell: its title, a tinted overlay and a rounded 16:9 image, plus
 * focus and click listeners. Each bind also rebuilds the asset metadata that getImpressions turns
 * into impression events, so tracking follows whichever item the recycled holder now shows.
 */
package se.tv4.tv4play.ui.tv.lists.page

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.tv.lists.page.model.TV4PageItem
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellTvPageGridBinding

@StabilityInferred(parameters = 0)
class TV4PageViewHolder(val binding: CellTvPageGridBinding, val onItemClick: ((Int) -> Unit)?) : RecyclerView.ViewHolder(binding.root), ImpressionProvider {

    private var assetMetaData: AssetMetaData? = null

    /**
     * Yields zero, one or two events, panel event first, then asset event. The list is empty when
     * the last bind had no panel metadata.
     */
    override fun getImpressions(): List<ImpressionEvent> {
        return listOfNotNull(
            assetMetaData?.panelMetaData?.toImpressionEvent(),
            assetMetaData?.toImpressionEvent()
        )
    }

    fun bind(item: TV4PageItem, panelMetaData: PanelMetaData?) {

        // Reset on every bind, so a recycled holder never reports the previous item's impressions.
        assetMetaData = panelMetaData?.let { it.createAssetMetaData(item.page, null) }

        with(binding) {

            // The callback passed as onItemClick fires when the cell gains focus, not on click,
            // and receives the holder's current adapter position.
            contentLayout.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) onItemClick?.invoke(bindingAdapterPosition)
            }

            // Clicks go to the item's own onClick, which may be null.
            contentLayout.setOnClickListener { item.onClick?.invoke() }

            // Texts
            titleView.text = item.page.title

            // Images
            item.page.images?.image16x9?.color?.let {
                // The tint applies only when a color exists. Otherwise the tint is cleared, so a
                // recycled holder does not keep the previous tint.
                overlayView.background.setTint(it)
            } ?: overlayView.background.setTintList(null)
            ImageRender.loadRoundedCorners(
                context = itemView.context,
                view = imageView,
                imageUrl = item.page.images?.image16x9?.url,
                placeholder = ContextCompat.getDrawable(
                    root.context,
                    R.drawable.bg_tv4play_white_solid
                ),
                cornerRadiusRes = R.dimen.cornerRadius_8dp
            )

        }

    }

}
