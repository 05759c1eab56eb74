/*
 * Defers loading a panel's background image until the image view has been laid out, then passes
 * the URL and blur hash to ImageRender and stores the returned wrapper on the view holder.
 */
package se.tv4.tv4play.ui.mobile.page.adapter.holders

import android.view.View
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4playtab.databinding.CellContentPageSinglePanelTopAssetBinding

class BackgroundImageLayoutListener(
        private val holder: SinglePanelTopAssetViewHolder,
        private val binding: CellContentPageSinglePanelTopAssetBinding,
        private val imageUrl: String,
        private val blurHash: String,
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Unregistering before loading keeps this a one-shot listener, so later layout passes
            // of the same view do not start another load.
            view.removeOnLayoutChangeListener(this)
            // Runs once after layout: drop the previous blur hash and load the image
            holder.blurHashWrapper?.clear()
            holder.blurHashWrapper =
                ImageRender.loadBlurHash(binding.root.context, binding.image, imageUrl, ImageRender.BlurHashSpecs(blurHash, 4))
        }
    }
