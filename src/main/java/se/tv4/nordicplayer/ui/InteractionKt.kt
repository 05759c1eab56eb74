/*
 * Overlay helpers for a player screen: AutoHide runs a one-shot timer that calls onHide, and
 * ShowOverlayWithTouch wraps content in a full-size box that fades in and out with visible. When a
 * visibility callback is given and interaction is enabled, touches and key presses reset the
 * caller's last-interaction time, a confirm key or a tap shows the hidden overlay, and taps toggle
 * it. Visibility stays owned by the caller: these functions only request changes through
 * onVisibleChanged and read visible back.
 */
package se.tv4.nordicplayer.ui

import android.view.MotionEvent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.colorResource
import kotlinx.coroutines.delay
import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.util.whenTrue
import timber.log.Timber

/**
 * The countdown restarts whenever key or duration changes, so passing a fresh value as key
 * postpones hiding. The running effect keeps the onHide it captured at launch.
 */
@Composable
internal fun AutoHide(
    duration: Long?,
    key: Long,
    onHide: () -> Unit
) {
    // Leaving this branch removes the effect and cancels a pending delay, so a null duration stops
    // hiding.
    if (duration != null) {
        LaunchedEffect(key, duration) {
            delay(duration)
            onHide()
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun ShowOverlayWithTouch(
    visible: Boolean,
    interactionEnabled: Boolean,
    onVisibleChanged: ((visible: Boolean) -> Unit)?,
    onAnimationFinished: ((visible: Boolean) -> Unit)?,
    enabled: Boolean,
    resetLastInteractionTime: () -> Unit,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // Remembered so each clickable layer keeps the same source across recompositions, with a
    // separate source for each layer.
    val overlayInteractionSource = remember { MutableInteractionSource() }
    val decoyOverlayInteractionSource = remember { MutableInteractionSource() }

    // Without a callback there is no input handling, gradient or fade, and content stays shown
    // whatever visible says.
    if (onVisibleChanged == null) {
        Box(
            modifier = modifier.fillMaxSize(1f)
        ) {
            content()
        }
    } else {
        Box(
            modifier = modifier
                .fillMaxSize(1F)
                .whenTrue(interactionEnabled) {
                    // Reacts only to ACTION_DOWN, so one gesture resets the timer once. It returns
                    // false so the touch is not consumed and still reaches clickable.
                    val pointerFilter = remember(resetLastInteractionTime) {
                        { motionEvent: MotionEvent ->
                            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                                resetLastInteractionTime()
                            }
                            false
                        }
                    }
                    // Only a key-down of center, Enter or numpad Enter while hidden asks to show
                    // the overlay; re-keying on visible keeps the lambda from reading a stale
                    // value.
                    val onKeyEvent = remember(visible, onVisibleChanged) {
                        { keyEvent: KeyEvent ->
                            Timber.d("Key event: ${keyEvent.key.keyCode}")
                            val isKeyEvent = keyEvent.type == KeyEventType.KeyDown &&
                                (keyEvent.key == Key.DirectionCenter ||
                                    keyEvent.key == Key.Enter ||
                                    keyEvent.key == Key.NumPadEnter) && !visible
                            if (isKeyEvent) {
                                onVisibleChanged(true)
                            }
                            // True consumes the event; all other keys return false and pass on to
                            // other handlers.
                            isKeyEvent
                        }
                    }
                    // Preview handlers see keys before focused children do, so any key while
                    // visible, including navigation inside the controls, resets the timer.
                    val onPreviewKeyEvent = remember(visible, resetLastInteractionTime) {
                        { _: KeyEvent ->
                            if (visible) {
                                Timber.d("Key timer reset")
                                resetLastInteractionTime()
                            }
                            false
                        }
                    }
                    // Toggles from the current visible value: when visible is true it requests
                    // false, and each change of visible yields a fresh lambda.
                    val overlayCallback = remember(onVisibleChanged, visible) {
                        { onVisibleChanged(!visible) }
                    }
                    // clickable follows enabled, while the touch and key handlers apply whenever
                    // interactionEnabled is true.
                    this
                        .pointerInteropFilter(onTouchEvent = pointerFilter)
                        .onKeyEvent(onKeyEvent)
                        .onPreviewKeyEvent(onPreviewKeyEvent)
                        .clickable(
                            interactionSource = overlayInteractionSource,
                            indication = null,
                            enabled = enabled,
                            onClick = overlayCallback
                        )
                }
        ) {
            val gradientTopColor = colorResource(R.color.vtp_gradient_top)
            val gradientCenterColor = colorResource(R.color.vtp_gradient_center)
            // Alpha moves toward 1 or 0 over 200 ms; hidden content stays composed, only
            // transparent. The listener reports the visible value the animation was heading for.
            val animationAlpha by animateFloatAsState(
                targetValue = if (visible) 1f else 0f,
                animationSpec = tween(
                    durationMillis = 200,
                    easing = FastOutSlowInEasing,
                ),
                label = "controls animation",
                finishedListener = remember(onAnimationFinished, visible) {
                    { _: Float -> onAnimationFinished?.invoke(visible) }
                }
            )

            // The gradient uses the top color at both ends and the center color at 70% of the
            // height.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(animationAlpha)
                    .background(
                        Brush.verticalGradient(
                            0.0f to gradientTopColor,
                            0.7f to gradientCenterColor,
                            1.0f to gradientTopColor
                        ),
                        RectangleShape
                    ),
                content = content
            )

            // Invisible clickable layer that acts as a decoy while the overlay is hidden.
            if (!visible && interactionEnabled) {
                // While hidden and playing this layer covers the content, so a tap cannot reach
                // hidden controls and only shows them.
                val decoyCallback = remember(onVisibleChanged) { { onVisibleChanged(true) } }
                // Declared after the content box, so it sits on top and receives taps first; a
                // null indication shows no ripple.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = decoyOverlayInteractionSource,
                            indication = null,
                            enabled = enabled,
                            onClick = decoyCallback
                        )
                )
            }
        }
    }
}
