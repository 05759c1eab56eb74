package se.tv4.tv4play.ui.common.util

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable

/**
 * Animation callback that ignores start and end events.
 */
class AnimationCallbackWrapper : Animatable2.AnimationCallback() {

    /**
     * Left empty so subclasses or callers can register without handling either event.
     */
    override fun onAnimationEnd(drawable: Drawable) {
    }

    override fun onAnimationStart(drawable: Drawable) {
    }
}
