/*
 * Keeps a PlayerStateObserver attached to the view model's player state only while the activity is
 * resumed.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.awaitCancellation

internal suspend fun TvPlayerActivity.handlePlayerEvents9() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        val observer = PlayerStateObserver(this@handlePlayerEvents9)
        playerViewModel.playerState.observe(this@handlePlayerEvents9, observer)
        try {
            // Suspends until leaving RESUMED cancels the block, so finally removes the observer
            // before the next resume adds another.
            awaitCancellation()
        } finally {
            playerViewModel.playerState.removeObserver(observer)
        }
    }
}
