/*
 * Previews the player controls for the portrait screen, with the controls shown, a test player,
 * zero time and duration, no-op callbacks, default qualities and no debug info.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PreviewPlayerScreenPortrait() {
    // Passed by position, so it fills the first parameter of PlayerControls.
    val showControls = true

    PreviewTheme {
        PlayerControls(
            showControls,
            player = createUiTestPlayer(),
            nonResumableReason = null,
            currentTime = 0L,
            duration = 0L,
            onRequestHideControls = { },
            onQualityClick = { },
            onSubtitlesAndAudioClick = { },
            onRewindClick = {},
            onForwardClick = {},
            qualities = Overrides(),
            controlsCaptureFocus = ControlsCaptureFocus(
                defaultItem = ControlsFocus.DEFAULT
            ),
            debugInfo = null
        )
    }
}
