/*
 * Binds the sport event header row: the title, the synopsis, a play button and a play-from-start
 * button. Each button is handled by a SportEventHeaderClickListener built with this holder and the
 * item. The header image is loaded after layout through SportEventHeaderLayoutChangeListener,
 * which replaces blurHashWrapper.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.image.BlurHashWrapper
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpPageFunction1
import se.tv4.tv4playtab.databinding.CellCdpSportEventHeaderBinding
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem

@StabilityInferred(parameters = 0)
class SportEventHeaderViewHolder(
    val onPlay: CdpPageFunction1,
    val onPlayFromStart: CdpPageFunction1,
    val onOpenUpsellMessage: (String?) -> Unit,
    val isLoggedInCallback: () -> Boolean,
    view: View,
) : RecyclerView.ViewHolder(view) {
    val binding = CellCdpSportEventHeaderBinding.bind(view)

    internal var blurHashWrapper: BlurHashWrapper? = null

    companion object {
        /**
         * The text is set even when the view is hidden, so a null or blank value also clears what
         * the view showed before.
         */
        fun setTextOrHide(view: TextView, text: String?) {
            view.text = text
            view.setVisible(!text.isNullOrBlank())
        }
    }

    /**
     * Play starts the event when it is available to the user and opens the upsell otherwise;
     * start-over events also offer play from start.
     */
    fun bindSportEvent(item: CdpPageItem.SportEventHeaderItem) = with(binding) {
        val sportEvent = item.sportEvent
        setTextOrHide(titleText, sportEvent.title)
        // Uses the medium synopsis first, and the brief one only when medium is null.
        setTextOrHide(infoText, sportEvent.synopsis.medium ?: sportEvent.synopsis.brief)
        playButton.setOnClickListener(SportEventHeaderClickListener(this@SportEventHeaderViewHolder, item, if (sportEvent.hasAccess) 1 else 0))
        // Shown only with access and start-over enabled, but its listener is set in every case.
        playFromStartButton.setVisible(sportEvent.hasAccess && sportEvent.isStartOverEnabled)
        playFromStartButton.setOnClickListener(SportEventHeaderClickListener(this@SportEventHeaderViewHolder, item, 2))
        root.addOnLayoutChangeListener(SportEventHeaderLayoutChangeListener(this@SportEventHeaderViewHolder, this, sportEvent.images.main16x9))
        Unit
    }
}
