/*
 * Composes the clip player. It picks the local player or a cast-aware one, loads the current
 * playable into it and renders it with error handling. Loading runs in a LaunchedEffect keyed on
 * the playable and a retry counter, so a new playable or a retry from the player's error UI
 * restarts it. Stream tracking is set up with the asset's metadata before each load.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.tv4.nordicplayer.config.ClientConfig
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.ui.cast.getPlayerWithCasting
import se.tv4.nordicplayer.video.PlaybackOptions
import se.tv4.nordicplayer.view.AdsDisplayImpl
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.player.model.AutoPlayType
import se.tv4.tv4play.ui.common.player.model.ContentState
import se.tv4.tv4play.ui.common.util.handlePlayerLoadErrors
import timber.log.Timber

internal class PlayerViewContent(
    private val fragment: ClipPlayerFragment,
    private val localPlayer: LocalPlayerImpl,
    private val application: Application?,
    private val adsDisplay: AdsDisplayImpl,
    private val clientConfig: ClientConfig,
) {
    @Composable
    operator fun invoke() {
        fragment.ApplyOrientation()
        /**
         * Retry-count for when Playable is available to re-try loading player after
         * [handlePlayerLoadErrors]
         */
        val retryCount = remember { mutableIntStateOf(0) }
        // A null or non-Playable state leaves playable null, so the player is shown but nothing is
        // loaded.
        val contentState = fragment.playerViewModel.contentState.observeAsState().value
        val playable = contentState as? ContentState.Playable
        // Without a cast provider the local player is used as is; otherwise the connection state
        // is collected as state, so each new state recomposes this function and calls
        // getPlayerWithCasting again.
        val player = fragment.castProviderHolder.castProviderImpl?.let { castProvider ->
            val newState = castProvider.connectionStateFlow.collectAsStateWithLifecycle().value
            getPlayerWithCasting(
                castConnectionState = newState,
                initialPlayer = localPlayer,
                castProvider = castProvider,
                application = application!!,
                adsDisplay = adsDisplay,
                basePlaybackOptions = PlaybackOptions(),
            )
        } ?: localPlayer


        // If retryCount goes from 0 to 1 after an error, the running effect is cancelled and the
        // same playable is loaded again.
        LaunchedEffect(playable, retryCount.intValue) {
            if (playable == null) return@LaunchedEffect
            val asset = playable.playableAsset
            val video = playable.videoPlayback

            Timber.d("createPlayerView - LaunchEffect. id: ${asset?.title}, retry: ${retryCount.intValue}")
            val panelId = fragment.clipPlayerViewModel.getPanelId()
            Timber.d("setupStreamTracker: id ${asset?.id}")

            // Asset values are used when an asset exists; otherwise the id and title fall back to
            // the playback's own video.
            fragment.streamPlayerTracker.setup(
                videoId = asset?.id ?: video.video.assetId,
                title = asset?.title ?: video.video.title,
                pageName = panelId,
                autoPlayType = playable.autoPlayType,
            )
            // Autoplay is on for every type except NONE. The live flag comes from asset.isPlayable
            // evaluated with the GMT calendar, or from the video's isLive when there is no asset.
            val playbackOptions =
                fragment.playerConfigurationProvider.getPlaybackOptions(
                    clientConfig,
                    playable.autoPlayType != AutoPlayType.NONE,
                    playable.isStartover,
                    playable.isResumed,
                    playable.videoProgressMs,
                    asset?.isPlayable { DateTimeUtils.gmtCalendar } ?: video.video.isLive,
                    true,
                    playable.isVirtualChannel,
                    video.video.assetId,
                )

            // Player is not a key, so a later player switch alone does not reload; the load goes
            // to the player current when the effect last started.
            player.loadVideo(video, playbackOptions)
        }

        // Called on every composition with the current player and the fragment's view model.
        handlePlayerLoadErrors(
            player = player,
            playerViewModel = fragment.playerViewModel,
        )

        Timber.d("createPlayerView - Player")

        // Null when nothing is playable, which gives an empty player name.
        val videoId = playable?.videoPlayback?.video?.assetId
        // remember keeps one lambda across recompositions; each call bumps retryCount and so
        // re-keys the load effect.
        val onRetry = remember { { retryCount.intValue += 1 } }
        fragment.Player(
            player = player,
            playerName = videoId.orEmpty(),
            handleErrorRetry = onRetry,
        )
    }
}
