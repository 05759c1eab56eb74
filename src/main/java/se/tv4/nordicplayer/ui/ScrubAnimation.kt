/*
 * Holds a scrub position value together with two Float animations, an addition animation and a
 * fade-out animation, each starting at 0f when not passed in.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

data class ScrubAnimation(
    val animationValue: Long,
    val additionAnimation: Animatable<Float, AnimationVector1D> = Animatable(0f),
    val fadeOutAnimation: Animatable<Float, AnimationVector1D> = Animatable(0f),
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrubAnimation) return false

        if (animationValue != other.animationValue) return false
        if (additionAnimation != other.additionAnimation) return false
        if (fadeOutAnimation != other.fadeOutAnimation) return false

        return true
    }

    /**
     * Uses the same three fields as equals, combined with the factor 31, so equal instances always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = animationValue.hashCode()
        result = 31 * result + additionAnimation.hashCode()
        result = 31 * result + fadeOutAnimation.hashCode()
        return result
    }
}
