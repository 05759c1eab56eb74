package se.tv4.tv4play.ui.common.widgets.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

/**
 * Shakes the view sideways to refuse an action; onEnd runs once the shake has finished.
 */
fun View.shake(onEnd: (() -> Unit)?) {
    val distance = 12f * resources.displayMetrics.density
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, distance, -distance, distance, -distance, 0f).apply {
        duration = 400L
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }
        })
        start()
    }
}
