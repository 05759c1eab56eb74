package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.tv4.tv4play.R
import se.tv4.tv4play.ui.common.player.endscreen.creditsOverlay

/**
 * Wraps the next-episode footer in the credits overlay and pins it to the bottom start with 36 dp
 * padding.
 */
@Composable
fun NextEpisodeRecommendation(
    imageUrl: String?,
    autoplayActive: Boolean,
    onShowCreditsClick: () -> Unit,
    onPlayNextEpisode: (hideFooter: Boolean) -> Unit,
) {
    // The countdown is fixed at 10 seconds here, not taken from any parameter.
    val countdownSeconds = 10
    Box(creditsOverlay(autoplayActive)) {
        // The button labels and the countdown text are fixed string resources, and no title
        // is given, so it defaults to null.
        NextEpisodeFooter(
            modifier = Modifier.fillMaxWidth(1f).align(Alignment.BottomStart).padding(36.dp),
            firstButtonLabelRes = R.string.end_screen_show_credits,
            countdownButtonLabelRes = R.string.end_screen_next_episode,
            countdownTextRes = R.string.end_screen_next_episode_countdown,
            countdownSeconds = countdownSeconds,
            imageUrl = imageUrl,
            focusable = true,
            autoplayActive = autoplayActive,
            onShowCreditsClick = onShowCreditsClick,
            onPlayNextEpisode = onPlayNextEpisode,
        )
    }
}
