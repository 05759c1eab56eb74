/*
 * Runs one image load for a ThemePanelViewHolder at its next layout and keeps the returned wrapper
 * on that holder, so the next load can clear the one before it first.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.View

import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4playtab.databinding.CellContentPageThemePanelBinding

/**
 * Listener which loads the background blur hash image once the view has been laid out
 */
internal class ThemePanelBackgroundLayoutListener(
    private val viewHolder: ThemePanelViewHolder,
    private val binding: CellContentPageThemePanelBinding,
    private val imageUrl: String,
    private val blurHash: String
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
        // Removed first so that later layout passes do not start further loads.
        v.removeOnLayoutChangeListener(this)
        // A null wrapper, as before the first load, makes this a no-op.
        viewHolder.blurHashWrapper?.clear()

        viewHolder.blurHashWrapper = ImageRender.loadBlurHash(binding.root.context, binding.image, imageUrl, ImageRender.BlurHashSpecs(blurHash, 4))
    }
}
