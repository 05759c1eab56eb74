package se.tv4.nordicplayer.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

/**
 * Runs the animations of a scrub animation item and removes the item from the list when done.
 */
internal suspend fun runScrubAnimation(animation: ScrubAnimation, lastUpdateAt: Long, lastPositionAtUpdate: MutableLongState, scrubAnimations: MutableState<List<ScrubAnimation>>) {
    animation.fadeOutAnimation.snapTo(0f)
    animation.additionAnimation.snapTo(0f)
    // The addition animation always runs to completion before the fade-out check, taking 500 ms.
    animation.additionAnimation.animateTo(1f, tween(500, easing = FastOutSlowInEasing))
    animation.additionAnimation.snapTo(1f)
    // Only play fade out animation if no new scrubbing action has been taken
    if (lastPositionAtUpdate.longValue == lastUpdateAt) {
        animation.fadeOutAnimation.snapTo(0f)
        animation.fadeOutAnimation.animateTo(1f, tween(500, easing = LinearOutSlowInEasing))
    }
    // Resets fade so the item leaves the list at zero fade whether or not the fade ran.
    animation.fadeOutAnimation.snapTo(0f)
    scrubAnimations.value -= animation
}
