/*
 * Composable content for the TV player screen, driven by the player view model's content state.
 * When that state is Playable, a LaunchedEffect sets up the stream tracker, builds playback
 * options, loads the stream into the player and requests episodes. The effect reruns whenever the
 * asset id, the stream id or the remembered initializeCount changes. initializeCount is handed to
 * PlayerCustomContentAction, so a change there forces a reload of the same asset. Around this, the
 * block draws the player with an end screen and animates end padding while a poll is visible. It
 * also shows the sidebar when autoplay is allowed.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import se.tv4.nordicplayer.config.ClientConfig
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.ui.createTypography
import se.tv4.tv4play.domain.model.content.pnc.PushNextContent
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.ui.common.player.model.AutoPlayType
import se.tv4.tv4play.ui.common.player.model.ContentState
import se.tv4.tv4play.ui.common.util.handlePlayerLoadErrors

import timber.log.Timber

/**
 * Implements the composable function type, so an instance can be invoked directly as composable
 * content.
 */
@Suppress("kotlin:S6631", "kotlin:S107")
class TvPlayerContent(
    private val activity: TvPlayerActivity,
    private val player: LocalPlayerImpl,
    private val config: ClientConfig,
) : @Composable () -> Unit {
    @Suppress("kotlin:S2479")
    @Composable
    override fun invoke() {
        MaterialTheme(
            colorScheme = darkColorScheme(),
            typography = createTypography(fontFamily = activity.fontFamily.value),
        ) {
            // Remembered across recompositions. Because it is an effect key, changing it restarts
            // loading even when the asset and stream ids are unchanged.
            val initializeCount = remember { mutableIntStateOf(0) }
            // A null or non-Playable state leaves playable null. The UI below still composes,
            // using false or null defaults.
            val playerState by activity.playerViewModel.contentState.observeAsState()
            playerState.let {
                val playable = it as? ContentState.Playable
                // Wrapped only when the store holds more than one item. With zero or one item,
                // null is passed to the end screen.
                val pushNextContent = activity.pushNextContentStore.value.pushNextContent
                    .takeIf { pnc -> pnc.size > 1 }?.let { PushNextContent(it) }
                // Collected with an initial value of false, so the banner padding starts at 0.dp.
                val isAutoPlayBannerVisible =
                    activity.playerPollViewModel.isPollVisible.collectAsStateWithLifecycle(false).value
                val assetId = playable?.playableAsset?.id
                val streamId = playable?.videoPlayback?.video?.assetId
                LaunchedEffect(assetId, streamId, initializeCount.intValue) {
                    // Returns early for any non-Playable state, so nothing is tracked or loaded.
                    playable ?: return@LaunchedEffect
                    val playableAsset = playable.playableAsset
                    Timber.Forest.d("initPlayer: LaunchEffect: ${playableAsset?.title}")
                    Timber.Forest.d("setupStreamTracker: id ${playableAsset?.id}")
                    val videoPlayback = playable.videoPlayback
                    // Tracker id and title come from the playable asset, falling back to the
                    // video's own fields when the asset is null. The page name is an intent extra,
                    // or "" when absent.
                    activity.streamPlayerTracker.value.setup(
                        playableAsset?.id ?: videoPlayback.video.assetId,
                        playableAsset?.title ?: videoPlayback.video.title,
                        activity.intent.getStringExtra("se.tv4.tv4play.trackingPageName") ?: "",
                        playable.autoPlayType,
                    )
                    // Autoplay is true for any autoPlayType except NONE. Liveness uses the asset's
                    // isLiveNow with the current clock, or the video's isLive if there is no
                    // asset. The flag after it is the negation of isChannel.
                    val playbackOptions = activity.playerConfigurationProvider.createPlaybackOptions(
                        config,
                        playable.autoPlayType != AutoPlayType.NONE,
                        playable.playbackMode,
                        playable.startPosition,
                        playable.playbackSettings,
                        playableAsset?.isLiveNow { System.currentTimeMillis() } ?: videoPlayback.video.isLive,
                        !playable.isChannel,
                        playable.playbackContext,
                        videoPlayback.video.assetId,
                    )
                    // Loading happens inside the effect, so plain recompositions with unchanged
                    // keys do not reload the player.
                    player.load(videoPlayback, playbackOptions)
                    // Episode list is only known for episodes; other assets pass nulls.
                    val episode = playable.playableAsset as? Episode
                    activity.playerEpisodesViewModel.value.loadEpisodes(episode?.seriesId, episode?.seasonId)
                }
                // Sits outside the effect, so it runs on every recomposition of this block.
                player.handlePlayerLoadErrors(activity.playerViewModel)
                Timber.Forest.d("TVPlayer: $player")
                // Animates between 0.dp and the cast mini-controller tablet width over the
                // platform's medium animation time, and is applied to the Box's end edge.
                val paddingStart by
                animateDpAsState(
                    targetValue =
                        if (isAutoPlayBannerVisible) {
                            dimensionResource(
                                id =
                                    com.google.android.gms.cast.framework
                                        .R
                                        .dimen
                                        .cast_mini_controller_width_tablet,
                            )
                        } else {
                            0.dp
                        },
                    animationSpec = tween(
                        durationMillis = integerResource(android.R.integer.config_mediumAnimTime),
                    ),
                    label = "Player padding Animation",
                )
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(end = paddingStart),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Autoplay, channel and live flags all default to false when there is no
                    // playable content. isYoubora is always false here.
                    activity.player(
                        player = player,
                        streamId = streamId,
                        customAction =
                            PlayerCustomContentAction(
                                playable,
                                activity,
                                initializeCount,
                            ),
                        isAutoPlayEnabled =
                            playable?.let { content ->
                                activity.isAutoPlayAllowed(content)
                            } ?: false,
                        isChannel =
                            playable?.isChannel ?: false,
                        isLive =
                            playable
                                ?.playableAsset
                                ?.isLiveContent() ?: false,
                        parentalRating =
                            playable
                                ?.parentalRating,
                        isYoubora =
                            false,
                    )
                    // Declared after the player in the same Box, so the end screen is drawn on top
                    // of it.
                    activity.showEndScreen(
                        Modifier.fillMaxWidth(),
                        player,
                        pushNextContent,
                        playable?.playableAsset,
                        playable?.endScreenRecommendation,
                    )
                }

                // The sidebar is shown only when content is playable and the activity allows
                // autoplay for it. The call repeats on each recomposition that meets this
                // condition.
                if (playable?.let(activity::isAutoPlayAllowed) == true) {
                    Timber.Forest.d("Voting - Setup Voting")
                    activity.showSidebar()
                }
            }
        }
    }
}
