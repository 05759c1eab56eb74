package se.tv4.tv4play.ui.tv.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun TvPlayerActivity.handlePlayerEvents9() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Registers a player state observer tied to this activity's lifecycle on each resume.
        playerViewModel.playerState.observe(this@handlePlayerEvents9, PlayerStateObserver(this@handlePlayerEvents9))
    }
}
