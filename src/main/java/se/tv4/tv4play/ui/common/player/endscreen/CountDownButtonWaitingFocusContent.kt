/*
 * Renders a preview of the end-screen countdown button in its WAITING_FOCUS state, disabled, 32 dp
 * tall and with no-op callbacks.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import se.tv4.nordicplayer.ui.FocusItemList
import se.tv4.tv4play.R

@TvPreviewScreens
@Composable
private fun CountDownButtonWaitingFocusContent() {
    // Unlike the sibling previews, nothing here requests focus and startValue is left at its
    // default, so the button is shown without focus being moved onto it.
    EndScreenCountDownButton(
        labelRes = R.string.replay_video,
        durationSeconds = 10,
        onClick = {},
        onCountDownFinished = {},
        onCountDownLeftS = {},
        focusRequester = FocusRequester(),
        focusItemList = FocusItemList(),
        modifier = Modifier.height(32.dp),
        enabled = false,
        countdownState = remember { mutableStateOf(CountdownState.WAITING_FOCUS) }
    )
}
