/*
 * Applies each animated color frame as a tint to the activity's root and tinted view backgrounds.
 */
package se.tv4.tv4play.ui.mobile.cdp

import android.animation.ValueAnimator

class CdpTintAnimatorListener(val activity: CdpActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val activity = activity
        val color = animator.animatedValue as Int
        // mutate() keeps the tint off drawables sharing state. A null tinted-view background is
        // skipped.
        activity.binding.rootView.background.mutate().setTint(color)
        activity.binding.tintedView.background?.mutate()?.setTint(color)
    }
}
