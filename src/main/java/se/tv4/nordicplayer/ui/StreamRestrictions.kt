/*
 * Shows a restriction message as a translucent rounded label that fades in, stays for a set time,
 * fades out and then asks the caller to clear it. StreamRestrictionMessage owns the timing and a
 * transition state rebuilt per message, and draws the text through StreamRestrictionMessageText. A
 * null message draws nothing.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun StreamRestrictionMessageText(
    message: String,
    modifier: Modifier = Modifier,
) {
    // The outer padding spaces the label from its surroundings, the two translucent fills stack in
    // one rounded shape, and the inner padding surrounds the text.
    Text(
        text = message,
        style = MaterialTheme.typography.labelMedium,
        textAlign = TextAlign.Center,
        modifier = modifier
            .padding(16.dp)
            .background(
                color = Color.LightGray.copy(alpha = 0.3f),
                shape = RoundedCornerShape(8.dp),
            ).background(
                color = Color.Black.copy(alpha = 0.2f),
                shape = RoundedCornerShape(8.dp),
            ).padding(horizontal = 24.dp, vertical = 16.dp),
    )
}

@Composable
fun StreamRestrictionMessage(
    message: String?,
    modifier: Modifier,
    onClearMessage: () -> Unit,
    visibilityTime: Long = 5_000L,
    fadeInDuration: Int = 500,
    fadeOutDuration: Int = 500,
) {
    // Starts hidden so that every new message fades in.
    val visibleState = remember(message) {
        MutableTransitionState(false).apply { targetState = message != null }
    }

    message?.let {
        // Keyed on the message, so a new message restarts the countdown; with the 5_000 default,
        // the fade-out starts five seconds after the message arrives.
        LaunchedEffect(it) {
            delay(visibilityTime)
            visibleState.targetState = false
        }

        // Once the fade-out has finished, let the caller clear the message.
        if (!visibleState.targetState && visibleState.isIdle) {
            // Keyed on the message, so onClearMessage runs once per message even if later
            // recompositions still find the state idle and hidden.
            LaunchedEffect(it) {
                onClearMessage()
            }
        }

        AnimatedVisibility(
            visibleState = visibleState,
            enter = fadeIn(animationSpec = tween(durationMillis = fadeInDuration), initialAlpha = 0f),
            exit = fadeOut(animationSpec = tween(durationMillis = fadeOutDuration)),
            modifier = modifier,
        ) {
            StreamRestrictionMessageText(message = it)
        }
    }
}
