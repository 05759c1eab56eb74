/*
 * Binds a movie or series program asset into an expanded card cell, tracks a click event when the
 * card is tapped and reports the cell's asset impression on request. bind stores the asset and the
 * panel metadata, and both getImpressions and the click handler read them. On a tap the asset's id
 * is passed to onProgramAssetClick.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import se.tv4.tv4play.ui.common.widgets.labels.bindSeries
import se.tv4.tv4play.ui.common.widgets.labels.bindMovie
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.movie.Movie
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.mobile.page.createAssetMetaData
import se.tv4.tv4playtab.databinding.CellContentPageItemProgramAssetExpandedBinding

class ProgramCardViewHolder(
    itemView: View,
    val trackingManager: TrackingManager,
    val onProgramAssetClick: (programImageUrl: String?) -> Unit,
) : RecyclerView.ViewHolder(itemView), ImpressionProvider {

    var programAsset: ProgramAsset? = null
    var panelMetaData: PanelMetaData? = null
    val binding = CellContentPageItemProgramAssetExpandedBinding.bind(itemView)

    /**
     * The list is built again on every call. It is empty when there is no panel metadata or when
     * no asset metadata can be made for the bound asset.
     */
    override fun getImpressions(): List<ImpressionEvent> {
        return listOfNotNull(panelMetaData?.let { panelMetaData ->
            panelMetaData.createAssetMetaData(programAsset)?.toImpressionEvent()
        })
    }

    fun bind(programAsset: ProgramAsset, panelMetaData: PanelMetaData?) {
        // These fields must be set before getImpressions is called, since it reads them.
        this.programAsset = programAsset
        this.panelMetaData = panelMetaData
        // Program asset types other than Movie and Series skip the card binding.
        when (programAsset) {
            is Movie -> binding.card.bindMovie(programAsset, provideNowUtc = { DateTimeUtils.gmtCalendar })
            is Series -> binding.card.bindSeries(programAsset)
        }
        // The click is tracked with the asset metadata of this cell before the program opens.
        binding.card.onCardClicked = {
            panelMetaData?.createAssetMetaData(programAsset)?.let { trackingManager.trackEvent(it.toClickEvent()) }
            onProgramAssetClick(programAsset.id)
        }
    }
}
