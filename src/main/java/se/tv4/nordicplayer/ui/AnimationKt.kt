/*
 * Builds a modifier that makes an element glide between the spots it is laid out at. Each
 * placement's root position is stored in remembered state. An animated offset chases that
 * position. The drawn shift is the animated value minus the real position, so the element starts
 * drawn where it was and slides to its new layout place.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round

/**
 * Animates the offset of this element towards the position it is placed at.
 */
fun Modifier.animateTransition(): Modifier =
    composed(
        factory = {
            var animate by remember { mutableStateOf(true) }
            var offset: IntOffset? by remember {
                // This is null until the first placement. Until then the offset lambda treats both
                // terms as zero, so nothing is shifted.
                mutableStateOf<IntOffset?>(null)
            }
            val offsetAnim =
                offset?.let {
                    // The animation starts from the first known position, so the first placement
                    // produces no movement and later positions become new targets. Example: placed
                    // at (0,100) and then at (0,300), the shift starts at (0,-200) and shrinks to
                    // zero.
                    animateIntOffsetAsState(
                        targetValue = it,
                        label = "offset",
                    )
                }

            onPlaced {
                // Every placement is recorded, so later moves retarget the animation.
                offset = it.positionInRoot().round()
                if (animate) {
                    animate = false
                }
            }
                .offset {
                    (offsetAnim?.value ?: IntOffset.Zero) - (offset ?: IntOffset.Zero)
                }
        },
    )
