/*
 * Binds the series header row from a SeriesHeaderItem: the title, the suggested episode title, the
 * synopsis, and the play, trailer and favourite buttons. The button clicks go to CdpClickListener
 * objects built around this holder, the series or the item. The poster load runs in
 * SeriesHeaderLayoutChangeListener, which swaps this holder's blurHashWrapper. Unlike the movie
 * header, the download button is always hidden.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.image.BlurHashWrapper
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpPageFunction1
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpPageFunction2
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.CellCdpSeriesMovieHeaderBinding
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem

@StabilityInferred(parameters = 0)
class SeriesHeaderViewHolder(
    val onPlayCallback: CdpPageFunction2,
    val onPlayTrailerCallback: CdpPageFunction1,
    val onToggleFavoriteCallback: () -> Unit,
    val onOpenUpsellMessage: (String?) -> Unit,
    val isLoggedInCallback: () -> Boolean,
    view: View,
) :
    RecyclerView.ViewHolder(view) {
    val binding = CellCdpSeriesMovieHeaderBinding.bind(view)
    internal var blurHashWrapper: BlurHashWrapper? = null

    /**
     * Play starts the suggested episode when the series is available to the user and opens the
     * upsell otherwise; the poster loads once the header has been laid out.
     */
    fun bind(item: CdpPageItem.SeriesHeaderItem) = with(binding) {
        val series = item.series
        titleText.text = series.title
        // The value is null when there is no suggested episode or it has no episode.
        subtitleText.setTextOrHide(series.suggestedEpisode?.episode?.title)
        infoText.setTextOrHide(series.synopsis.medium ?: series.synopsis.brief)
        loadingIndicator.visibility = View.GONE
        // Play is shown if there is an episode to start or an upsell to open. For example, with no
        // suggested episode and no upsell, it is hidden.
        playButton.setVisible(series.suggestedEpisode?.episode != null || series.upsell != null)
        // An upsell wins over the start label, and the click handler below is chosen by the same
        // check, so the label and the handler always agree.
        playButton.setText(if (series.upsell != null) R.string.upsell_dialog_button else R.string.start_button)
        playButton.setOnClickListener(
            if (series.upsell != null) CdpClickListener(6, this@SeriesHeaderViewHolder, item) else CdpClickListener(4, series, this@SeriesHeaderViewHolder)
        )
        shareButton.setVisible(series.trailer != null)
        // The trailer listener is set only when a trailer exists; otherwise the button is hidden.
        series.trailer?.let { trailer -> shareButton.setOnClickListener(CdpClickListener(5, this@SeriesHeaderViewHolder, trailer)) }
        shareButton.setIconResource(R.drawable.ic_action_play)
        favoriteButton.setImageResource(R.drawable.ic_cdp_favorite)
        favoriteButton.setVisible(isLoggedInCallback())
        favoriteButton.isSelected = item.isFavorite == true
        favoriteButton.setOnClickListener { onToggleFavoriteCallback() }
        downloadButton.setVisible(false)
        root.addOnLayoutChangeListener(SeriesHeaderLayoutChangeListener(this@SeriesHeaderViewHolder, this, series.images.selectHeaderImage(root.context)))
        Unit
    }
}
