/*
 * Sets up and lays out the full-screen player inside a Compose tree, reading the fragment's view
 * models for the playable content and the poll voting state. The voting state drives two things:
 * it locks or restores the activity orientation, and it moves the player out of the way with an
 * animation. Playback options are rebuilt from the playable and a retry counter, then handed to a
 * local or casting player. A launched effect starts playback, and the same counter is passed to
 * the retry callback. The player, the end screen and, when enabled, the voting overlay are drawn
 * in that order.
 */
package se.tv4.tv4play.ui.mobile.player

import android.app.Application
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Rect
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.tv4.nordicplayer.config.ClientConfig
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.ui.cast.getPlayerWithCasting
import se.tv4.nordicplayer.view.AdsDisplayImpl
import se.tv4.tv4play.R
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.player.model.AutoPlayType
import se.tv4.tv4play.ui.common.player.model.ContentState
import se.tv4.tv4play.ui.common.util.handlePlayerLoadErrors
import se.tv4.tv4play.ui.common.util.device.isTablet
import timber.log.Timber

/**
 * Holds everything one player screen needs; each call to invoke composes the whole player UI for
 * the fragment.
 */
class InitPlayerContent(
    private val fragment: FullScreenPlayerFragment,
    private val clientConfig: ClientConfig,
    private val localPlayer: LocalPlayerImpl,
    private val application: Application?,
    private val adsDisplay: AdsDisplayImpl,
    private val sessionId: String,
) {
    @Composable
    operator fun invoke() {
        val retryState = remember { mutableIntStateOf(0) }
        // Any content state other than Playable becomes null, and every later read tolerates that
        // null.
        val playable = fragment.playerViewModel.contentState.observeAsState().value as? ContentState.Playable

        // While voting is open, the orientation is locked and the player is moved aside for the
        // poll.
        val isRotated by fragment.playerPollViewModel.votingOpenState.collectAsStateWithLifecycle()

        if (isRotated) {
            fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED

        } else {
            fragment.activity?.requestedOrientation = fragment.savedOrientation

        }
        // Recomputed only when the retry counter, config or playable changes. With a null playable
        // the autoplay flag is still true, because null is not equal to NONE, while the start
        // offset becomes 0 and the non-channel flag becomes false.
        val playbackOptions = remember(retryState.intValue, clientConfig, playable) {
            fragment.playerConfigurationProvider.getPlaybackOptions(
                clientConfig,
                playable?.autoPlayType != AutoPlayType.NONE,
                playable?.isStartover == true,
                playable?.isResumed == true,
                playable?.videoProgressMs ?: 0L,
                playable?.playableAsset?.isPlayable { DateTimeUtils.gmtCalendar } == true,
                playable?.isChannel == false,
                playable?.isVirtualChannel == true,
                playable?.videoPlayback?.video?.assetId,
            )
        }

        val castProviderImpl = fragment.castProviderHolder.castProviderImpl
        // A cast provider means application must be non-null, since it is force-unwrapped here;
        // without one the local player is used directly.
        val player: Player = if (castProviderImpl != null) {
            val connectionState by castProviderImpl.connectionStateFlow.collectAsStateWithLifecycle()
            getPlayerWithCasting(
                castConnectionState = connectionState,
                initialPlayer = localPlayer,
                castProvider = castProviderImpl,
                application = application!!,
                adsDisplay = adsDisplay,
                basePlaybackOptions = playbackOptions,
            )
        } else {
            localPlayer
        }

        // Restarts, cancelling the previous run, whenever the asset, the video asset or the retry
        // count changes.
        LaunchedEffect(playable?.playableAsset?.id, playable?.videoPlayback?.video?.assetId, retryState.intValue) {
            FullScreenPlayerFragmentInitPlayer311(playable, fragment, sessionId, player, playbackOptions, retryState).run()
        }

        handlePlayerLoadErrors(
            player = player,
            playerViewModel = fragment.playerViewModel,
        )
        val targetDp: Dp
        val rect = Rect()

        fragment.requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
        val screenWidth = fragment.resources.displayMetrics.widthPixels
        val screenHeight = fragment.resources.displayMetrics.heightPixels
        // Height of a 16:9 video spanning the screen width
        var videoHeight = screenWidth * 0.5625f
        val halfScreenHeight = (screenHeight / 2.0f)

        var offsetVerticalPx = halfScreenHeight - videoHeight / 2.0f

        val density = Resources.getSystem().displayMetrics.density
        // Converts pixels to dp using the system resources' density, not the fragment's.
        offsetVerticalPx /= density
        val animationSpec = tween<Dp>(durationMillis = integerResource(android.R.integer.config_mediumAnimTime))
        val isTablet = fragment.requireContext().isTablet()

        // Only a phone with voting open gets the computed offset; a tablet with voting open gets a
        // fixed end margin, and every other case gets 0.
        if (isTablet && isRotated) {
            targetDp = dimensionResource(R.dimen.rightmargin_15)
        } else if (isTablet) {
            targetDp = 0.dp
        } else if (!isRotated) {
            targetDp = 0.dp
        } else {
            targetDp = offsetVerticalPx.dp
        }

        val padding by animateDpAsState(
            targetValue = targetDp,
            animationSpec = animationSpec,
            label = "Player padding Animation"
        )

        // On a tablet the value shrinks the player from the end side; on a phone it shifts the
        // player up by a negative y offset.
        val modifier = if (isTablet) {
            Modifier
                .fillMaxSize()
                .padding(end = padding)
        } else {
            Modifier
                .fillMaxSize()
                .offset(y = -padding)
        }

        Box(
            modifier
        ) {

            val onRetry = PlayerRetryLambda(
                contentState = playable,
                fullScreenPlayerFragment = fragment,
                mutableIntState = retryState,
            )

            fragment.renderPlayer(
                player,
                playable?.playableAsset?.id,
                onRetry,
                playable?.isChannel ?: false,
                playable?.playableAsset?.isLiveContent ?: false,
                playable?.parentalRating,
                playable?.endScreenRecommendation,
            )

            // The end screen is only composed when there is playable content, layered over the
            // player inside the same Box.
            playable?.let {
                fragment.renderEndScreen(
                    Modifier.fillMaxSize(),
                    player,
                    playable.playableAsset,
                    playable.endScreenRecommendation,
                )
            }

        }
        // The voting overlay is drawn after the Box, so it sits outside the animated padding or
        // offset.
        if (playable == null || !fragment.isRemoteFeatureEnabled(playable)) return
        Timber.d("Voting - Setup Voting")
        fragment.renderVotingOverlay()
    }
}
