/*
 * Loads the given image into the header's image view after the root's next layout, using that
 * image's own blur hash as placeholder. It then stores the load in the holder so the next load can
 * clear it first.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter.holders

import android.view.View
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4playtab.databinding.CellCdpSportEventHeaderBinding

class SportEventHeaderLayoutChangeListener(
    val holder: SportEventHeaderViewHolder,
    private val binding: CellCdpSportEventHeaderBinding,
    private val imageWithMeta: ImageWithMeta,
    ) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Self-removal limits it to one load per bind.
        v.removeOnLayoutChangeListener(this)
        holder.blurHashWrapper?.clear()
        holder.blurHashWrapper = ImageRender.loadBlurHash(
            holder.itemView.context,
            binding.image,
            imageWithMeta.url,
            blurHashSpecs = ImageRender.BlurHashSpecs(
                blurHashString = imageWithMeta.blurHash,
                blurHashFactor = 4
            )
        )
    }
}
