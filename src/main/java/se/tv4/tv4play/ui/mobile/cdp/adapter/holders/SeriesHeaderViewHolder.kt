package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.services.image.BlurHashWrapper
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpPageFunction1
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpPageFunction2
import se.tv4.tv4playtab.databinding.CellCdpSeriesMovieHeaderBinding

/**
 * Series header holder that shares its layout binding with the movie header.
 */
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
    /**
     * Managed by SeriesHeaderLayoutChangeListener, which clears the old wrapper before it stores a
     * new one.
     */
    internal var blurHashWrapper: BlurHashWrapper? = null
}
