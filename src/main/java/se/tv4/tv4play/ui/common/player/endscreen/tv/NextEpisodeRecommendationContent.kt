/*
 * Previews NextEpisodeRecommendation with autoplay off and empty callbacks, so the footer and its
 * image branch appear.
 */
package se.tv4.tv4play.ui.common.player.endscreen.tv

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun NextEpisodeRecommendationContent() {
    NextEpisodeRecommendation(
        imageUrl = "http://",
        autoplayActive = false,
        onShowCreditsClick = {},
        onPlayNextEpisode = {},
    )
}
