/*
 * Loads the movie header poster once, after the header's root view next lays out. It unregisters
 * itself, clears whatever load the holder still tracks, and stores the new load in the holder's
 * blurHashWrapper.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4playtab.databinding.CellCdpSeriesMovieHeaderBinding

class MovieHeaderLayoutChangeListener(
    val holder: MovieHeaderViewHolder,
    private val binding: CellCdpSeriesMovieHeaderBinding,
    private val imageWithMeta: ImageWithMeta,
    private val backgroundImageWithMeta: ImageWithMeta,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes each listener fire only once, even though bind adds a fresh
        // one every time.
        v.removeOnLayoutChangeListener(this)
        holder.blurHashWrapper?.clear()
        // The URL comes from imageWithMeta but the blur hash placeholder comes from
        // backgroundImageWithMeta, so poster and placeholder can come from different images.
        holder.blurHashWrapper = ImageRender.loadBlurHash(
            holder.itemView.context,
            binding.posterImage,
            imageWithMeta.url,
            blurHashSpecs = ImageRender.BlurHashSpecs(
                blurHashString = backgroundImageWithMeta.blurHash,
                blurHashFactor = 4
            )
        )
    }
}
