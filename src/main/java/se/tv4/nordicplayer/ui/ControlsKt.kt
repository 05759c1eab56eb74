/*
 * Compose controls for a video player: VideoControlsBox builds the landscape layout inside a 16:9
 * box, and PortraitControls places the same kinds of controls with ConstraintLayout. Both read the
 * Player's state flows with collectAsStateWithLifecycle and send user actions back as Player calls
 * (seek, pause, resume) or as caller lambdas. Both layouts end in BottomControlsRow, which calls
 * the overrides' PlayerOverlay, and MetadataSection calls the overrides' TopButtons; both calls
 * run inside with(overrides). ScrubButton keeps its own remembered state: taps add to a pending
 * number of seconds, a keyed effect turns that into one relative seek, and floating "+10" or "-10"
 * labels fade out on their own coroutines.
 */
package se.tv4.nordicplayer.ui

import android.content.res.Configuration
import android.net.Uri

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

import kotlinx.coroutines.launch

import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.player.PlaybackStatus
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.ui.tv.ButtonsCaptureFocus
import se.tv4.nordicplayer.video.PlayVideo
import se.tv4.nordicplayer.video.UserTier
import se.tv4.tv4play.ui.mobile.player.PlayerCallback

internal val controlsHeight: Dp = 70.dp

/**
 * Extension on RowScope, so it has to be called inside a Row, as BottomControlsRow does. The three
 * focus requesters and buttonsCaptureFocus may be null; BottomControlsRow passes null for all
 * four.
 */
@Composable
internal fun RowScope.PlayerControlsOverlay(
    player: Player,
    firstFocusRequester: FocusRequester?,
    secondFocusRequester: FocusRequester?,
    thirdFocusRequester: FocusRequester?,
    tracks: LanguageTracks?,
    buttonsCaptureFocus: ButtonsCaptureFocus?,
    selectLanguage: () -> Unit,
    hideControls: () -> Unit,
    showControls: Boolean,
    isLive: Boolean,
    overrides: Overrides,
) {
    // The clip UI gets no overlay here, so the row left by BottomControlsRow stays empty, even
    // though VideoControlsBox and PortraitControls still compose it.
    if (LocalUiType.current == UiType.CLIP) {
        return
    }

    // Collection pauses while the lifecycle is below STARTED, and each new stream state recomposes
    // the call below with a fresh canSeek.
    val streamState by player.streamState.collectAsStateWithLifecycle()
    val isPlayingAd by player.isPlayingAd()
    // The collected values are passed through as they are.
    with(overrides) {
        // Every argument is positional, so the order here must match the parameter order of the
        // overrides' PlayerOverlay exactly.
        PlayerOverlay(
            player,
            tracks,
            buttonsCaptureFocus,
            selectLanguage,
            hideControls,
            showControls,
            isPlayingAd,
            isLive,
            streamState.canSeek,
            firstFocusRequester,
            secondFocusRequester,
            thirdFocusRequester,
        )
    }
}

/**
 * A centred Row that supplies the RowScope PlayerControlsOverlay needs. It passes no focus
 * requesters and no focus capture, which suits touch layouts.
 */
@Composable
fun BottomControlsRow(
    tracks: LanguageTracks?,
    selectLanguage:()->Unit,
    hideControls:()->Unit,
    showControls: Boolean,
    player: Player,
    overrides: Overrides,
    isLive: Boolean,
){
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PlayerControlsOverlay(player,null,null,null,tracks,null,selectLanguage,hideControls,showControls,
            isLive,overrides,)
    }
}

/**
 * The icon has no content description; the text next to it is the visible label.
 */
@Composable
internal fun CloseButton(closePlayer: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(
        onClick = closePlayer,
        modifier = modifier
    ) {
        Image(
            painter = painterResource(id = R.drawable.tv4_icons_outline_24_close),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(id = R.string.close),
            style = MaterialTheme.typography.labelMedium
        )
    }
}

/**
 * ScrubButton turns itself off by passing null here, which keeps the button in the layout.
 */
@Composable
fun ControlButton(
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // A null onClick leaves the button in place with no action.
    FocusableTextButton(
        onClick = onClick,
        modifier = modifier,
        content = content
    )
}

/**
 * The image is loaded through a proxy. Uri.encode percent-escapes the source so that its own query
 * characters do not mix with the proxy's: a source "a?b=c&d" becomes "a%3Fb%3Dc%26d" in the source
 * parameter. The modifier has no default, so callers that skip scale or proxyBase must name it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun ProxiedImage(
    imageUrl: String,
    width: Int,
    scale: ContentScale = ContentScale.Fit,
    proxyBase: String = "https://imageproxy.example",
    modifier: Modifier
) {
    GlideImage(
        model = "$proxyBase/?width=$width&source=${Uri.encode(imageUrl)}",
        contentDescription = null,
        modifier = modifier,
        contentScale = scale
    )
}

/**
 * Children of the inner Box are drawn in order, so later ones sit on top: the subtitle band, then
 * the player overlay, then the metadata, the centred status row and the bottom column, which
 * appear only while the controls are visible.
 */
@Composable
internal fun VideoControlsBox(
    isControlsVisible: Boolean,
    videoState: State<PlayVideo?>,
    player: Player,
    isLive: Boolean,
    isPaused: Boolean,
    hideControls: () -> Unit,
    onBack: (() -> Unit)?,
    selectLanguage: () -> Unit,
    onScrubbing: (positionMs: Long) -> Unit,
    onSeekWhenDisabled: () -> Unit,
    tracks: LanguageTracks?,
    subtitlesEnabled: Boolean,
    overrides: Overrides,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // True for the CLIP UI type whatever the orientation; the orientation is checked next.
        val isPortraitClip =
            LocalUiType.current == UiType.CLIP
        // Box to constrain controls to 16:9 aspect ratio
        Box(
            modifier = Modifier
                .aspectRatio(16f / 9f)
                .fillMaxHeight(1f)
        ) {
            // Fullscreen applies only to clips and means any orientation other than landscape. A
            // non-clip video is never fullscreen here.
            val isFullscreen = if (isPortraitClip) {
                val configuration = LocalConfiguration.current
                configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
            } else {
                false
            }
            // A 72 dp band at the top of the 16:9 box, drawn only outside the clip UI.
            if (subtitlesEnabled && !isPortraitClip) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(72.dp)
                        .background(
                            color = colorResource(R.color.tv4_nordic_details_subtitle_background),
                            shape = RectangleShape
                        ),
                )
            }
            // The top padding follows from the two flags: a clip in portrait gets 0 dp, a clip in
            // landscape 48 dp, and anything else 72 dp. The 72 dp applies whether or not the 72 dp
            // subtitle band above is drawn.
            PlayerOverlay(
                player = player,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = if (isFullscreen) 0.dp else if (isPortraitClip) 48.dp else 72.dp
                    )
            )
            // When the controls are hidden, only the band and the overlay stay on screen.
            if (isControlsVisible) {
                MetadataSection(videoState, onBack, overrides = overrides)

                // Scrub and play buttons centred over the video
                PlayerStatusRow(
                    isPaused = isPaused,
                    player = player,
                    modifier = Modifier.fillMaxSize()
                )

                // Bottom row with sliders and controls/settings
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 4.dp, vertical = 32.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The time bar reports a nullable position; a null is dropped, and only real
                    // positions reach onScrubbing.
                    TimeBarFromPlayer(
                        player,
                        false,
                        onScrubbing = { it?.let(onScrubbing) },
                        onSeekWhenDisabled = onSeekWhenDisabled
                    )

                    // Only the controls/settings row
                    BottomControlsRow(
                        tracks,
                        selectLanguage,
                        hideControls,
                        subtitlesEnabled,
                        player,
                        overrides,
                        isLive = isLive
                    )
                }
            }
        }
    }
}

/**
 * Shows the shrink icon while showControls is true and the expand icon otherwise. The 8 dp padding
 * is added after the caller's modifier.
 */
@Composable
internal fun PlayerOverlayIcon(
    showControls: Boolean,
    modifier: Modifier = Modifier,
) {
    Image(
        painter = painterResource(id = if (showControls) R.drawable.tv4_icons_outline_fullscreen_shrink else R.drawable.tv4_icons_outline_fullscreen_expand),
        contentDescription = null,
        modifier = modifier.padding(8.dp)
    )
}

/**
 * Stateless: the caller owns the paused flag. A click reports the opposite of the current flag, so
 * paused = true shows the play icon and a tap calls setPaused(false).
 */
@Composable
internal fun PlayButton(
    paused: Boolean,
    setPaused: (Boolean) -> Unit,
    modifier: Modifier,
) {
    val imageRes = if (paused) R.drawable.tv4_icons_outline_24_play else R.drawable.tv4_icons_outline_24_pause
    TextButton(
        onClick = { setPaused(!paused) },
        modifier = modifier
    ) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = null
        )
    }
}

/**
 * The centred row of backward scrub, play/pause and forward scrub used by VideoControlsBox. Every
 * flag is derived here from the player.
 */
@Composable
private fun PlayerStatusRow(
    isPaused: Boolean,
    player: Player,
    modifier: Modifier,
) {

    // The bitrate flow is collected first because it gates all the other collections below.
    val bitrate by player.bitrate.collectAsStateWithLifecycle()
    // Nothing in this row is composed until the player reports a positive value.
    if (bitrate > 0) {
        val buffer = player.bufferState.collectAsStateWithLifecycle()
        val isSvod = player.getUserTier().value == UserTier.SVOD
        val isPlayingAd = player.isPlayingUnwatchedAd().value
        val loading = buffer.value != null
        // Scrubbing is blocked only when an unwatched ad is playing for a user who is not SVOD and
        // nothing is buffering. For example, an ad for a non-SVOD user with a null buffer state
        // gives false; the same case with a non-null buffer state gives true.
        val canScrub = !isPlayingAd || isSvod || loading
        val isLive = player.isLive.collectAsStateWithLifecycle().value
        // True when any subtitle track is selected; this disables the forward scrub button below.
        val showingSubtitles = player.subtitleTracks.collectAsStateWithLifecycle().value.any { it.isSelected }
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A disabled ScrubButton is transparent but still takes its space, so the play button
            // stays centred.
            ScrubButton(
                enabled = canScrub,
                isBackward = true,
                player = player
            )
            // The play button is left out only for live streams where scrubbing is blocked, such
            // as a live ad for a non-SVOD user.
            if (!isLive || canScrub) {
                PlayButton(
                    isPaused,
                    { paused -> if (paused) player.pause() else player.resume() },
                    Modifier.padding(horizontal = 24.dp)
                )
            }
            ScrubButton(
                enabled = canScrub && !showingSubtitles,
                isBackward = false,
                player = player
            )
        }
    }
}

/**
 * In portrait, the metadata, time bar, subtitle area, status row and settings row are placed with
 * ConstraintLayout. fullscreen = true sets the info area and the subtitle box to Gone.
 */
@Composable
fun PortraitControls(
    fullscreen: Boolean,
    videoState: State<PlayVideo?>,
    topInset: Dp,
    bottomInset: Dp,
    player: Player,
    isAdPlaying: Boolean,
    hideControls: () -> Unit,
    onPlayPause: () -> Unit,
    selectLanguage: () -> Unit,
    onScrubbing: (positionMs: Long) -> Unit,
    onSeekWhenDisabled: () -> Unit,
    tracks: LanguageTracks?,
    subtitles: Boolean,
    overrides: Overrides,
    onBack: (() -> Unit)?,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {

        // Six references; contentProgressBar belongs to an empty 72 dp Box that only serves as an
        // anchor for the status row.
        val (
            bottomControls,
            infoArea,
            positionalProgressBar,
            contentProgressBar,
            playerStatus,
            subtitlesBox
        ) = createRefs()

        Column(
            Modifier.constrainAs(infoArea) {
                // The info area stretches between the 16 dp side margins, and its height follows
                // its content.
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
                top.linkTo(parent.top, 8.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                visibility = when (fullscreen) {
                    true -> Visibility.Gone
                    else -> Visibility.Visible
                }
            }
        ) {
            // The metadata with the overrides' top buttons, as MetadataSection lays them out in portrait
            MetadataSection(videoState, onBack, overrides = overrides)
        }

        // The top and the bottom are both linked to the parent, so the bar is centred vertically
        // within the parent, 8 dp down from the top edge. It is disabled while an ad plays.
        TimeBarFromPlayer(
            player = player,
            enabled = !isAdPlaying,
            onScrubbing = { it?.let(onScrubbing) },
            onSeekWhenDisabled = onSeekWhenDisabled,
            modifier = Modifier.constrainAs(positionalProgressBar) {
                width = Dimension.fillToConstraints
                top.linkTo(parent.top, 8.dp)
                bottom.linkTo(parent.bottom, 0.dp)
                start.linkTo(parent.start, 0.dp)
                end.linkTo(parent.end, 0.dp)
            }
        )

        // Content progress bar constrained to the bottom bar
        Box(
            modifier = Modifier
                .constrainAs(contentProgressBar) {
                    width = Dimension.fillToConstraints
                    // A fixed 72 dp anchor whose bottom sits on the parent and whose top and sides
                    // follow subtitlesBox.
                    height = Dimension.value(72.dp)
                    top.linkTo(subtitlesBox.top, 0.dp)
                    bottom.linkTo(parent.bottom, 0.dp)
                    start.linkTo(subtitlesBox.start, 0.dp)
                    end.linkTo(subtitlesBox.end, 0.dp)
                }
        )
        // The subtitle box sits between the time bar (plus topInset) and the parent's bottom
        // (minus bottomInset), and it is as wide as the info area.
        if (subtitles) {
            Box(
                modifier = Modifier
                    .constrainAs(subtitlesBox) {
                        width = Dimension.fillToConstraints
                        top.linkTo(positionalProgressBar.bottom, topInset)
                        bottom.linkTo(parent.bottom, bottomInset)
                        linkTo(
                            start = infoArea.start,
                            end = infoArea.end
                        )
                        // The same rule as the info area, written the other way round: Gone when
                        // fullscreen.
                        visibility = when (fullscreen) {
                            false -> Visibility.Visible
                            else -> Visibility.Gone
                        }
                    }
                    .background(
                        color = colorResource(R.color.tv4_nordic_details_subtitle_background),
                        shape = RoundedCornerShape(14.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {}
        }
        // The status row spans the full width between the anchor's top (+8 dp) and its bottom (+48
        // dp). SpaceBetween puts the scrub buttons at the edges and the play button in the middle.
        Row(
            modifier = Modifier.constrainAs(playerStatus) {
                width = Dimension.fillToConstraints
                top.linkTo(contentProgressBar.top, 8.dp)
                bottom.linkTo(contentProgressBar.bottom, 48.dp)
                linkTo(
                    start = parent.start,
                    end = parent.end
                )
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Both scrub buttons are always enabled in portrait, with none of the ad or subtitle
            // checks the landscape row makes.
            ScrubButton(
                enabled = true,
                isBackward = true,
                player = player,
            )
            // The play icon follows the player's play state, as in landscape, and a click only
            // forwards to onPlayPause.
            PlayButton(
                paused = player.playbackStatus.collectAsStateWithLifecycle().value != PlaybackStatus.PLAYING,
                setPaused = { onPlayPause() },
                modifier = Modifier
            )
            ScrubButton(
                enabled = true,
                isBackward = false,
                player = player
            )
        }
        // The settings row (language and the overrides' buttons) at the bottom
        Box(
            modifier = Modifier.constrainAs(bottomControls) {
                // The settings row sits 32 dp above the parent's bottom, centred horizontally.
                width = Dimension.fillToConstraints
                bottom.linkTo(parent.bottom, 32.dp)
                linkTo(start = parent.start, end = parent.end)
            },
            contentAlignment = Alignment.Center
        ) {
            // isLive is fixed to false for the portrait settings row.
            BottomControlsRow(tracks, selectLanguage, hideControls, subtitles, player, overrides, isLive = false)
        }
    }
}

/**
 * The icon follows the current layout, and a tap passes the opposite of isPortrait to
 * rotateScreen, so a tap in portrait passes false.
 */
@Composable
fun RotateScreenButton(rotateScreen: PlayerCallback) {
    val isPortrait = isPortraitLayout()
    val imageRes = when (isPortrait) {
        true -> R.drawable.tv4_icons_outline_24_rotate_down
        else -> R.drawable.tv4_icons_outline_24_rotate_up
    }
    TextButton(onClick = { rotateScreen(!isPortrait) }) {
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null
        )
    }
}

/**
 * scrubStep is in seconds and becomes milliseconds relative to player.currentTime. For example, a
 * backward tap at 65000 ms with a step of 10 calls seek(55000). Each change to the pending amount
 * cancels any running seek effect and starts a new one with the new total.
 */
@Composable
internal fun ScrubButton(
    enabled: Boolean,
    isBackward: Boolean,
    player: Player,
    modifier: Modifier = Modifier,
    scrubStep: Long = 10L
) {
    // One entry per tap. Each entry has its own Animatable and is removed when its fade reaches 1,
    // so quick taps stack several labels at once.
    val animations = remember { mutableStateOf(emptyList<ScrubAnimation>()) }
    val fadeOut = remember { Animatable(0f) }
    val pendingScrubSeconds = remember { mutableLongStateOf(0L) }
    // Exists only as the key of the second effect; each completed seek adds one to it.
    val completedScrubCount = remember { mutableLongStateOf(0L) }

    // Seek by the accumulated amount once taps have been registered
    LaunchedEffect(pendingScrubSeconds.longValue) {
        val seconds = pendingScrubSeconds.longValue
        // Resetting the pending amount to 0 below restarts this effect, and this check makes that
        // run do nothing.
        if (seconds == 0L) return@LaunchedEffect
        fadeOut.snapTo(0f)
        if (isBackward) {
            player.seek(player.currentTime.value - seconds * 1000)
        } else {
            player.seek(player.currentTime.value + seconds * 1000)
        }
        // The reset comes after the seek, so the seeked amount is not applied again.
        pendingScrubSeconds.longValue = 0L
        completedScrubCount.longValue = completedScrubCount.longValue + 1
    }

    // Animate the button after each completed scrub
    LaunchedEffect(completedScrubCount.longValue) {
        // Skips the first composition, when no seek has happened yet.
        if (completedScrubCount.longValue == 0L) return@LaunchedEffect
        fadeOut.snapTo(0f)
        fadeOut.animateTo(1f)
    }

    val scope = rememberCoroutineScope()

    Box(
        modifier = modifier
    ) {
        ControlButton(
            onClick = if (enabled) {
                {
                    pendingScrubSeconds.longValue = pendingScrubSeconds.longValue + scrubStep
                    val animation = ScrubAnimation(
                        animationValue = scrubStep,
                        fadeOutAnimation = Animatable(0f),
                    )
                    animations.value = animations.value + animation
                    // The scope comes from rememberCoroutineScope, so the fade coroutine survives
                    // recomposition and is cancelled when the button leaves the composition.
                    scope.launch {
                        animation.fadeOutAnimation.animateTo(1f)
                        animations.value = animations.value - animation
                    }
                }
            } else {
                null
            },
            modifier = Modifier.alpha(
                alpha = when (enabled) {
                    true -> 1f
                    else -> 0f
                }
            ).align(Alignment.Center)
        ) {
            val imageRes = when (isBackward) {
                true -> R.drawable.tv4_icons_filled_24_skipback
                else -> R.drawable.tv4_icons_filled_24_skipforward
            }

            Image(
                painter = painterResource(id = imageRes),
                contentDescription = null
            )
        }

        // A forward step of 10 shows "+10", and a backward step shows "-10".
        val sign = if (isBackward) "-" else "+"
        animations.value.forEach { item ->
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .graphicsLayer {
                        // The graphics layer alpha is the fade value and the Text alpha is 1 minus
                        // it, so the visible opacity is value×(1−value): 0 at the start and end,
                        // and 0.25 at the midpoint. At the same time the label rises by up to 100
                        // pixels.
                        alpha = item.fadeOutAnimation.value
                        translationY = -100f * item.fadeOutAnimation.value
                    }
            ) {
                Text(
                    text = "$sign${item.animationValue}",
                    style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier.alpha(1f - item.fadeOutAnimation.value)
                )
            }
        }
    }
}

/**
 * In portrait, the top buttons are right-aligned above the metadata; otherwise the metadata takes
 * the remaining width through weight(1f) and the buttons sit at the right end. The modifier is
 * applied only to the outer container.
 */
@Composable
internal fun MetadataSection(
    videoState: State<PlayVideo?>,
    onBack: (() -> Unit)?,
    modifier: Modifier = Modifier,
    overrides: Overrides,
) {
    val isPortrait = isPortraitLayout()

    when (isPortrait) {
        true -> Column(
            modifier = modifier
                .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                with(overrides) { TopButtons(onBack) }
            }
            Column {
                PlayerMetadata(videoState, overrides)
            }
        }

        else -> Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                PlayerMetadata(videoState, overrides)
            }
            with(overrides) { TopButtons(onBack) }
        }
    }
}
