/*
 * Starts the series header poster load after the root view's next layout. It uses one image for
 * both the URL and the blur hash placeholder, and stores the load in the holder so a later bind
 * can clear it.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4playtab.databinding.CellCdpSeriesMovieHeaderBinding

class SeriesHeaderLayoutChangeListener(
    val holder: SeriesHeaderViewHolder,
    private val binding: CellCdpSeriesMovieHeaderBinding,
    private val imageWithMeta: ImageWithMeta,
    ) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Unregistering first keeps it to one load per bind.
        v.removeOnLayoutChangeListener(this)
        holder.blurHashWrapper?.clear()
        holder.blurHashWrapper = ImageRender.loadBlurHash(
            holder.itemView.context,
            binding.posterImage,
            imageWithMeta.url,
            blurHashSpecs = ImageRender.BlurHashSpecs(
                blurHashString = imageWithMeta.blurHash,
                blurHashFactor = 4
            )
        )
    }
}
