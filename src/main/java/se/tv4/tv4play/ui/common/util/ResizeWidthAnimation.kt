/*
 * A view Animation that linearly moves a view's layout width from its width at construction to a
 * target width, requesting a relayout on each frame.
 */
package se.tv4.tv4play.ui.common.util

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class ResizeWidthAnimation(
        val view: View,
        private val targetWidth: Int
) : Animation() {
    /**
     * Captured at construction, so an unmeasured view starts from 0.
     */
    private val startWidth: Int = view.width

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        // For example, start 100, target 300 and time 0.5 give 100 + 200 × 0.5 = 200.
        val newWidth = (startWidth + (targetWidth - startWidth) * interpolatedTime).toInt()
        view.layoutParams.width = newWidth
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
