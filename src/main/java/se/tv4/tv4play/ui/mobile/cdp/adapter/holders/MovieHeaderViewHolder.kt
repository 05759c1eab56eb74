package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.image.BlurHashWrapper
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpPageFunction1
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpPageFunction2
import se.tv4.tv4playtab.databinding.CellCdpSeriesMovieHeaderBinding

/**
 * Movie header holder; unlike the series header, it also takes a download action callback.
 */
@StabilityInferred(parameters = 0)
class MovieHeaderViewHolder(
    val onPlayCallback: CdpPageFunction2,
    val onPlayTrailerCallback: CdpPageFunction1,
    val onToggleFavoriteCallback: () -> Unit,
    val onOpenUpsellMessage: (String?) -> Unit,
    val onUserDownloadAction: (String, Episode?) -> Unit,
    val isLoggedInCallback: () -> Boolean,
    view: View,
) :
    RecyclerView.ViewHolder(view) {
    val binding = CellCdpSeriesMovieHeaderBinding.bind(view)

    /**
     * Replaced by MovieHeaderLayoutChangeListener on each load, which clears the previous value
     * first.
     */
    internal var blurHashWrapper: BlurHashWrapper? = null
}
