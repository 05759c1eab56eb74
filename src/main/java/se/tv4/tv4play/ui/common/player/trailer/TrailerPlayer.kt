/*
 * Runs one local player for preview-mode trailers and reduces its playback and error flows to a
 * simple trailer state. initialize builds the player and publishes it in localPlayerFlow, and
 * trailerState switches to that player's flows each time the published value changes. play and
 * stop share the job field, so a new play call cancels an earlier launch that has not finished.
 * release stops playback, destroys the player and clears it, which returns trailerState to
 * UNINITIALIZED. If play runs before initialize, the player is null and loadStream is skipped.
 */
package se.tv4.tv4play.ui.common.player.trailer

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import se.tv4.tv4play.di.ContextStateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.service.VideoServiceImpl
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.nordicplayer.view.AdsDisplayImpl
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider
import timber.log.Timber

class TrailerPlayer(
    private val coroutineScope: CoroutineScope,
    private val playerConfigurationProvider: PlayerConfigurationProvider,
) {
    /**
     * Holds the coroutine launched by the latest play call; stop sets it back to null.
     */
    var job : Job? = null
    private val localPlayerFlow = MutableStateFlow<LocalPlayer?>(null)
    val localPlayerState = localPlayerFlow.asStateFlow()

    /**
     * flatMapLatest drops the previous player's flows when a new player is published, and Eagerly
     * starts collecting in the given scope right away.
     */
    val trailerState = localPlayerState.flatMapLatest { localPlayer ->

        if (localPlayer == null) {
            MutableStateFlow(TrailerPlayerState.UNINITIALIZED)
        } else {
            (localPlayer as LocalPlayerImpl).run {
                combine(
                    playbackStateFlow,
                    errorFlow
                ) { state, error ->

                    Timber.i("PlaybackState: $state, Error: $error")

                    // Any non-null error wins over the playback state, so an error while PLAYING
                    // still gives ENDED.
                    if (error != null) {
                        TrailerPlayerState.ENDED
                    } else {
                        // Any playback state other than these three maps to UNINITIALIZED.
                        when (state) {
                            PlaybackState.FINISHED -> TrailerPlayerState.ENDED
                            PlaybackState.PLAYING -> TrailerPlayerState.PLAYING
                            PlaybackState.BUFFERING -> TrailerPlayerState.LOADING
                            else -> TrailerPlayerState.UNINITIALIZED
                        }
                    }
                }
            }
        }
    }.stateIn(coroutineScope, SharingStarted.Eagerly, TrailerPlayerState.UNINITIALIZED)

    fun initialize(context: Context, lifecycle: Lifecycle) {
        Timber.i("Initialize")

        val playerMode = PlayerMode.PREVIEW
        val playerConfig = playerConfigurationProvider.getPlayerConfig(playerMode)
        val metrics = context.resources.displayMetrics

        localPlayerFlow.value = LocalPlayerImpl(
            context = context,
            application = context.applicationContext as Application,
            playerConfig = playerConfig,
            clientConfig = playerConfigurationProvider.getClientConfig(playerMode, context, metrics),
            clientAuthentication = playerConfigurationProvider.clientAuthentication,
            consentStringProvider = ContextStateProvider(context, 4),
            isActivityFinishing = ContextStateProvider(context, 5),
            lifecycle = lifecycle,
            adsDisplay = AdsDisplayImpl(context),
            videoService =  VideoServiceImpl(playerConfig, playerMode, coroutineScope),
            downloadManager = null
        )
    }

    fun play(url: String, autoPlay: Boolean) {
        // Cancels an earlier load that is still running, so only the newest URL gets loaded.
        job?.cancel()

        job = coroutineScope.launch{
            // startPaused is the inverse of autoPlay, so autoPlay false loads the stream paused.
            val playbackOptions = PlaybackOptions().copy(startPaused = !autoPlay)
            Timber.i("Play: $url")
            localPlayerState.value?.loadStream(url, playbackOptions)
        }
    }

    fun release(){
        Timber.i("Release")
        // Stopping first cancels any pending load and resets playback before the player is
        // destroyed.
        stop()
        (localPlayerState.value as LocalPlayerImpl?)?.destroy()
        // Clearing the player makes trailerState emit UNINITIALIZED, and a later play does nothing
        // until initialize runs again.
        localPlayerFlow.value = null
    }

    fun stop(){
        Timber.i("Stop")
        job?.cancel()
        job = null
        (localPlayerState.value as LocalPlayerImpl?)?.resetPlayback()
    }
}
