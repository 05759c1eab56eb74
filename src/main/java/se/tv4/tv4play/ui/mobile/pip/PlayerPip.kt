/*
 * Runs one effect that starts four collectors side by side: one turns PiP window actions into
 * player calls, and three push playback status, pause capability and video size into the PiP
 * manager.
 */
package se.tv4.tv4play.ui.mobile.pip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.media3.common.VideoSize
import se.tv4.nordicplayer.player.PlaybackStatus
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.player.canPause

/**
 * Connects the player to picture-in-picture: control actions from the PiP window
 * drive the player, and the player's state keeps the PiP window up to date.
 */
@Composable
fun EnablePip(
    player: Player,
    pipManager: PipManager,
    onClose: () -> Unit,
) {
    // Keyed on player and pipManager, so all collectors restart when either changes and are
    // cancelled when this leaves composition.
    LaunchedEffect(player, pipManager) {
        // Each collector needs its own coroutine because collectLatest suspends while its flow is
        // active, which would block any collector after it.
        launch {
            pipManager.controlActions.collectLatest { action ->
                when (action) {
                    PipManager.ControlAction.PLAY -> player.resume()
                    PipManager.ControlAction.PAUSE -> player.pause()
                    PipManager.ControlAction.CLOSE -> onClose()
                }
            }
        }
        launch {
            // Every status other than PLAYING is reported as not playing.
            player.playbackStatus.collectLatest { pipManager.setPlaying(it == PlaybackStatus.PLAYING) }
        }
        launch {
            player.canPause().collectLatest { pipManager.setActionsEnabled(it) }
        }
        launch {
            player.videoSize.collectLatest { pipManager.setAspectRatio(VideoSize(it.width, it.height)) }
        }
    }
}
