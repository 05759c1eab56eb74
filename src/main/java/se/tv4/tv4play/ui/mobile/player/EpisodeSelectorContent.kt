package se.tv4.tv4play.ui.mobile.player

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The logout is a suspend call, so it is launched in the fragment's lifecycle scope from the
 * non-suspending callback.
 */
private fun EpisodeSelectorContent(
    fragment: FullScreenPlayerFragment,
    onDismiss: () -> Unit,
): @Composable () -> Unit = {
    EpisodeSelector(
        false,
        playerEpisodesViewModel = fragment.playerEpisodesViewModel,
        contentId = fragment.arguments?.getString("tv4playandroid.app") ?: "",
        tracker = fragment.trackingManager,
        logoutAction = { fragment.lifecycleScope.launch { fragment.logoutFromFullScreen() } },
        onDismiss = onDismiss
    )
}
