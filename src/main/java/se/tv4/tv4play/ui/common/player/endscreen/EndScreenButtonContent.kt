package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.runtime.Composable
import se.tv4.tv4play.R

/**
 * Preview only, showing the replay button disabled but focused, with the three nullable arguments
 * left null.
 */
@TvLightPreview
@Composable
private fun EndScreenButtonContent() {
    EndScreenButton(
        buttonText = R.string.replay_video,
        {},
        null,
        null,
        null,
        R.drawable.ic_replay,
        enabled = false,
        isFocused = true
    )
}
