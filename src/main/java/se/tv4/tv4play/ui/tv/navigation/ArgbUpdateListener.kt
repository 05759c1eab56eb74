/*
 * Forwards each frame of a color ValueAnimator to one target, either the hub activity's container
 * background or a vector drawable's tint, so one animator can drive both through two listeners.
 */
package se.tv4.tv4play.ui.tv.navigation

import android.animation.ValueAnimator
import android.graphics.drawable.VectorDrawable

class ArgbUpdateListener(
    val target: Any?,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // Mode 0 colors the hub background, any other mode tints the vector drawable
            0 -> {
                val activity = target as TvHubActivity
                activity.binding.container.setBackgroundColor(animation.getAnimatedValue() as Int)
            }

            else -> {
                // A null drawable is skipped on every frame.
                val drawable = target as VectorDrawable?
                if (drawable != null) {
                    drawable.setTint(animation.getAnimatedValue() as Int)
                }
            }
        }
    }
}
