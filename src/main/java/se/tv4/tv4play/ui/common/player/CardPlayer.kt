/*
 * Runs a small preview-mode player for cards and reports its state as one of three simple values.
 * `initialize` builds a video service and a `LocalPlayerImpl`, publishes the player through
 * `playerFlow`, and keeps the service and authentication for later use. `play` must come after
 * `initialize`; before that it does nothing. `playerState` follows whichever player `playerFlow`
 * currently holds, so replacing the player also switches the state source.
 */
package se.tv4.tv4play.ui.common.player

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import se.tv4.tv4play.di.ContextStateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.config.ClientAuthentication
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.player.startAsset
import se.tv4.nordicplayer.service.VideoServiceImpl
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.view.AdsDisplayImpl
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider
import timber.log.Timber

class CardPlayer(
    private val coroutineScope: CoroutineScope,
    private val playerConfigurationProvider: PlayerConfigurationProvider,
) {
    /**
     * Set only by `initialize`; `play` starts nothing while this or `clientAuthentication` is
     * null.
     */
    private var videoService: VideoServiceImpl? = null
    private var clientAuthentication: ClientAuthentication? = null
    /**
     * Holds the coroutine from the latest `play` so that a later `play` or `stop` can cancel it.
     */
    private var playJob: Job? = null

    internal val _playerFlow = MutableStateFlow<LocalPlayer?>(null)
    val playerFlow: StateFlow<LocalPlayer?> = _playerFlow.asStateFlow()

    /**
     * `flatMapLatest` drops the old player's flows whenever `playerFlow` emits. An error outranks
     * playback, so `PLAYING` with a non-null error gives `DEFAULT`. Any other playback state
     * without an error gives `LOADING`. Eager sharing means a value exists before anyone collects.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val playerState: StateFlow<CardPlayerState> = playerFlow
        .flatMapLatest { player ->
            if (player == null) {
                // With no player, the state stays fixed at `DEFAULT`.
                MutableStateFlow(CardPlayerState.DEFAULT)
            } else {
                // This cast throws if `playerFlow` holds another `LocalPlayer` type; it is needed
                // to reach the playback and error flows.
                val localPlayerImpl = player as LocalPlayerImpl
                combine(
                    localPlayerImpl.playbackStateFlow,
                    localPlayerImpl.errorFlow,
                ) { playbackState, error ->
                    Timber.e("CardState - PlaybackState: $playbackState, Error: $error")
                    when {
                        error != null -> CardPlayerState.DEFAULT
                        playbackState == PlaybackState.PLAYING -> CardPlayerState.PLAYING
                        else -> CardPlayerState.LOADING
                    }
                }
            }
        }
        .stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            CardPlayerState.DEFAULT
        )

    fun initialize(context: Context, lifecycle: Lifecycle) {
        // The same `PREVIEW` mode goes to the player config, the client config and the video
        // service.
        val playerMode = PlayerMode.PREVIEW
        val playerConfiguration = playerConfigurationProvider.getPlayerConfig(playerMode)
        val metrics = context.resources.displayMetrics
        val clientConfig = playerConfigurationProvider.getClientConfig(
            playerMode,
            context,
            metrics
        )
        val videoService = VideoServiceImpl(
            playerConfig = playerConfiguration,
            playerMode = playerMode,
            coroutineScope = coroutineScope,
        )
        val clientAuthentication = playerConfigurationProvider.clientAuthentication
        val localPlayer = LocalPlayerImpl(
            context = context,
            application = context.applicationContext as Application,
            playerConfig = playerConfiguration,
            clientConfig = clientConfig,
            clientAuthentication = clientAuthentication,
            consentStringProvider = ContextStateProvider(context, 4),
            isActivityFinishing = ContextStateProvider(context, 5),
            lifecycle = lifecycle,
            adsDisplay = AdsDisplayImpl(
                context,
            ),
            videoService = videoService,
            downloadManager = null,
        )

        // Calling `initialize` again replaces the published player; the previous player is not
        // reset here.
        _playerFlow.value = localPlayer
        this.videoService = videoService
        this.clientAuthentication = clientAuthentication
    }

    fun play(
        assetId: String,
        hls: Boolean,
    ) {
        // Local copies let the null check smart-cast and fix the values the coroutine will use at
        // call time.
        val videoService = videoService
        val clientAuthentication = clientAuthentication
        // Cancelling comes before the null check, so even a call that starts nothing still stops a
        // pending start.
        playJob?.cancel()
        if (videoService != null && clientAuthentication != null) {
            playJob = coroutineScope.launch {
                val playbackOptions = PlaybackOptions()
                // The player is read when the coroutine runs; if it is null, nothing starts.
                val player = playerFlow.value ?: return@launch
                // When `hls` is true, "hls" is passed as `overrideSource`; when false, null is
                // passed.
                startAsset(
                    player = player,
                    assetId = assetId,
                    options = playbackOptions,
                    service = videoService,
                    authentication = clientAuthentication,
                    overrideSource = if (hls) "hls" else null,
                )
            }
        }
    }

    fun stop() {
        // Resets playback on the current player, if there is one, then cancels any pending start
        // job.
        playerFlow.value?.resetPlayback()
        playJob?.cancel()
        playJob = null
    }
}
