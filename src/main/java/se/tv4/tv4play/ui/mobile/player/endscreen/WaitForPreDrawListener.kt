/*
 * A one-shot pre-draw hook. On the first pre-draw of observedView's tree it unregisters itself,
 * then loads imageWithMeta's URL into imageView through ImageRender with a blur-hash spec.
 */
package se.tv4.tv4play.ui.mobile.player.endscreen

import android.view.ViewTreeObserver
import android.widget.ImageView
import se.tv4.tv4play.domain.model.content.misc.ImageWithMeta
import se.tv4.tv4play.ui.common.util.ImageRender

class WaitForPreDrawListener(
    private val observedView: ImageView,
    private val imageView: ImageView,
    private val imageWithMeta: ImageWithMeta
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Pre-draw fires before every frame; removing the listener first limits the load to once.
        observedView.viewTreeObserver.removeOnPreDrawListener(this)
        val context = imageView.context
        val specs = ImageRender.BlurHashSpecs(imageWithMeta.blurHash, 4)
        ImageRender.loadBlurHash(context, imageView, imageWithMeta.url, specs)
        // True lets the current frame draw.
        return true
    }
}
