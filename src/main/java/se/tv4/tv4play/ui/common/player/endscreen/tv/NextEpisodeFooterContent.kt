/*
 * Renders NextEpisodeFooter in the IDE preview with autoplay off, a title and a 10-second
 * countdown, so the footer's image branch is visible.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import se.tv4.tv4play.R

/**
 * Private and without parameters, as preview functions are; the callbacks are empty lambdas, so
 * clicks do nothing.
 */
@Composable
@Preview
private fun NextEpisodeFooterContent() {
    // These fixed values only feed the preview.
    NextEpisodeFooter(
        modifier = Modifier,
        firstButtonLabelRes = R.string.end_screen_show_credits,
        countdownButtonLabelRes = R.string.end_screen_watch,
        countdownTextRes = R.string.end_screen_next_episode_countdown,
        countdownSeconds = 10,
        title = "Next episode",
        imageUrl = "https://via.placeholder.com/150",
        focusable = true,
        autoplayActive = false,
        onShowCreditsClick = {},
        onPlayNextEpisode = {},
    )
}
