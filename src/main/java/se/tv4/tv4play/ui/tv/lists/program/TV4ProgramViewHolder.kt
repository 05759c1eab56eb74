/*
 * Binds one program item onto a description card and reports impressions for it. Each bind
 * replaces the card's click, long-click and focus handlers. It also recomputes the asset tracking
 * data from the panel data, which getImpressions turns into events.
 */
package se.tv4.tv4play.ui.tv.lists.program

import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.TimeZone
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.content.createAssetMetaData
import se.tv4.tv4play.services.tracking.events.ImpressionEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionProvider
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard
import se.tv4.tv4play.ui.common.widgets.labels.bindMovie
import se.tv4.tv4play.ui.common.widgets.labels.bindSeries
import se.tv4.tv4play.ui.tv.lists.program.model.TV4ProgramListItem

class TV4ProgramViewHolder(
    private val card: TV4BasicDescriptionCard,
    private val onFocus: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(card.bindingRoot),
    ImpressionProvider {

    // refs

    private var assetTrackingData: AssetMetaData? = null

    // lifecycle

    fun bind(program: TV4ProgramListItem, trackingData: PanelMetaData?) {
        // With no panel data, the asset tracking data becomes null, and getImpressions then
        // returns an empty list.
        assetTrackingData = trackingData?.let { it.createAssetMetaData(program.program, null) }

        card.onCardClicked = {
            program.onClick?.invoke()
        }
        card.onCardLongClicked = {
            program.onLongClick?.invoke()
        }
        card.onCardFocusChange = { hasFocus ->
            if (hasFocus) {
                // The position is read when focus arrives rather than at bind time, so it reflects
                // later list moves. It is RecyclerView.NO_POSITION (-1) if the holder is no longer
                // bound.
                onFocus?.invoke(this.bindingAdapterPosition)
            }
        }

        // Movies get a supplier of the current UTC time, but series do not. Any other program type
        // leaves the card's labels as they were.
        when (program.program) {
            is Movie ->
                card.bindMovie(
                    movie = program.program,
                    provideNowUtc = { Calendar.getInstance(TimeZone.getTimeZone("UTC")) }
                )

            is Series ->
                card.bindSeries(
                    series = program.program
                )
        }
    }

    /**
     * listOfNotNull drops missing events. The panel event comes first, then the asset event,
     * giving zero, one or two entries.
     */
    override fun getImpressions(): List<ImpressionEvent>? = listOfNotNull(
            assetTrackingData?.panelMetaData?.toImpressionEvent(),
            assetTrackingData?.toImpressionEvent()
        )
}
