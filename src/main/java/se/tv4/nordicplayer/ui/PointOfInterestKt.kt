/*
 * Shows a skip button for recap and intro breakpoints of the playing media, built in three layers:
 * a positioned wrapper places the player-aware version in a box, and that version picks the active
 * breakpoint and its label, then draws either the plain text button or an empty spacer.
 * Breakpoints the user skipped are kept in state tied to the player and passed back to
 * getActivePointOfInterest. That list is cleared whenever a seek or seek-to-start event arrives.
 * The given focus requester is attached in every branch, and the caller learns through
 * visibilityChanged whether a button is shown.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.PlaybackAction
import se.tv4.nordicplayer.video.MediaBreakpoint
import se.tv4.nordicplayer.video.MediaBreakpointType

/**
 * Draws the label in the labelLarge style inside a FocusableFilledTextButton; the other overloads
 * end here once a label is chosen.
 */
@Composable
internal fun SkipSectionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    FocusableFilledTextButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

@Composable
internal fun SkipSectionButton(
    player: Player,
    isVisible: Boolean,
    visibilityChanged: (isVisible: Boolean) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier
) {
    // Keyed on player, so a new player starts with an empty skipped list instead of inheriting the
    // old one.
    val skippedBreakpoints: MutableState<List<MediaBreakpoint>> = remember(player) {
        mutableStateOf(value = emptyList())
    }

    // Collects player events for as long as this composable stays composed with the same player,
    // and restarts the collection when the player changes.
    LaunchedEffect(player) {
        player.events.collect { event ->
            when (event.action) {
                is PlaybackAction.SEEK,
                is PlaybackAction.SEEK_TO_START -> {

                    // Clearing after any seek lets a breakpoint that was skipped earlier be
                    // offered again if playback moves back into it.
                    skippedBreakpoints.value = emptyList()
                }

                else -> {}
            }
        }
    }

    // Reading the state value here subscribes this composition, so each skip recomposes and passes
    // the updated list on.
    val skipped: List<MediaBreakpoint> = skippedBreakpoints.value

    val activeBreakpoint: MediaBreakpoint? by player.getActivePointOfInterest(skipped, isVisible)

    // Only RECAP and INTRO get a label; any other type, or no active breakpoint, gives null and
    // therefore no button.
    val text: String? = when (activeBreakpoint?.type) {
        MediaBreakpointType.RECAP -> {
            stringResource(
                id = R.string.Recap
            )
        }

        MediaBreakpointType.INTRO -> stringResource(
            id = R.string.Intro
        )

        else -> null
    }

    // Reports visibility only when whether a button is shown changes, not on every
    // recomposition.
    val isButtonShown: Boolean = text != null && (activeBreakpoint?.durationMs ?: 0L) > 6_000L
    LaunchedEffect(isButtonShown) {
        visibilityChanged(isButtonShown)
    }

    // Copied into plain locals because Kotlin cannot smart-cast a delegated property, and the
    // branches below need non-null values.
    val sessionBreakpoint: MediaBreakpoint? = activeBreakpoint
    val sessionText: String? = text

    when {
        // The spacers keep the focus requester attached to a node even while no button is drawn.
        sessionBreakpoint == null -> {

            Spacer(
                modifier = Modifier.focusRequester(
                    focusRequester = focusRequester
                )
            )
        }

        sessionText == null -> {

            Spacer(
                modifier = Modifier.focusRequester(
                    focusRequester = focusRequester
                )
            )
        }

        // Only breakpoints longer than six seconds are worth skipping
        sessionBreakpoint.durationMs <= 6_000L -> {

            // A breakpoint of exactly 6,000 ms lands here, which matches isButtonShown being false
            // for it.
            Spacer(
                modifier = Modifier.focusRequester(
                    focusRequester = focusRequester
                )
            )
        }

        else -> {

            SkipSectionButton(
                text = sessionText,
                onClick = remember(player, skippedBreakpoints, sessionBreakpoint) {
                    {
                        // The breakpoint is recorded as skipped, then playback jumps past it; for
                        // example, a start of 30,000 ms with a duration of 45,000 ms seeks to
                        // 75,000 ms.
                        skippedBreakpoints.value = skippedBreakpoints.value + sessionBreakpoint
                        // Skipping seeks to the end of the breakpoint.
                        player.seek(sessionBreakpoint.startTimeMs + sessionBreakpoint.durationMs)
                    }
                },
                modifier = modifier.focusRequester(
                    focusRequester = focusRequester
                )
            )

            // On TV, when isVisible is false, focus moves to the button once for each new
            // breakpoint, because the effect is keyed on that breakpoint.
            if (LocalUiType.current == UiType.TV && !isVisible) {

                LaunchedEffect(sessionBreakpoint) {
                    focusRequester.requestFocus()
                }
            }
        }
    }
}

/**
 * Converts pixel positions into dp padding, placing a full-width box whose top-left sits at offset
 * minus anchor. For example, an offset.x of 300 and an anchor.x of 100 at density 2 give 100 dp of
 * start padding.
 */
@Composable
internal fun BoxScope.SkipSectionButton(
    offset: Offset,
    size: IntSize,
    anchor: Offset,
    player: Player,
    isVisible: Boolean,
    visibilityChanged: (isVisible: Boolean) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier
) {
    val isTv = LocalUiType.current == UiType.TV
    val density = LocalDensity.current

    val startPaddingDp: Dp = with(density) { (offset.x - anchor.x).toDp() }
    val topPaddingDp: Dp = with(density) { (offset.y - anchor.y).toDp() }
    val heightDp: Dp = with(density) { size.height.toDp() }

    Box(
        modifier = modifier
            .padding(
                start = startPaddingDp,
                top = topPaddingDp
            )
            .align(Alignment.TopStart)
            .fillMaxWidth(1f)
            .height(heightDp),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false
    ) {

        // The button is aligned to the bottom end of a box as tall as size.height.
        SkipSectionButton(
            player = player,
            isVisible = isVisible,
            visibilityChanged = visibilityChanged,
            focusRequester = focusRequester,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(
                    horizontal = when {
                        // Portrait layouts use 16 dp on every side; otherwise the horizontal inset
                        // is 48 dp.
                        isPortraitLayout() -> {
                            16.dp
                        }

                        else -> {
                            48.dp
                        }
                    },
                    vertical = when {
                        isPortraitLayout() -> {
                            16.dp
                        }

                        // Outside portrait, TV gets 48 dp of vertical inset and all other layouts
                        // get 32 dp.
                        isTv -> {
                            48.dp
                        }

                        else -> {
                            32.dp
                        }
                    }
                )
        )
    }
}
