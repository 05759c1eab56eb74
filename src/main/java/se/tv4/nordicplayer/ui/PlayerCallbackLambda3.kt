/*
 * Wraps one of three single-argument callbacks selected by caseIndex, each depending on the
 * captured portrait flag. Case 0 scales an animation value by 360 with a sign taken from portrait.
 * Case 1 forwards portrait to an optional Boolean callback. Any other index writes portrait and a
 * player onto a NordicPlayerView.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.view.NordicPlayerView

class PlayerCallbackLambda3(
    private val portrait: Boolean,
    private val callback: Any?,
    private val caseIndex: Int,
) : (Any?) -> Unit {

    /**
     * Fixes caseIndex at 1, so invoking forwards portrait to this callback.
     */
    constructor(callback: ((Boolean) -> Unit)?, portrait: Boolean) : this(portrait, callback, 1)

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val scope = p1 as GraphicsLayerScope
                val rotationAnimation = callback as Animatable<Float, AnimationVector1D>
                // Example: if e() yields 0.25, j receives -90 in portrait and 90 otherwise.
                val f = if (portrait) -1.0f else 1.0f
                scope.j(rotationAnimation.e().toFloat() * f * 360.0f)
            }

            1 -> {
                // A null callback makes this case a no-op; p1 is not read here.
                val callback1 = callback as ((Boolean) -> Unit)?
                callback1?.invoke(portrait)
            }

            else -> {
                val view = p1 as NordicPlayerView
                val player = callback as Player
                view.portrait = portrait
                view.player = player
            }
        }
    }
}
