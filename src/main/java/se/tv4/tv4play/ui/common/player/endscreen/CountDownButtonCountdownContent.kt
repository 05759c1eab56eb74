/*
 * Renders a preview of the end-screen countdown button already in its COUNTDOWN state. The button
 * is disabled, 32 dp tall, has no-op callbacks and a ten-second duration. A LaunchedEffect
 * requests focus on the requester handed to the button, so the preview shows it focused.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import se.tv4.nordicplayer.ui.FocusItemList
import se.tv4.tv4play.R

@TvPreviewScreens
@Composable
private fun CountDownButtonCountdownContent() {
    val focusRequester = FocusRequester()
    // Keyed on Unit, so focus is requested only once, after the first composition has been
    // applied.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    EndScreenCountDownButton(
        labelRes = R.string.replay_video,
        durationSeconds = 10,
        onClick = {},
        onCountDownFinished = {},
        onCountDownLeftS = {},
        focusRequester = focusRequester,
        focusItemList = FocusItemList(),
        modifier = Modifier.height(32.dp),
        enabled = false,
        countdownState = remember { mutableStateOf(CountdownState.COUNTDOWN) },
        startValue = 0.5f
    )
}
