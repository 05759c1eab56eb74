/*
 * Binds one similar-title card and reports impressions for it. bindSimilarTitle stores the item's
 * asset metadata, which getImpressions later turns into tracking events. The card is filled
 * according to the asset's type. A click opens the recommended asset through openCdpCallback, with
 * a click event built from the same metadata.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4playtab.databinding.CellCdpSimilarTitleBinding
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard
import se.tv4.tv4play.ui.common.widgets.labels.bindMovie
import se.tv4.tv4play.ui.common.widgets.labels.bindSeries
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.domain.model.content.recommendation.RecommendedAsset
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem

@StabilityInferred(parameters = 0)
class SimilarTitleViewHolder(
    view: View,
    private val openCdpCallback: (RecommendedAsset, ClickEvent?) -> Unit,
    private val openPage: (pageId: String?, PageType, title: String?) -> Unit,
    ) : RecyclerView.ViewHolder(view), ImpressionProvider {
    val binding = CellCdpSimilarTitleBinding.bind(view)
    /**
     * Replaced on every bind, including with null, so impressions always match the last bound
     * item.
     */
    private var assetMetaData: AssetMetaData? = null

    override fun getImpressions(): List<ImpressionEvent> {
        // Returns the panel impression first, then the asset impression. Before any bind, or when
        // the metadata is null, the list is empty.
        assetMetaData?.let {
            return listOf(
                it.panelMetaData.toImpressionEvent(),
                it.toImpressionEvent(),
            )
        }
        return emptyList()
    }


    fun bindSimilarTitle(item: CdpPageItem.SimilarTitlesItem) {
        assetMetaData = item.assetMetadata
        // Movies are bound with a provider of the current GMT calendar. Assets that are neither
        // Movie nor Series get the card bound with null content.
        when (val asset = item.recommendedAsset) {
            is Movie -> binding.similarCard.bindMovie(asset, provideNowUtc = { DateTimeUtils.gmtCalendar })
            is Series -> binding.similarCard.bindSeries(asset)
            else -> TV4BasicDescriptionCard.bindCard(binding.similarCard, null, labelParams = null)
        }
        // The title is null, and so cleared, when the asset is not a ProgramAsset.
        binding.title.text = (item.recommendedAsset as? ProgramAsset)?.title
        binding.similarCard.setOnClickListener { openCdpCallback(item.recommendedAsset, item.assetMetadata?.toClickEvent()) }
    }
}
