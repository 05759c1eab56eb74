/*
 * Connects a player's event streams to the fragment. Each handler set runs in its own coroutine on
 * lifecycleScope, so all of them stop when that scope is cancelled. Play and pause toggle
 * keepScreenOn, and play also triggers a live-position check. Analytics are handled only for a
 * non-null id, and the stream tracker is initialized last.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.player.Player
import timber.log.Timber

internal fun ClipPlayerFragment.PlayerLaunchedEffect(
    player: Player,
    id: String?,
    showControlsState: MutableState<Boolean>,
) {
    Timber.d("Player: LaunchedEffect")

    // Each handler set gets its own coroutine, so one that keeps suspending does not hold back the
    // others.
    lifecycleScope.launch {
        player.handlePlayerEvents(this@PlayerLaunchedEffect) {
            showControlsState.value = it
        }
    }

    lifecycleScope.launch {
        player.handlePlayerEvents(
            onPlay = {
                playerViewModel.checkLivePosition()
                playerContainer.keepScreenOn = true

            },
            onPause = {
                playerContainer.keepScreenOn = false
            },
            onEnded = {

            },
            onClosedCaptionTrackSelected = {

            },
            onQualityChanged = { quality ->

            },
            onSeekEnd = {

            },
            onChromecastStarted = { device ->

            },
            onChromecastStopped = {

            },
            onFullscreen = {

            },
        )
    }

    lifecycleScope.launch {
        player.handlePlayerEvents(onHeartbeat = {

        })
    }

    lifecycleScope.launch {
        player.handlePlayerEvents(onSeekStart = {

        })
    }

    lifecycleScope.launch {
        player.handlePlayerEvents(onLoad = {

        })
    }

    // With a null id, no analytics coroutine is started.
    id?.let {
        lifecycleScope.launch {
            player.handleAnalyticsEvent(id = it) { }
        }
    }

    // Gets the same player and lifecycleScope as the handlers above.
    streamPlayerTracker.value.initialize(player, lifecycleScope)
}
