package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4playtab.databinding.CellCdpSimilarTitleBinding

/**
 * Card for a similar title that can report tracking impressions through ImpressionProvider.
 */
@StabilityInferred(parameters = 0)
class SimilarTitleViewHolder(
    view: View,
    private val openCdpCallback: (path: String, slug: String) -> Unit,
    private val openPage: (path: String, tabTitle: String?, showBottomBar: Boolean?) -> Unit,
    ) : RecyclerView.ViewHolder(view), ImpressionProvider {
    val binding = CellCdpSimilarTitleBinding.bind(view)
    /**
     * Remains null until metadata is assigned, and while null no impressions are reported.
     */
    private var assetMetaData: AssetMetaData? = null

    /**
     * Returns the panel impression first, then the asset impression; before any metadata is set,
     * it returns an empty list.
     */
    override fun getImpressions(): List<ImpressionEvent> {
        assetMetaData?.let {
            return listOf(
                it.panelMetaData.toImpressionEvent(),
                it.toImpressionEvent(),
            )
        }
        return emptyList()
    }

}
