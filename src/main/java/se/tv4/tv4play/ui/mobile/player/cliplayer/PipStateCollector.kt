/*
 * Mirrors each picture-in-picture registration value into hideToolbar and refreshes the toolbar.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import kotlinx.coroutines.flow.collectLatest
import se.tv4.tv4play.ui.mobile.pip.PipManager

internal suspend fun ClipPlayerFragment.pipStateCollector(pipManager: PipManager) {
    // collectLatest cancels an unfinished block when a newer value arrives.
    pipManager.registeredFlow.collectLatest {
        hideToolbar = it
        updateToolbarVisibility()
    }
}
