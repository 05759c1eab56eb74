package se.tv4.nordicplayer.player

import kotlinx.coroutines.launch

/**
 * Launches the pause-ad preload coroutine and keeps its job.
 */
internal fun LocalPlayerImpl.startNextPauseAdLoad() {
    // The job is kept so that the running load can be cancelled or checked later.
    pendingLoadJob =
        lifecycleScope.launch {
            loadNextPauseAd()
        }
}
