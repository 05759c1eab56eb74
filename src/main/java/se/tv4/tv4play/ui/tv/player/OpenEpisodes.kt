/*
 * Composable that shows the episode selector already expanded; picking an episode starts its
 * playback, and closing calls onClose.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.compose.runtime.Composable
import se.tv4.tv4play.ui.mobile.player.EpisodeSelector

@Composable
internal fun TvPlayerActivity.OpenEpisodes(onClose: () -> Unit) {
    // If the tracking page name extra is missing, an empty string is used instead.
    EpisodeSelector(
        expanded = true,
        playerEpisodesViewModel = playerEpisodesViewModel,
        trackingPageName = intent.getStringExtra("se.tv4.tv4play.trackingPageName").orEmpty(),
        trackingManager = trackingManager,
        onEpisodeSelected = { playerViewModel.startPlayback(videoAssetId = it.id) },
    ) { onClose() }
}
