/*
 * A focusable Compose button that, while it holds focus and `enabled` is false, runs a countdown
 * and then calls `onCountDownFinished`. Focus and press state come from one interaction source
 * that is shared by the focus modifier and the `TextButton`. `countdownActive` is derived from
 * that state and `countdownState`, and it picks between two pairs of effects. When active, one
 * effect animates the ring that `CountdownDrawer` draws and the other ticks whole seconds out
 * through `onCountDownLeftS`. `countdownState` moves from WAITING_FOCUS to COUNTDOWN, and then to
 * COUNTDOWN_CANCELLED on a key press or loss of focus, after which the countdown does not run
 * again for that state object.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import se.tv4.nordicplayer.ui.CountdownDrawer
import se.tv4.nordicplayer.ui.FocusItemList
import se.tv4.nordicplayer.ui.animateTransition
import se.tv4.nordicplayer.ui.buttonCornerRadius
import se.tv4.nordicplayer.util.applyIf
import se.tv4.tv4play.R

/**
 * Passing `countdownState` in lets the caller read the cancellation and keep it beyond this
 * composable; the default is remembered only here.
 */
@Composable
fun EndScreenCountDownButton(
    @StringRes labelRes: Int,
    durationSeconds: Int,
    onClick: () -> Unit,
    onCountDownFinished: () -> Unit,
    onCountDownLeftS: (Int?) -> Unit,
    focusRequester: FocusRequester,
    focusItemList: FocusItemList,
    modifier: Modifier,
    @DrawableRes iconRes: Int? = null,
    enabled: Boolean,
    countdownState: MutableState<CountdownState> = remember { mutableStateOf(CountdownState.WAITING_FOCUS) },
    startValue: Float = 0f,
    borderStroke: @Composable (focused: Boolean, pressed: Boolean) -> BorderStroke? = { _, pressed ->
        if (pressed) {
            BorderStroke(
                width = 3.dp,
                color = colorResource(R.color.tuna_nightfall)
            )
        } else {
            null
        }
    },
    buttonColors: @Composable (focused: Boolean, pressed: Boolean, countdownActive: Boolean) -> ButtonColors = { focused, pressed, countdownActive ->
        val containerColor = when {
            focused && pressed -> R.color.tuna_nightfall
            // The branch order gives press priority over the countdown colour, so a focused,
            // pressed button during a countdown uses the pressed colour.
            focused && countdownActive -> R.color.daikon_tuna
            focused -> R.color.white
            else -> R.color.tuna_clay
        }
        val contentColor = if (focused) R.color.vadha else R.color.white
        ButtonDefaults.buttonColors(
            containerColor = colorResource(containerColor),
            contentColor = colorResource(contentColor)
        )
    }
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val pressed by interactionSource.collectIsPressedAsState()
    val borderColor = colorResource(R.color.white)
    // For example, with focus, `enabled` false and state WAITING_FOCUS, this is true. Once the
    // state is COUNTDOWN_CANCELLED, it stays false until that state changes again.
    val countdownActive = focused && !enabled && countdownState.value != CountdownState.COUNTDOWN_CANCELLED
    // Keyed on `countdownActive`, so every switch creates a fresh `Animatable` at `startValue`,
    // and regaining focus redraws the ring from that start.
    val countdownAnimation = remember(countdownActive) { Animatable(startValue) }
    if (countdownActive) {
        // Remembered inside this branch only, so the value is dropped when the branch leaves
        // composition and a later activation starts again at `durationSeconds`.
        var secondsLeft = remember { mutableStateOf(durationSeconds) }

        // Runs the ring from `startValue` to 1 linearly over `durationSeconds` * 1000 ms, for
        // example 10 s gives 10000 ms. A non-zero `startValue` covers less distance in the same
        // time. Leaving the branch cancels this coroutine.
        LaunchedEffect(durationSeconds) {
            countdownAnimation.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = durationSeconds * 1000,
                    easing = LinearEasing // Linear to create constant speed
                )
            )
        }

        // With 3 seconds, it reports 3 at once, then 2, 1 and 0 a second apart, and calls
        // `onCountDownFinished` at about 3 s. A value of 0 or less reports that value and finishes
        // at once.
        LaunchedEffect(durationSeconds) {
            // Only WAITING_FOCUS is promoted, so a state already at COUNTDOWN is left as it is.
            if (countdownState.value == CountdownState.WAITING_FOCUS) {
                countdownState.value = CountdownState.COUNTDOWN
            }
            onCountDownLeftS(durationSeconds)
            if (secondsLeft.value <= 0) {
                onCountDownFinished()
                return@LaunchedEffect
            }

            delay(1000)
            while (true) {
                secondsLeft.value = secondsLeft.value - 1
                onCountDownLeftS(secondsLeft.value)
                if (secondsLeft.value <= 0) {
                    onCountDownFinished()
                    return@LaunchedEffect
                }
                delay(1000)
            }
        }
    } else {
        // The `Unit` key means this runs once each time the inactive branch enters composition,
        // including the first composition without focus, and reports null to clear any shown
        // seconds.
        LaunchedEffect(Unit) {
            // A countdown interrupted by losing focus is marked cancelled, so refocusing does not
            // start it again.
            if (countdownState.value == CountdownState.COUNTDOWN) {
                countdownState.value = CountdownState.COUNTDOWN_CANCELLED
            }
            onCountDownLeftS(null)
        }
    }

    val shape = RoundedCornerShape(buttonCornerRadius)
    // `enabled` is not forwarded to `TextButton`; it only decides whether the countdown can run,
    // and clicks reach `onClick` either way.
    TextButton(
        onClick = onClick,
        modifier = Modifier
            .clip(
                shape = shape
            )
            .animateTransition()
            .focusRequester(focusRequester)
            .focusProperties {
                // Focus moves are routed through focusItemList so it can choose which item gets focus.
                focusItemList.applyFocusOrder(this, focusRequester)
            }
            .focusable(interactionSource = interactionSource)
            .composed { modifier }
            .drawWithContent(
                CountdownDrawer(
                    countdownAnimation = countdownAnimation,
                    color = borderColor,
                    mode = 0
                )
            )
            .applyIf(countdownActive) {
                // Attached only while counting down. Any key down during COUNTDOWN cancels it,
                // which makes `countdownActive` false, swaps in the inactive branch and stops both
                // effects.
                onKeyEvent { keyEvent ->
                    when (keyEvent.type) {
                        KeyEventType.KeyDown -> {
                            if (countdownState.value == CountdownState.COUNTDOWN) {
                                // User interacts while countdown is running, cancel the countdown
                                countdownState.value = CountdownState.COUNTDOWN_CANCELLED
                            }
                        }

                        KeyEventType.KeyUp -> Unit
                    }
                    false // Pass the event on
                }
            },
        shape = shape,
        colors = buttonColors(
            focused,
            pressed,
            countdownActive
        ),
        border = borderStroke(focused, pressed),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
        interactionSource = interactionSource,
    ) {
        // The icon is optional and decorative, so it has no content description.
        if (iconRes != null) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(16.dp)
            )
        }

        // The label is kept to one ellipsized line so a long string cannot grow the button.
        Text(
            text = stringResource(labelRes),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
