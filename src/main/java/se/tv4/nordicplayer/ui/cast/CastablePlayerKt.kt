/*
 * Chooses, on each composition, between a local player and a cast player to match the cast
 * connection state, and hands playback over when the kind changes. The current player lives in
 * remembered state keyed on the initial player. When it no longer matches the connection, a player
 * of the other kind is built from its configuration and returned at once. A launched effect then
 * moves playback state to the new player and stops and destroys the old one. A side effect stores
 * the new player once the composition commits, so the next pass keeps it instead of building
 * another.
 */
package se.tv4.nordicplayer.ui.cast

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.player.cast.CastConnectionState
import se.tv4.nordicplayer.player.cast.CastPlayer
import se.tv4.nordicplayer.player.cast.CastProviderImpl
import se.tv4.nordicplayer.player.cast.startWithStateFrom
import se.tv4.nordicplayer.service.offline.manager.DownloadManagerImpl
import se.tv4.nordicplayer.ui.StateSetterAction
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.nordicplayer.view.AdsDisplayImpl

@Composable
fun getPlayerWithCasting(
    castConnectionState: CastConnectionState,
    initialPlayer: Player,
    castProvider: CastProviderImpl,
    application: Application,
    adsDisplay: AdsDisplayImpl,
    basePlaybackOptions: PlaybackOptions
): Player {
    // Keyed on initialPlayer, so passing a different initial player discards whichever player was
    // switched to and starts again from the new one.
    val playerState = remember(initialPlayer) {
        mutableStateOf(initialPlayer)
    }

    // Only a fully connected session counts as casting; connecting and disconnecting both call for
    // a local player.
    val isCasting = castConnectionState == CastConnectionState.CONNECTED

    // While connecting, if the current player is not muted, a remembered action over the player
    // state is handed to SideEffect. It runs after every composition that takes this branch.
    if (castConnectionState == CastConnectionState.CONNECTING) {
        if (!playerState.value.isMuted) {
            SideEffect(
                remember(playerState) {
                    @Suppress("UNCHECKED_CAST")
                    StateSetterAction(5, playerState as MutableState<Player?>)
                }
            )
        }
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Captured before any switch, so the handover below knows which player to take state from.
    val previousPlayerState = playerState.value

    // The current player is kept while it is the kind the connection asks for (a cast player while
    // connected, else the local one); a mismatch is what triggers building the other kind.
    val newFragmentPlayer =
        if (isCasting == playerState.value.isCasting) {
            playerState.value
        } else {
            if (isCasting) {
                val player = playerState.value
                // Built from the outgoing player's configuration, authentication and video
                // service. The playing video's own playback options are preferred; the passed-in
                // options apply only when no video is loaded.
                CastPlayer(
                    castProvider = castProvider,
                    playerConfig = player.playerConfig,
                    clientConfig = player.clientConfig,
                    clientAuthentication = player.playerInit.clientAuthentication,
                    consentStringProvider = player.playerInit.consentStringProvider,
                    parentLifecycle = lifecycle,
                    videoService = player.videoService,
                    basePlaybackOptions = player.currentVideo.value?.playbackOptions
                        ?: basePlaybackOptions,
                    isActivityFinishing = player.playerInit.isActivityFinishing
                )
            } else {
                val player = playerState.value
                val context = LocalContext.current
                LocalPlayerImpl(
                    context = context,
                    application = application,
                    playerConfig = player.playerConfig,
                    clientConfig = player.clientConfig,
                    clientAuthentication = player.playerInit.clientAuthentication,
                    consentStringProvider = player.playerInit.consentStringProvider,
                    lifecycle = lifecycle,
                    adsDisplay = adsDisplay,
                    videoService = player.videoService,
                    downloadManager = player.playerConfig.offlineConfig?.let {
                        // A download manager is created only when the player config has an offline
                        // config; otherwise the local player gets null.
                        DownloadManagerImpl(
                            context = context,
                            playerConfig = player.playerConfig,
                            offlineConfig = it
                        )
                    },
                    isActivityFinishing = player.playerInit.isActivityFinishing
                )
            }
        }

    // Keyed on the player object, so it relaunches only when a different player is returned, not
    // when the kept player recomposes.
    LaunchedEffect(newFragmentPlayer) {
        // The handover stops and destroys the other player, so it runs only when a new player
        // was built, never from the kept player to itself.
        if (newFragmentPlayer != previousPlayerState) {
            startWithStateFrom(
                newFragmentPlayer,
                previousPlayerState,
                stopOther = true,
                destroyOther = true
            )
        }
    }

    // The new player is stored only after the composition commits. The state change then triggers
    // a recomposition in which the kinds match, so the same instance is kept and the launched
    // effect is not restarted.
    if (playerState.value != newFragmentPlayer) {
        SideEffect(
            remember(playerState, newFragmentPlayer) {
                {
                    playerState.value = newFragmentPlayer
                }
            }
        )
    }

    // The new player is returned in the same pass it was built in, before the stored state catches
    // up with it.
    return newFragmentPlayer
}
