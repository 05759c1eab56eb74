/*
 * Builds the TV playback overlay: the video fills the screen, metadata sits at the top in a
 * half-width column, and the bottom holds a time bar above a row with an optional play button and
 * the shared control buttons. TvControls reads player flows to decide whether the stream is live
 * without a known duration and whether it can pause, and creates focus requesters only for the
 * cases that need them, passing them to TimeBar, TvPlayButton and ControlButtons. Key handlers on
 * several layers turn the d, f, r and s keys into hiding controls, moving focus or setting a
 * ButtonsCaptureFocus held in state. A SideEffect reapplies focus whenever the caller supplies a
 * ControlsCaptureFocus with a new id.
 */
package se.tv4.nordicplayer.ui.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.LanguageTracks
import se.tv4.nordicplayer.ui.ControlButtons
import se.tv4.nordicplayer.ui.ControlsCaptureFocus
import se.tv4.nordicplayer.ui.FocusableTextButton
import se.tv4.nordicplayer.ui.Metadata
import se.tv4.nordicplayer.ui.Overrides
import se.tv4.nordicplayer.ui.PlayerView
import se.tv4.nordicplayer.ui.TimeBar
import se.tv4.nordicplayer.ui.liveStreamAsState
import se.tv4.nordicplayer.ui.userTierAsState
import se.tv4.nordicplayer.video.UserTier

/**
 * Wraps ControlButtons in a row that takes the remaining width of the parent row and passes every
 * argument through positionally, with a fixed false in the tenth position.
 */
@Composable
private fun RowScope.TvControlButtons(
    languageTracks: LanguageTracks?,
    captureFocus: ButtonsCaptureFocus?,
    selectLanguage: () -> Unit,
    hideControls: () -> Unit,
    requestFocus: Boolean,
    player: Player,
    backRequester: FocusRequester?,
    languageRequester: FocusRequester?,
    moreRequester: FocusRequester?,
    overrides: Overrides,
) {
    Row(
        modifier = Modifier
            .weight(1.0f)
            .onPreviewKeyEvent { keyEvent ->
                when {
                    // Preview handlers run from the root toward the focused node, so a key-down d
                    // anywhere in this row hides the controls before any inner button sees it. The
                    // matching key-up is not consumed and can still bubble to the bottom column's
                    // handler in TvControls.
                    keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.d -> {
                        hideControls()
                        true
                    }
                    else -> false
                }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ControlButtons(
            player,
            backRequester,
            languageRequester,
            moreRequester,
            languageTracks,
            captureFocus,
            selectLanguage,
            hideControls,
            requestFocus,
            false,
            overrides,
        )
    }
}

/**
 * Holds its focus bookkeeping internally, while the caller owns the video state, the callbacks and
 * the capture-focus request.
 */
@Composable
fun TvControls(
    videoState: MutableState<VideoState?>,
    controlsEnabled: Boolean,
    player: Player,
    hideControls: () -> Unit,
    selectLanguage: () -> Unit,
    onScrubbing: (Boolean) -> Unit,
    onSeekWhenDisabled: () -> Unit,
    languageTracks: LanguageTracks?,
    overrides: Overrides,
    captureFocus: ControlsCaptureFocus?,
    backRequester: FocusRequester?,
) {
    // A stream counts as live without duration only for non-SVOD users, when the player reports
    // live and the duration is null or not positive. For example, a live stream with duration 0
    // gives liveWithoutDuration true, but the same stream for an SVOD user gives false.
    val isSvod = userTierAsState(player).value == UserTier.SVOD
    val duration = player.durationFlow().collectAsStateWithLifecycle().value
    val hasDuration = (duration ?: 0L) > 0L
    val liveWithoutDuration = !isSvod && liveStreamAsState(player).value && !hasDuration
    // The flow value may be null, and only true is treated as playing below.
    val playing = player.canPauseFlow().collectAsStateWithLifecycle().value

    // Because remember is keyed on the flag, a fresh requester is built each time the flag turns
    // false, and none exists while it is true, so the time bar gets no requester in that case.
    val tvButtonsFocusRequester = remember(liveWithoutDuration) { if (liveWithoutDuration) null else FocusRequester() }
    // The play button's requester exists only while playing is true, and a new one is made each
    // time playing changes back to true.
    val svodFocusRequester = remember(playing) { if (playing == true) FocusRequester() else null }
    // Id of the last ControlsCaptureFocus that has been applied
    val lastCaptureFocus = remember { mutableStateOf<Int?>(null) }
    // The focus target passed to ControlButtons; it starts null and is written only through
    // setCaptureFocus.
    val capturedFocusEnum = remember { mutableStateOf<ButtonsCaptureFocus?>(null) }
    // Remembered once so the lambda keeps one identity across recompositions. Each call wraps the
    // ButtonsFocus in a new ButtonsCaptureFocus and writes it to state.
    val setCaptureFocus = remember { { focus: ButtonsFocus -> capturedFocusEnum.value = ButtonsCaptureFocus(focus) } }
    // Millisecond time of the last hide made through ControlButtons, cleared when a new capture id
    // is applied. It also keys the remembered hide callback below.
    val setLastCapture = remember { mutableStateOf<Long?>(null) }

    // When the flag becomes true the time bar has no requester, so focus goes to the play button
    // if its requester exists at that moment.
    LaunchedEffect(liveWithoutDuration) {
        if (liveWithoutDuration) {
            svodFocusRequester?.requestFocus()
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        PlayerView(player, modifier = Modifier.fillMaxSize())
        // SpaceBetween pushes the metadata to the top and the time bar and buttons to the bottom,
        // inside the 50 dp inset.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(50.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.5f),
            ) {
                Metadata(videoState = videoState, overrides = overrides)
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .onKeyEvent { keyEvent ->
                        if (keyEvent.key == Key.d) {
                            // onKeyEvent runs only after focused children decline an event, and it
                            // does not check the event type. So any d event left unconsumed, such
                            // as the key-up that follows a consumed key-down, resets the capture
                            // target to DEFAULT.
                            setCaptureFocus(ButtonsFocus.DEFAULT)
                            true
                        } else {
                            false
                        }
                    },
            ) {
                TimeBar(
                    player,
                    true,
                    Modifier.fillMaxWidth(),
                    onScrubbing,
                    onSeekWhenDisabled,
                    Modifier
                        .fillMaxWidth()
                        .let { base ->
                            if (tvButtonsFocusRequester != null) {
                                base.focusRequester(tvButtonsFocusRequester)
                                    .focusProperties {
                                        // Pointing up at its own requester makes upward navigation
                                        // from the time bar resolve to itself, so focus does not
                                        // move toward the metadata.
                                        up = tvButtonsFocusRequester
                                    }
                            } else {
                                base
                            }
                        }
                        .onKeyEvent {
                            // This is the same d handling as the enclosing column; consuming it
                            // here stops the column's handler from also running for this element.
                            if (it.key == Key.d) {
                                setCaptureFocus(ButtonsFocus.DEFAULT)
                                true
                            } else {
                                false
                            }
                        }
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The play button is composed only while svodFocusRequester exists, which
                    // means only while canPause is true.
                    svodFocusRequester?.let { svodFocus ->
                        TvPlayButton(
                            controlsEnabled = controlsEnabled,
                            setPaused = { paused ->
                                player.setPaused(paused)
                                hideControls()
                            },
                            modifier = Modifier
                                .focusRequester(svodFocus)
                                .focusProperties {
                                    // Up goes to the time bar when it has a requester and
                                    // otherwise to the default focus search. Left points at the
                                    // button itself, so focus cannot move left out of it.
                                    up = tvButtonsFocusRequester ?: FocusRequester.Default
                                    left = svodFocus
                                }
                                .onKeyEvent { keyEvent ->
                                    when {
                                        // Only key-down is handled here; key-up events bubble to
                                        // the bottom column, where a d key-up resets the capture
                                        // target.
                                        keyEvent.type == KeyEventType.KeyDown -> {
                                            when (keyEvent.key) {
                                                Key.r, Key.s -> {
                                                    // These keys are consumed even when the time bar has
                                                    // no requester, and in that case focus stays where
                                                    // it is.
                                                    tvButtonsFocusRequester?.requestFocus()
                                                    true
                                                }

                                                Key.f -> {
                                                    // Hands ButtonsFocus.LEFT_BUTTON to ControlButtons
                                                    // through capturedFocusEnum.
                                                    setCaptureFocus(ButtonsFocus.LEFT_BUTTON)
                                                    true
                                                }

                                                Key.d -> {
                                                    hideControls()
                                                    true
                                                }

                                                else -> false
                                            }
                                        }
                                        else -> false
                                    }
                                }
                        )
                    }

                    TvControlButtons(
                        languageTracks = languageTracks,
                        captureFocus = capturedFocusEnum.value,
                        selectLanguage = selectLanguage,
                        hideControls = remember(hideControls, setLastCapture.value) {
                            {
                                // Writing the timestamp changes a remember key, so the next
                                // composition passes a fresh lambda to ControlButtons.
                                hideControls()
                                setLastCapture.value = System.currentTimeMillis()
                            }
                        },
                        requestFocus = liveWithoutDuration,
                        player = player,
                        backRequester = tvButtonsFocusRequester,
                        languageRequester = svodFocusRequester,
                        moreRequester = backRequester,
                        overrides = overrides
                    )
                }
            }
        }
    }

    // A null id against a null last id means nothing is requested yet, so no effect runs. When the
    // id changes from 3 to 4, the SideEffect runs once and stores 4, and later compositions with
    // id 4 skip it.
    if (lastCaptureFocus.value != captureFocus?.id) {
        // SideEffect runs after the composition is applied, so the focus modifiers above are
        // attached by then. It clears the timestamp, resets the target to DEFAULT, and focuses the
        // time bar, or the play button when the time bar has no requester.
        SideEffect {
            lastCaptureFocus.value = captureFocus?.id
            setLastCapture.value = null
            setCaptureFocus(ButtonsFocus.DEFAULT)
            (tvButtonsFocusRequester ?: svodFocusRequester)?.requestFocus()
        }
    }
}

/**
 * A compact icon-only button; all of its focus and key handling comes from the caller's modifier.
 */
@Composable
internal fun TvPlayButton(
    controlsEnabled: Boolean,
    setPaused: (enabled: Boolean) -> Unit,
    modifier: Modifier
) {
    val id = when {
        // The icon shows pause while controls are enabled; clicking passes controlsEnabled to
        // setPaused.
        controlsEnabled -> R.drawable.ic_pause_small_controls
        else -> R.drawable.ic_play_small_controls
    }
    // Turning off minimum interactive size enforcement, together with a 1 dp minimum width, lets
    // the button shrink to its icon instead of being padded to the default touch-target size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        FocusableTextButton(
            onClick = { setPaused(controlsEnabled) },
            modifier = modifier.defaultMinSize(minWidth = 1.dp)
        ) {
            // With a null contentDescription, accessibility services get no label from the icon.
            Icon(painter = painterResource(id = id), contentDescription = null)
        }
    }
}
