/*
 * Animatable2Compat callback whose two overrides have empty bodies, so registering it changes
 * nothing about the animation.
 */
package se.tv4.tv4play.ui.common.util

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

/**
 * Compat animation callback that ignores all events.
 */
class CompatAnimationCallbackWrapper : Animatable2Compat.AnimationCallback() {

    override fun onAnimationStart(drawable: Drawable) {
    }

    override fun onAnimationEnd(drawable: Drawable) {
    }
}
