/*
 * Builds the player screen as one box that stacks the video layout, the on-screen controls, the
 * skip-section buttons, optional custom content and a centered restriction message. The player's
 * flows (isPlaying, isLoading, playbackState, pauseAd) are collected as state, so the screen
 * recomposes whenever playback changes. Every request to show or hide the controls, whether it
 * comes from the key-event flow, a side effect, a focus change or a hovered skip button, goes
 * through onControlsVisibilityChange. Positions measured from the media player and from the
 * controls box are kept in remembered states and passed to the controls and the skip buttons.
 * Those positions stay at zero until the first layout pass reports them.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.util.applyIf

/**
 * Is entered through PlayerScreenProvider and PlayerScreenSurface, which pass every argument
 * through unchanged; LocalUiProfile is expected to be provided by the caller.
 */
@Composable
internal fun PlayerScreenContent(
    modifier: Modifier,
    player: Player,
    onClose: (() -> Unit)?,
    customContent: CustomContent?,
    overlayContent: @Composable () -> Unit,
    onSeek: (Int) -> Unit,
    adFree: Boolean,
    onSeekWhenDisabled: (source: InteractionSource) -> Unit,
    controlsVisibleState: MutableState<Boolean>,
    hideControlsWhenStartAd: Boolean,
    keyEvents: Flow<KeyEvent>?,
    handleKeys: Boolean,
    seekPosition: Long?,
    touchEnabled: Boolean,
    uiType: UiType,
    overrides: Overrides,
) {
    Box(modifier = modifier) {
        // Despite its name, this holds the media player's position in root coordinates. It is
        // passed as positionX to the skip buttons and as the position argument to the controls.
        val closeState = remember {
            mutableStateOf(Offset.Zero)
        }

        val playerSize = remember {
            mutableStateOf(IntSize.Zero)
        }

        val isPlaying by player.isPlaying.collectAsStateWithLifecycle()
        val isLoading by player.isLoading.collectAsStateWithLifecycle()
        // SideEffect runs after every composition that includes it, so onClose is called again on
        // each recomposition for as long as playbackState stays CLOSED.
        val isClosed = player.playbackState.collectAsStateWithLifecycle().value == PlaybackState.CLOSED
        if (isClosed && onClose != null) {
            SideEffect {
                onClose()
            }
        }

        PlayerLayout(
            isPlaying && !player.isMuted,
            player = player,
            containerModifier = Modifier.fillMaxWidth(),
            mediaPlayerModifier = Modifier.onGloballyPositioned {
                // Updated on every layout change, so the controls and the skip buttons follow the
                // player when it moves or resizes.
                closeState.value = it.positionInRoot()
                playerSize.value = IntSize(it.size.width, it.size.height)
            },
            customContent = customContent,
            overlayContent = overlayContent,
            onSeek = onSeek,
        )

        var controlsShown by remember { mutableStateOf(false) }
        val controlsFocused = remember { mutableStateOf(false) }
        // Holds wall-clock milliseconds of the last interaction; the muted branch resets it to 0L.
        val lastInteractionTime = remember { mutableLongStateOf(0L) }

        // Controls can't be hidden while nothing plays, when ads are off or with custom content
        val keepControlsVisible = adFree || !(isPlaying || isLoading) || customContent != null
        // Example: muted, playing, not adFree and no custom content gives keepControlsVisible
        // false, so showMutedControls is true. Unmuting that same case makes both flags false.
        val showMutedControls = player.isMuted && !keepControlsVisible

        val controlsCaptureFocus = remember { mutableStateOf<ControlsCaptureFocus?>(null) }
        val focusRequester = remember { FocusRequester() }
        val hasFocus = remember { mutableStateOf(false) }

        val isTv = LocalUiProfile.current == UiType.TV

        // A hide request while the controls are pinned (muted or keepControlsVisible) leaves
        // controlsShown as it is and forwards a non-null source to onSeekWhenDisabled. The focus
        // flags are updated either way. Example: pinned, (false, source, null) keeps controlsShown
        // true, calls onSeekWhenDisabled(source), and sets both controlsFocused and hasFocus to
        // false.
        val onControlsVisibilityChange: (Boolean, InteractionSource?, ControlsCaptureFocus?) -> Unit =
            { visible, source, captureFocus ->
                if ((showMutedControls || keepControlsVisible) && !visible) {
                    source?.let(onSeekWhenDisabled)
                } else {
                    controlsShown = visible
                }
                controlsFocused.value = visible && isTv
                controlsCaptureFocus.value = captureFocus
                hasFocus.value = visible && captureFocus != null
            }

        // Passes a null capture target, so every call also clears controlsCaptureFocus and
        // hasFocus.
        val setControlsVisible: (Boolean, InteractionSource?) -> Unit = { visible, source ->
            onControlsVisibilityChange(visible, source, null)
        }

        // Runs first-time setup. Because controlsVisibleState belongs to the caller and is set to
        // true here, this block shows or hides the controls only once per shared state. It also
        // stamps the interaction time.
        if (!controlsVisibleState.value && !keepControlsVisible) {
            SideEffect {
                setControlsVisible(!hideControlsWhenStartAd, null)
                controlsVisibleState.value = true
                lastInteractionTime.longValue = System.currentTimeMillis()
            }
        }

        // Both branches force the controls visible after each composition. They cannot both hold,
        // because showMutedControls requires !keepControlsVisible. Only the muted branch zeroes
        // the interaction time.
        if (showMutedControls) {
            SideEffect {
                setControlsVisible(true, null)
                lastInteractionTime.longValue = 0L
            }
        } else if (keepControlsVisible) {
            SideEffect {
                setControlsVisible(true, null)
            }
        }

        // Holds a string resource id for the restriction message; null means no message is shown.
        val adSkipMessage = remember { mutableStateOf<Int?>(null) }

        if (keyEvents != null) {
            // Composed only when a key flow is given. showControls and isSeekVisible both toggle
            // relative to the current controlsShown, so repeated keys flip the controls on and
            // off.
            HandleCustomKeyEvents(
                player = player,
                adLoading = controlsShown,
                keyEvents = keyEvents,
                showControls = { captureFocus ->
                    onControlsVisibilityChange(!controlsShown, null, captureFocus)
                },
                onClose = {
                    lastInteractionTime.longValue = System.currentTimeMillis()
                },
                onCloseLambda = onClose,
                isSeekVisible = {
                    setControlsVisible(!controlsShown, null)
                },
                onSkipMessage = { messageRes ->
                    adSkipMessage.value = messageRes
                },
            )
        }

        val debugOverLayPosition = remember { mutableStateOf(Offset.Zero) }

        val displayDebug = remember { mutableStateOf(false) }
        // Toggled by the long press that is set up further down.
        if (displayDebug.value) {
            DebugOverlay(player = player, modifier = Modifier.fillMaxWidth().padding(16.dp))
        }

        // The measured position of this box reaches the skip buttons as controlsPosition.
        val debugModifier = Modifier
            .onGloballyPositioned {
                debugOverLayPosition.value = it.positionInRoot()
            }
            .fillMaxSize()
            .onKeyEvent { event ->
                // Keys are handled by HandleCustomKeyEvents when a key event flow is given
                if (!handleKeys || keyEvents != null || event.type != KeyEventType.KeyUp) {
                    // Returning false leaves the event unconsumed. Only KeyUp events are handled,
                    // and only when handleKeys is set and no key flow is given.
                    false
                } else if (event.key == Key.Back && !controlsShown && onClose != null) {
                    // Back closes the screen only while the controls are hidden. Back with the
                    // controls shown falls to the last branch and is not consumed.
                    onClose()
                    true
                } else {
                    // Any other handled KeyUp dismisses the restriction message but still lets the
                    // event propagate.
                    adSkipMessage.value = null
                    false
                }
            }

        Box(modifier = debugModifier) {
            SharedPlayerVisibilityControls(
                player,
                if (!showMutedControls) seekPosition else null,
                lastInteractionTime.longValue,
                {
                    // Stamps the interaction time when the controls report user activity.
                    lastInteractionTime.longValue = System.currentTimeMillis()
                },
                setControlsVisible,
                controlsShown,
                customContent == null,
                showMutedControls,
                uiType,
                closeState.value,
                playerSize.value,
                onClose,
                controlsFocused.value,
                { focused: Boolean ->
                    controlsFocused.value = focused
                    // If the controls gain focus while hidden, they are shown so that focus never
                    // lands on invisible controls.
                    if (focused && !controlsShown) {
                        setControlsVisible(true, null)
                    }
                },
                {
                    adSkipMessage.value = null
                },
                overrides,
                controlsCaptureFocus.value,
                if (hasFocus.value) focusRequester else null,
                Modifier.applyIf(touchEnabled) {
                    // Long press toggles the debug overlay
                    pointerInput(Unit) {
                        // Toggles the debug overlay on each long press over the controls.
                        detectTapGestures(onLongPress = { displayDebug.value = !displayDebug.value })
                    }
                },
            )
        }

        val pauseAd by player.pauseAd.collectAsStateWithLifecycle()
        // Skip buttons appear only when ads are not disabled and no pause ad is present.
        if (!adFree && pauseAd == null) {
            SkipSectionButtonList(
                positionX = closeState.value,
                containerWidth = playerSize.value,
                controlsPosition = debugOverLayPosition.value,
                player = player,
                debugOverlay = controlsShown,
                onHoverCallback = { captureFocus ->
                    controlsCaptureFocus.value = captureFocus
                    hasFocus.value = isTv
                    if (!controlsShown) {
                        // Hovering a skip button stores its capture target and, on TV, sets
                        // hasFocus. It shows the controls only if they are hidden, so it never
                        // toggles them off.
                        onControlsVisibilityChange(true, null, captureFocus)
                    }
                },
                onFocusIntent = focusRequester,
                modifier = Modifier.applyIf(isTv && controlsShown) {
                    onFocusChanged {
                        if (!it.hasFocus) {
                            // On TV with the controls shown, focus leaving the skip buttons asks
                            // to hide the controls; the pinning rules in
                            // onControlsVisibilityChange still apply.
                            onControlsVisibilityChange(false, null, null)
                        }
                    }
                },
            )
        }

        if (!isPortraitLayout) {
            customContent?.content?.invoke()
        }

        // stringResource must run in composition, so the id is resolved here rather than where it
        // is set.
        val message: String? = adSkipMessage.value?.let { id ->
            stringResource(id = id)
        }

        AnimatedStreamRestrictionMessage(
            message = message,
            modifier = Modifier.align(Alignment.Center),
            onCloseAction = {
                adSkipMessage.value = null
            },
        )
    }
}
