package se.tv4.tv4play.ui.mobile.player

import androidx.compose.runtime.Composable

/**
 * A picked episode starts playing in the same player.
 */
internal fun EpisodeSelectorContent(
    fragment: FullScreenPlayerFragment,
    onDismiss: () -> Unit,
): @Composable () -> Unit = {
    EpisodeSelector(
        false,
        playerEpisodesViewModel = fragment.playerEpisodesViewModel,
        trackingPageName = fragment.arguments?.getString("tv4playandroid.app") ?: "",
        trackingManager = fragment.trackingManager,
        onEpisodeSelected = { episode -> fragment.playerViewModel.startPlayback(videoAssetId = episode.id) },
        onClose = onDismiss
    )
}
