package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.runtime.Composable
import se.tv4.tv4play.R

/**
 * Preview only, showing the replay button disabled but highlighted, with no focus wiring.
 */
@TvLightPreview
@Composable
private fun EndScreenButtonContent() {
    EndScreenButton(
        labelRes = R.string.replay_video,
        onClick = {},
        focusRequester = null,
        focusItemList = null,
        iconRes = R.drawable.ic_replay,
        enabled = false,
        highlighted = true
    )
}
