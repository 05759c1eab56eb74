/*
 * Binds the movie header row of the content page from a MovieHeaderItem. It wires the play,
 * trailer, favourite and download buttons to click and download handlers that are built around
 * this holder and reach the constructor callbacks through it. blurHashWrapper is replaced by
 * MovieHeaderLayoutChangeListener after each layout, so the previous poster load is cleared before
 * a new one starts. bind can run many times on the same holder, so most view state is set again on
 * each call.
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
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction

@StabilityInferred(parameters = 0)
class MovieHeaderViewHolder(
    val onPlayCallback: CdpPageFunction2,
    val onPlayTrailerCallback: CdpPageFunction1,
    val onToggleFavoriteCallback: () -> Unit,
    val onOpenUpsellMessage: (String?) -> Unit,
    val onUserDownloadAction: (DownloadAction, PlayableAsset) -> Unit,
    val isLoggedInCallback: () -> Boolean,
    view: View,
) :
    RecyclerView.ViewHolder(view) {
    val binding = CellCdpSeriesMovieHeaderBinding.bind(view)

    /**
     * Written only by MovieHeaderLayoutChangeListener, and null until the first poster load
     * starts.
     */
    internal var blurHashWrapper: BlurHashWrapper? = null

    /**
     * Play starts the movie when it is available to the user and opens the upsell otherwise; the
     * poster loads once the header has been laid out.
     */
    fun bind(item: CdpPageItem.MovieHeaderItem) = with(binding) {
        val movie = item.movie
        titleText.text = movie.title
        // Uses the medium synopsis and falls back to the brief one only when medium is null.
        infoText.setTextOrHide(movie.synopsis.medium ?: movie.synopsis.brief)
        loadingIndicator.visibility = View.GONE
        playButton.setText(if (movie.hasAccess) R.string.start_button else R.string.upsell_dialog_button)
        playButton.setOnClickListener(MovieHeaderClickListener(item, this@MovieHeaderViewHolder, if (movie.hasAccess) 1 else 0))
        shareButton.setVisible(movie.trailer != null)
        movie.trailer?.let { trailer -> shareButton.setOnClickListener(CdpClickListener(3, this@MovieHeaderViewHolder, trailer)) }
        shareButton.setIconResource(R.drawable.ic_action_play)
        favoriteButton.setImageResource(R.drawable.ic_cdp_favorite)
        favoriteButton.setVisible(isLoggedInCallback())
        // A null isFavorite counts as not a favourite.
        favoriteButton.isSelected = item.isFavorite == true
        favoriteButton.setOnClickListener { onToggleFavoriteCallback() }
        // A null isOfflineDownloadAllowed hides the button and skips binding it, the same as
        // false.
        downloadButton.setVisible(movie.isOfflineDownloadAllowed == true)
        if (movie.isOfflineDownloadAllowed == true) downloadButton.bind(item.offlineMetaData, DownloadActionHandler(1, this@MovieHeaderViewHolder, movie))
        // Each bind adds a new listener, which removes itself after the next layout. The header
        // image is picked using the root's context, while the blur hash comes from the movie's
        // main image.
        root.addOnLayoutChangeListener(
            MovieHeaderLayoutChangeListener(this@MovieHeaderViewHolder, this, movie.images.selectHeaderImage(root.context), movie.images.imageWithMeta)
        )
        Unit
    }
}
