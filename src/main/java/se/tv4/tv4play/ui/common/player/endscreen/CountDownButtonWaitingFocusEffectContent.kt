/*
 * Renders a preview of the end-screen countdown button in its WAITING_FOCUS state while a
 * LaunchedEffect requests focus on it. It joins the focus setup of the countdown preview with the
 * waiting state. It passes startValue 0.5f and keeps the button disabled with no-op callbacks.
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
private fun CountDownButtonWaitingFocusEffectContent() {
    val focusRequester = FocusRequester()
    // Keyed on Unit, so focus is requested only once, after the first composition.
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
        countdownState = remember { mutableStateOf(CountdownState.WAITING_FOCUS) },
        startValue = 0.5f
    )
}
