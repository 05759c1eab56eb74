/*
 * Composes the player screen: PlayerScreen stacks the video, a key-event handler, auto-hiding
 * controls and optional custom content in one Box, and owns the state they share (whether the
 * controls show, the time of the last interaction and one FocusRequester). Forwarded key events go
 * through HandleCustomKeyEvents, which shows the controls, stamps the interaction time and seeks
 * ten seconds back or forward. AutoHidingPlayerControls hands that time and the timeout to
 * AutoHide, wraps PlayerControls in ShowOverlayWithTouch, and opens the language selector on
 * request. PlayerControls picks the portrait or landscape controls and, on the TV, moves focus to
 * them. PlayerVideo draws the video surface, or a poster while casting, with the ad layer, a
 * buffering spinner and the overlay.
 */
package se.tv4.nordicplayer.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.utf16CodePoint
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kotlinx.coroutines.flow.Flow
import se.tv4.nordicplayer.player.PlaybackStatus
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTrack

/**
 * Every change of visibility goes through setControlsVisible, whose second argument asks for focus
 * to be restored. Hiding on timeout never asks for it, a change from the touch overlay always
 * asks, and hiding from the controls asks only if they held the focus.
 */
@Composable
private fun AutoHidingPlayerControls(
    player: Player,
    timeoutMs: Long?,
    lastInteractionMs: Long,
    onInteraction: () -> Unit,
    setControlsVisible: (visible: Boolean, restoreFocus: Boolean) -> Unit,
    controlsVisible: Boolean,
    interactionEnabled: Boolean,
    showControls: Boolean,
    uiType: UiType,
    positionMs: Long,
    durationMs: Long,
    onBack: (() -> Unit)?,
    showLanguageSelection: Boolean,
    onShowLanguageSelection: (Boolean) -> Unit,
    onSeekWhenDisabled: () -> Unit,
    overrides: Overrides,
    controlsCaptureFocus: ControlsCaptureFocus?,
    focusRequester: FocusRequester?,
    modifier: Modifier,
) {
    // The hide callback passes restoreFocus false. A null timeoutMs (auto-hide turned off) is
    // handed to AutoHide as it is.
    AutoHide(timeoutMs, lastInteractionMs) {
        setControlsVisible(false, false)
    }

    // ShowOverlayWithTouch writes this through its focus callback, and hideControls below reads
    // it. Only controls that held the focus ask for it back when they hide.
    var controlsFocused by remember { mutableStateOf(false) }

    // The arguments are positional: the fifth is true for every uiType except TV, and
    // onInteraction lets the overlay stamp the interaction time.
    ShowOverlayWithTouch(
        controlsVisible,
        interactionEnabled,
        { visible -> setControlsVisible(visible, true) },
        { focused -> controlsFocused = focused },
        uiType != UiType.TV,
        onInteraction,
        modifier,
    ) {
        // With the controls disabled the overlay is still composed, but nothing is drawn inside
        // it.
        if (showControls) {
            PlayerControls(
                controlsVisible = controlsVisible,
                player = player,
                uiType = uiType,
                positionMs = positionMs,
                durationMs = durationMs,
                hideControls = { setControlsVisible(false, controlsFocused) },
                onBack = onBack,
                selectLanguage = { onShowLanguageSelection(true) },
                onSeekWhenDisabled = onSeekWhenDisabled,
                overrides = overrides,
                captureFocus = controlsCaptureFocus,
                focusRequester = focusRequester,
            )
        }
    }

    val languageTracks = player.languageTracks.collectAsStateWithLifecycle().value

    // The selector needs both the request and loaded tracks. While the tracks are null it stays
    // hidden even with the flag set. A null audio choice is ignored, while a null subtitle choice
    // becomes an empty LanguageTrack, and closing clears the flag through onShowLanguageSelection.
    if (showLanguageSelection && languageTracks != null) {
        LanguageSelector(
            languageTracks,
            uiType,
            { track -> track?.let { player.selectAudioTrack(it) } },
            // No track turns subtitles off.
            { track -> player.selectSubtitleTrack(track ?: LanguageTrack()) },
            { size -> player.setSubtitleSize(size) },
            { onShowLanguageSelection(false) },
            player.isPlayingAd().value,
            Modifier.fillMaxSize(),
        )
    }
}

/**
 * Turns a flow of key events into player actions. The caller's onCustomKeyEvent sees every event
 * first, key-up events included, and returning true consumes it.
 */
@Composable
private fun HandleCustomKeyEvents(
    player: Player,
    isLive: Boolean,
    customKeyEvents: Flow<KeyEvent>?,
    onCustomKeyEvent: ((KeyEvent) -> Boolean)?,
    onShowControls: () -> Unit,
    onLeftAction: () -> Unit,
    onRightAction: () -> Unit,
    onNumberKey: (Int) -> Unit,
) {
    // A new player, flow, callback or live flag cancels the running collection and starts a fresh
    // one, so the lambdas below always see the current isLive.
    LaunchedEffect(player, customKeyEvents, onCustomKeyEvent, isLive) {
        // With no flow nothing is collected and the effect ends at once.
        customKeyEvents?.collect { keyEvent ->
            if (onCustomKeyEvent?.invoke(keyEvent) == true) return@collect
            if (keyEvent.type != KeyEventType.KeyDown) return@collect
            // Back is left to the back handlers: it hides the controls or leaves the player.
            if (keyEvent.key == Key.Back) return@collect

            // Every key-down that gets this far shows the controls first, so on a live stream the
            // arrows only show them.
            onShowControls()
            when (keyEvent.key) {
                Key.DirectionLeft -> if (!isLive) onLeftAction()
                Key.DirectionRight -> if (!isLive) onRightAction()
                else -> {
                    // A digit key yields its character code minus that of zero: the key 7 has code
                    // 55, and 55 minus 48 gives 7. Any key whose code point is not a digit falls
                    // outside 0..9 and is dropped after showing the controls.
                    val digit = keyEvent.utf16CodePoint - '0'.code
                    if (digit in 0..9) {
                        onNumberKey(digit)
                    }
                }
            }
        }
    }
}

/**
 * Draws the controls over the video from the player's flows, with the same inputs for both
 * layouts. Portrait controls are composed only while visible, while VideoControlsBox is always
 * composed and gets the visibility flag.
 */
@Composable
fun PlayerControls(
    controlsVisible: Boolean,
    player: Player,
    uiType: UiType,
    positionMs: Long,
    durationMs: Long,
    hideControls: () -> Unit,
    onBack: (() -> Unit)?,
    selectLanguage: () -> Unit,
    onSeekWhenDisabled: () -> Unit,
    overrides: Overrides,
    captureFocus: ControlsCaptureFocus?,
    focusRequester: FocusRequester?,
) {
    val playVideo = player.currentVideo.collectAsStateWithLifecycle()
    // Only PLAYING counts as playing. While buffering or in any other state the play/pause action
    // calls resume, and the landscape box is told it is paused.
    val isPlaying = player.playbackStatus.collectAsStateWithLifecycle().value == PlaybackStatus.PLAYING
    val languageTracks = player.languageTracks.collectAsStateWithLifecycle().value
    val isLive = player.isLive.collectAsStateWithLifecycle().value

    var touchPosition by remember { mutableStateOf(Offset(0f, 0f)) }
    var touchTime by remember { mutableStateOf<Long?>(null) }
    val onTouchTimeChange = remember { { time: Long? -> touchTime = time } }

    // True when at least one subtitle track is selected. An empty list gives false.
    val subtitlesEnabled = player.subtitleTracks.collectAsStateWithLifecycle().value.any { it.isSelected }

    // On the TV, Back hides the shown controls; hidden, it is left to the screen.
    BackHandler(enabled = controlsVisible && uiType == UiType.TV) { hideControls() }
    // On the TV the remote needs a focused button: shown controls take the focus.
    val view = LocalView.current
    // Runs again on each change of visibility but acts only when the controls have just been shown
    // on the TV.
    LaunchedEffect(controlsVisible) {
        if (controlsVisible && uiType == UiType.TV) {
            // Once the buttons are laid out, the screen's view takes the focus (a remote's keys
            // reach the activity while nothing holds it) and hands it to the controls.
            withFrameNanos { }
            view.post {
                view.requestFocus()
                // With a null requester only the view takes the focus.
                focusRequester?.requestFocus()
            }
        }
    }

    CompositionLocalProvider(
        LocalUiType provides uiType,
    ) {
        // The requester and the focus group are attached only when a requester is given, so the
        // request in the effect above has a node to land on.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester).focusGroup() else Modifier)
                .pointerInput(controlsVisible) {
                    detectTapGestures { offset ->
                        touchPosition = offset
                        onTouchTimeChange(System.currentTimeMillis())
                        if (controlsVisible) {
                            hideControls()
                        }
                    }
                },
        ) {
            // The overrides' top buttons close the player; a clip's default ones would show a live button instead.
            val topButtonsAction = onBack.takeIf { uiType != UiType.CLIP }
            // Portrait controls are composed only while visible. The landscape box is composed
            // either way and receives the flag. Scrubbing callbacks are no-ops in both.
            if (isPortraitLayout()) {
                if (controlsVisible) {
                    PortraitControls(
                        fullscreen = false,
                        videoState = playVideo,
                        topInset = 0.dp,
                        bottomInset = 0.dp,
                        player = player,
                        isAdPlaying = player.isPlayingAd().value,
                        hideControls = hideControls,
                        onPlayPause = { if (isPlaying) player.pause() else player.resume() },
                        selectLanguage = selectLanguage,
                        onScrubbing = { },
                        onSeekWhenDisabled = onSeekWhenDisabled,
                        tracks = languageTracks,
                        subtitles = subtitlesEnabled,
                        overrides = overrides,
                        onBack = topButtonsAction,
                    )
                }
            } else {
                VideoControlsBox(
                    isControlsVisible = controlsVisible,
                    videoState = playVideo,
                    player = player,
                    isLive = isLive,
                    isPaused = !isPlaying,
                    hideControls = hideControls,
                    onBack = topButtonsAction,
                    selectLanguage = selectLanguage,
                    onScrubbing = { },
                    onSeekWhenDisabled = onSeekWhenDisabled,
                    tracks = languageTracks,
                    subtitlesEnabled = subtitlesEnabled,
                    overrides = overrides,
                )
            }
        }
    }
}

@Composable
fun PlayerScreen(
    player: Player,
    colorScheme: ColorScheme,
    modifier: Modifier = Modifier,
    uiType: UiType,
    onBack: (() -> Unit)? = null,
    fontFamily: FontFamily?,
    timeoutMs: Long? = 5000L,
    controlsEnabled: Boolean = true,
    isLive: Boolean,
    autoHideControls: Boolean = true,
    overrides: Overrides = Overrides(),
    customContent: CustomContent? = null,
    overlay: (@Composable () -> Unit)? = null,
    customKeyEvents: Flow<KeyEvent>? = null,
    hasFocus: Boolean,
    onCustomKeyEvent: ((KeyEvent) -> Boolean)?,
    onVideoSizeChanged: ((IntSize) -> Unit)? = null,
) {
    // Reset when the controls are enabled or disabled
    var showLanguageSelection by remember(controlsEnabled) { mutableStateOf(false) }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = createTypography(fontFamily ?: FontFamily.Default),
    ) { CompositionLocalProvider(
        LocalUiType provides uiType,
        // Text and icons with no colour of their own read on the dark video.
        LocalContentColor provides MaterialTheme.colorScheme.onSurface,
    ) {
        // The controls start hidden and the interaction time starts at zero. Every key, touch or
        // seek path calls onInteraction to restart the auto-hide countdown.
        var controlsVisible by remember { mutableStateOf(false) }
        var lastInteractionMs by remember { mutableLongStateOf(0L) }
        // The same requester goes to PlayerControls, which requests it when the controls appear on
        // the TV. The restoreFocus flag from AutoHidingPlayerControls is dropped at this level,
        // and setControlsVisible only sets controlsVisible.
        val focusRequester = remember { FocusRequester() }
        val positionMs by player.currentTime.collectAsStateWithLifecycle()
        val durationMs by player.duration.collectAsStateWithLifecycle()
        // Wall-clock milliseconds. With autoHideControls false the controls get a null timeout and
        // stay until hidden some other way.
        val onInteraction: () -> Unit = { lastInteractionMs = System.currentTimeMillis() }

        Box(modifier = modifier) {
            PlayerVideo(
                controlsVisible = controlsVisible,
                player = player,
                modifier = Modifier.fillMaxSize(),
                videoModifier = Modifier,
                customContent = customContent,
                overlay = overlay,
                onVideoSizeChanged = { size -> onVideoSizeChanged?.invoke(size) },
            )

            // Seeks read the player's time at the moment of the key, not the collected positionMs.
            // At 125 000 ms, left seeks to 115 000 and right to 135 000. Near zero, left passes a
            // negative value, which is not clamped here. Number keys only count as interaction,
            // since the handler has already shown the controls.
            HandleCustomKeyEvents(
                player = player,
                isLive = isLive,
                customKeyEvents = customKeyEvents,
                onCustomKeyEvent = onCustomKeyEvent,
                onShowControls = {
                    controlsVisible = true
                    onInteraction()
                },
                onLeftAction = {
                    onInteraction()
                    player.seek(player.currentTime.value - 10_000L)
                },
                onRightAction = {
                    onInteraction()
                    player.seek(player.currentTime.value + 10_000L)
                },
                onNumberKey = { onInteraction() },
            )

            // In portrait, custom content is laid out under the video and takes the touches there:
            // the controls' layer over the whole screen would take them first.
            if (customContent == null || !isPortraitLayout()) AutoHidingPlayerControls(
                player = player,
                timeoutMs = if (autoHideControls) timeoutMs else null,
                lastInteractionMs = lastInteractionMs,
                onInteraction = onInteraction,
                setControlsVisible = { visible, _ -> controlsVisible = visible },
                controlsVisible = controlsVisible,
                interactionEnabled = hasFocus,
                showControls = controlsEnabled,
                uiType = uiType,
                positionMs = positionMs,
                durationMs = durationMs,
                onBack = onBack,
                showLanguageSelection = showLanguageSelection,
                onShowLanguageSelection = { showLanguageSelection = it },
                onSeekWhenDisabled = onInteraction,
                overrides = overrides,
                controlsCaptureFocus = null,
                focusRequester = focusRequester,
                modifier = Modifier.fillMaxSize(),
            )

            // In landscape (and on the TV) the video fills the screen, so custom content is drawn
            // over it and the controls, as PlayerScreenContent does.
            if (customContent != null && !isPortraitLayout()) {
                // Composed after the controls, so in landscape it is drawn above them and receives
                // touches first where it has content.
                customContent.content()
            }
        }
    } }
}

/**
 * Lays out the video column on black. The video sits in a centred Box, with the ad layer,
 * buffering spinner and overlay drawn over it in that order. Custom content follows below the
 * video in portrait.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun PlayerVideo(
    controlsVisible: Boolean,
    player: Player,
    modifier: Modifier,
    videoModifier: Modifier,
    customContent: CustomContent?,
    overlay: (@Composable () -> Unit)?,
    onVideoSizeChanged: (IntSize) -> Unit,
) {
    val portrait = isPortraitLayout()

    // Without custom content the video is centred. TOP packs the column's children at the top, and
    // ABOVE_CUSTOM_CONTENT packs them at the bottom.
    val verticalArrangement = when (customContent?.videoAlignment) {
        null -> Arrangement.Center
        CustomContentVideoAlignment.TOP -> Arrangement.Top
        CustomContentVideoAlignment.ABOVE_CUSTOM_CONTENT -> Arrangement.Bottom
    }

    Column(
        modifier = modifier.background(Color.Black),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // In portrait the box takes the height of its tallest child, so the video keeps its own
        // height and leaves room for custom content. In landscape it fills the screen.
        val sizedModifier = if (portrait) {
            videoModifier.fillMaxWidth().height(IntrinsicSize.Max)
        } else {
            videoModifier.fillMaxWidth().fillMaxHeight()
        }

        // Size changes are animated only while portrait controls are visible.
        Box(
            modifier = if (controlsVisible && portrait) sizedModifier.animateContentSize() else sizedModifier,
            contentAlignment = Alignment.Center,
        ) {
            // While casting the poster is shown in a 16:9 box. With no image URL the area stays
            // plain black.
            if (player.isCasting) {
                // No video surface while casting, show the poster image instead
                val playVideo = player.currentVideo.collectAsStateWithLifecycle().value
                val imageUrl = playVideo?.videoPlayback?.video?.imageUrl
                if (imageUrl != null) {
                    Box(modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
                        GlideImage(
                            model = imageUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
            } else if (LocalInspectionMode.current) {
                // In previews the surface is replaced by a red placeholder of the same shape for
                // each layout.
                val previewModifier = Modifier.fillMaxWidth()
                Spacer(
                    (if (portrait) previewModifier.wrapContentHeight() else previewModifier.fillMaxHeight())
                        .background(Color.Red),
                )
            } else {
                // After every layout the surface's size in pixels is reported. PlayerScreen
                // forwards it to its caller only when a callback was given.
                PlayerSurface(
                    player,
                    Modifier
                        .onGloballyPositioned { coordinates -> onVideoSizeChanged(coordinates.size) }
                        .fillMaxWidth()
                        .wrapContentHeight(),
                )
            }

            // Drawn over the video and told whether custom content is present.
            AdDisplay(player, customContent != null, Modifier.fillMaxSize())

            // The spinner shows only in the BUFFERING state and sits above the ad layer.
            val isBuffering = player.playbackStatus.collectAsStateWithLifecycle().value == PlaybackStatus.BUFFERING
            if (isBuffering) {
                CircularProgressIndicator(
                    modifier = Modifier.size(64.dp).align(Alignment.Center),
                    color = MaterialTheme.colorScheme.primaryContainer,
                    strokeWidth = 6.dp,
                )
            }

            // Drawn last in the box, so the overlay covers the video, the ads and the spinner.
            overlay?.invoke()
        }

        // Custom content is laid out under the video only in portrait; in landscape PlayerScreen
        // draws it over the video.
        if (customContent != null && portrait) {
            customContent.content()
        }
    }
}
