/*
 * On each animation frame, sets the current animated colour on the root, on the glow tint and on
 * the image background together; the animator must produce Int values, because the value is cast
 * to Int.
 */
package se.tv4.tv4play.ui.tv.cdp

import android.animation.ValueAnimator
import se.tv4.tv4play.ui.common.util.applyTint

class CdpBackgroundColorListener(
    private val activity: CdpActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        val binding = activity.binding
        binding.root.setBackgroundColor(value)
        binding.glowContainer.background.applyTint(value)
        binding.backgroundImage.setBackgroundColor(value)
    }
}
