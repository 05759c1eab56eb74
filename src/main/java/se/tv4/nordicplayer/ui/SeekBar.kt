/*
 * Draws a horizontal playback seek bar on a Compose Canvas and turns drags and arrow or media key
 * presses into scrub updates followed by one final seek. PlayerSeekBar reads state flows from
 * Player, decides whether the bar is shown at all, and passes plain values and callbacks into
 * SeekBar. While the user drags or steps, SeekBar keeps a local seek position and draws it instead
 * of the player time. That local position is dropped once the pendingSeek value changes after a
 * seek was requested. drawBar, progressToOffset and progressToPixel map milliseconds to x pixels,
 * leaving half the bar height free at each end so the thumb fits.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.ads.UpcomingAdBreak
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.PlaybackAction
import se.tv4.nordicplayer.video.UserTier
import se.tv4.nordicplayer.video.VideoType
import timber.log.Timber

/**
 * Values in dp: SeekBarHeight is the canvas height and thumb diameter, and half of it is inset at
 * both track ends, TrackThickness is the drawn bar height, and ThumbPadding is the distance of one
 * key step.
 */
val SeekBarHeight = 20f
val TrackThickness = 3f
val ThumbPadding = 4f

@Composable
internal fun SeekBar(
    enabled: Boolean,
    currentTimeMs: Long?,
    durationMs: Long?,
    upcomingAdBreaks: List<UpcomingAdBreak>,
    modifier: Modifier,
    canSeek: Boolean?,
    isPlayingAd: Boolean,
    isLive: Boolean,
    doSeek: (Long) -> Unit,
    doScrubbing: (Long?) -> Unit,
    onSeekWhenDisabled: () -> Unit,
    onClick: () -> Unit,
    pendingSeek: Long?,
) {
    val bufferedColor = colorResource(R.color.nordic_player_seekbar_buffered)
    val playedColor = colorResource(R.color.nordic_player_seekbar_played)
    val adBreakColor = colorResource(R.color.nordic_player_seekbar_ad_break)
    // Stays 0 until the first size callback, and both stepping and dragging do nothing while it is
    // 0.
    var viewWidth by remember { mutableIntStateOf(0) }
    var dragPosition by remember { mutableStateOf<Float?>(null) }
    // Keyed on pendingSeek, so a new pendingSeek value yields a fresh null position, and keyed on
    // seekPosition.value, so every change of the local position resets seekRequested to false.
    val seekPosition = remember(pendingSeek) { mutableStateOf<Long?>(null) }
    val seekRequested = remember(seekPosition.value) { mutableStateOf(false) }
    val lastPendingSeekState = remember { mutableStateOf<Long?>(null) }

    // Runs during composition; after onSeek set seekRequested, the player's next SEEK event
    // changes pendingSeek, and the bar then falls back to currentTimeMs instead of the local
    // override.
    if (pendingSeek != lastPendingSeekState.value) {
        lastPendingSeekState.value = pendingSeek
        if (seekRequested.value) {
            // the requested seek has been picked up, drop the local seek position
            seekPosition.value = null
            seekRequested.value = false
        }
    }

    // When canSeek is null neither branch runs, so the position is silently ignored.
    val onSeek: (Long) -> Unit = { position ->
        if (canSeek == true) {
            seekRequested.value = true
            doSeek(position)
        } else if (canSeek == false) {
            onSeekWhenDisabled()
        }
    }

    // A non-null position means scrubbing goes on, so a seek still awaiting its pendingSeek change
    // stops counting as requested and the local position survives; null marks the end of a scrub.
    val onScrub: (Long?) -> Unit = { position ->
        if (position != null) {
            seekRequested.value = false
        }
        doScrubbing(position)
    }

    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState()
    val isFocusedValue = isFocused.value

    // The thumb is drawn when the bar is disabled or has focus.
    val showThumb = !enabled || isFocusedValue

    val density = LocalDensity.current
    var layoutCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }

    // Moves the seek position one step per key press, a double step while the key is held
    val stepSeek: (Boolean, Boolean) -> Unit = { forward, isRepeating ->
        if (canSeek == true) {
            if (currentTimeMs != null && durationMs != null && viewWidth > 0) {
                // Prefers the width from layout coordinates and falls back to the width from
                // onSizeChanged.
                val width = layoutCoordinates?.size?.width ?: viewWidth
                // Example with density 2, width 1000 px, duration 100000 ms and time 50000: edgePx
                // is 40, fromX is 960 × 0.5 + 20 = 500, one step of 8 px gives (508 − 20) / 960 ≈
                // 0.5083, so 50833 ms; a held key steps 16 px to about 51666 ms.
                val fromX = density.progressToPixel(seekPosition.value ?: currentTimeMs, durationMs, width)
                val stepPx = with(density) { ThumbPadding.dp.toPx() } * (if (isRepeating) 2 else 1)
                val toX = if (forward) fromX + stepPx else fromX - stepPx
                val edgePx = with(density) { SeekBarHeight.dp.toPx() }
                // Inverse of progressToPixel, and coerceIn pins steps past either end to 0 or
                // durationMs.
                val progress = ((toX - edgePx / 2) / (width - edgePx)).coerceIn(0f, 1f)
                val newPosition = (progress * durationMs).toLong()
                seekPosition.value = newPosition
                onScrub(newPosition)
            }
        } else if (canSeek == false) {
            onSeekWhenDisabled()
        }
    }

    // Set after the first KeyDown, so auto-repeated KeyDowns while a key is held move a double
    // step; any other event type clears it.
    val isKeyRepeating = remember { mutableStateOf(false) }

    // The four seek keys are consumed even when no step happens, as on live content, so they are
    // not passed on to other handlers.
    val onKey =
        Modifier.onPreviewKeyEvent { event ->
            if (event.type == KeyEventType.KeyDown) {
                when (event.key) {
                    Key.DirectionRight,
                    Key.MediaFastForward,
                    -> {
                        if (!isLive) {
                            stepSeek(true, isKeyRepeating.value)
                            isKeyRepeating.value = true
                        }
                        true
                    }

                    Key.DirectionLeft,
                    Key.MediaRewind,
                    -> {
                        // Unlike the forward keys, rewind steps are ignored while isPlayingAd is
                        // true.
                        if (!isLive && !isPlayingAd) {
                            stepSeek(false, isKeyRepeating.value)
                            isKeyRepeating.value = true
                        }
                        true
                    }

                    else -> {
                        false
                    }
                }
            } else {
                // Any event other than KeyDown, such as a key release, ends repeating and commits
                // the local position.
                isKeyRepeating.value = false
                val key = event.key
                when (key) {
                    Key.DirectionRight,
                    Key.MediaFastForward,
                    Key.DirectionLeft,
                    Key.MediaRewind,
                    -> {
                        if (!isLive) {
                            // onSeek runs before onScrub(null), and because only a non-null scrub
                            // clears seekRequested, the flag stays set until pendingSeek changes.
                            seekPosition.value?.let { onSeek(it) }
                            onScrub(null)
                        }

                        true
                    }

                    else -> {
                        false
                    }
                }
            }
        }

    // Deltas add up onto the x recorded by onDragStarted; if that start was never set, because
    // seeking was not allowed or the content is live, the drag changes nothing.
    val dragState =
        rememberDraggableState { delta ->
            val startX = dragPosition
            // Uses the same pixel-to-time formula as stepSeek, so dragging and stepping agree on
            // where a given x lands.
            if (canSeek == true && !isLive && durationMs != null && startX != null && viewWidth > 0) {
                val x = startX + delta
                dragPosition = x
                val width = layoutCoordinates?.size?.width ?: viewWidth
                val edgePx = with(density) { SeekBarHeight.dp.toPx() }
                val progress = ((x - edgePx / 2) / (width - edgePx)).coerceIn(0f, 1f)
                val newPosition = (progress * durationMs).toLong()
                seekPosition.value = newPosition
                onScrub(newPosition)
            }
        }
    // focusable and clickable share one interactionSource, which is where isFocused reads focus
    // from.
    Canvas(
        modifier =
            modifier
                .height(SeekBarHeight.dp)
                .onSizeChanged { size ->
                    viewWidth = size.width
                }.onGloballyPositioned { coordinates ->
                    layoutCoordinates = coordinates
                }.focusable(interactionSource = interactionSource)
                .then(onKey)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = onClick,
                ).draggable(
                    dragState,
                    orientation = Orientation.Horizontal,
                    startDragImmediately = true,
                    onDragStarted = { startedPosition ->
                        if (canSeek == true && !isLive) {
                            // The canSeek == false branch reports a refused seek even on live
                            // content.
                            dragPosition = startedPosition.x
                            Timber.d("Drag start: $dragPosition")
                        } else if (canSeek == false) {
                            onSeekWhenDisabled()
                        }
                    },
                    onDragStopped = {
                        if (canSeek == true && !isLive) {
                            Timber.d("Drag end: ${seekPosition.value}")
                            // A drag that never produced a position, such as a plain tap, commits
                            // nothing, but onScrub(null) is still sent.
                            seekPosition.value?.let { onSeek(it) }
                            onScrub(null)
                        }
                    },
                ),
    ) {
        // Nothing is drawn until both time and duration are known; the layers go full track, then
        // played part, then ad breaks, then the thumb on top.
        if (currentTimeMs != null && durationMs != null) {
            val position = seekPosition.value ?: currentTimeMs
            drawBar(
                startMs = 0L,
                lengthMs = durationMs,
                durationMs = durationMs,
                color = bufferedColor,
            )
            drawBar(
                startMs = 0L,
                lengthMs = position,
                durationMs = durationMs,
                color = playedColor,
            )
            // Each break starts at its own time, and progressToOffset clamps both ends into the
            // track.
            upcomingAdBreaks.forEach { adBreak ->
                drawBar(
                    startMs = adBreak.startTimeMs,
                    // A break whose end is not confirmed yet has no length to draw.
                    lengthMs = adBreak.durationMs ?: 0L,
                    durationMs = durationMs,
                    color = adBreakColor,
                )
            }
            if (showThumb) {
                // The thumb centre uses the same x as the end of the played bar, so the two always
                // meet.
                drawCircle(
                    color = playedColor,
                    radius = SeekBarHeight.dp.toPx() / 2,
                    center = Offset(progressToOffset(position, durationMs), size.height / 2),
                )
            }
        }
    }
}

@Composable
internal fun PlayerSeekBar(
    enabled: Boolean,
    player: Player,
    onScrubbing: (Long?) -> Unit,
    onSeekWhenDisabled: () -> Unit,
    modifier: Modifier,
) {
    val upcomingAdBreaks = player.upcomingAdBreaks.collectAsStateWithLifecycle()
    val duration = player.duration.collectAsStateWithLifecycle()
    val isPlayingAd = player.isPlayingAd()
    val currentPosition = player.currentTime.collectAsStateWithLifecycle()
    val userTierState = player.getUserTier()
    val isSvod = userTierState.value == UserTier.SVOD
    val videoPlayback = player.currentVideo.collectAsStateWithLifecycle()
    val isLinear = videoPlayback.value?.videoPlayback?.video?.type == VideoType.CHANNEL
    // Only a SEEK action yields a value, and any later event of another kind yields null, which
    // also counts as a pendingSeek change in SeekBar.
    val lastSeek =
        player.events.collectAsStateWithLifecycle(null).let {
            (it.value?.action as? PlaybackAction.SEEK)?.positionMs
        }
    val streamState = player.streamState.collectAsStateWithLifecycle()
    val isLive = player.isLive.collectAsStateWithLifecycle()
    val doScrubbing: (Long?) -> Unit = { position ->
        if (enabled) {
            onScrubbing(position)
        }
    }
    val isPlayingUnwatchedAd = player.isPlayingUnwatchedAd()
    // Hidden during an unwatched ad (unless SVOD) and for channels, unless enabled
    val shouldShowSeekBar = enabled || ((!isPlayingUnwatchedAd.value || isSvod) && !isLinear)
    if (shouldShowSeekBar) {
        // When the stream cannot seek, duration is passed as the current time, so the played bar
        // fills the whole track.
        val current =
            if (streamState.value.canSeek) {
                currentPosition.value
            } else {
                duration.value
            }
        SeekBar(
            enabled = enabled,
            currentTimeMs = current,
            durationMs = duration.value,
            upcomingAdBreaks = upcomingAdBreaks.value,
            modifier = modifier,
            canSeek = streamState.value.canSeek,
            isPlayingAd = isPlayingAd.value,
            isLive = isLive.value,
            doSeek = { position ->
                if (streamState.value.canSeek) {
                    player.seek(position)
                }
            },
            doScrubbing = doScrubbing,
            onSeekWhenDisabled = onSeekWhenDisabled,
            onClick = {},
            pendingSeek = lastSeek,
        )
    }
}

/**
 * The rectangle is centred vertically and runs between the two clamped x positions, so a break
 * that starts at or past the duration collapses to zero width at the right end.
 */
internal fun DrawScope.drawBar(
    startMs: Long,
    lengthMs: Long,
    durationMs: Long,
    color: Color,
) {
    val startXOffset = progressToOffset(startMs, durationMs)
    val endXOffset = progressToOffset(startMs + lengthMs, durationMs)
    val trackY = size.height
    val trackLineHeight = TrackThickness.dp.toPx()
    drawRect(
        color = color,
        topLeft =
            Offset(
                startXOffset,
                (trackY - trackLineHeight) / 2,
            ),
        size = Size(endXOffset - startXOffset, trackLineHeight),
    )
}

/**
 * Example with a width of 1000 px and density 2: position 0 maps to 20 px, durationMs maps to 980
 * px, and half of durationMs maps to 500 px.
 */
internal fun DrawScope.progressToOffset(
    positionMs: Long,
    durationMs: Long,
): Float {
    val playbackProgress: Float = positionMs.coerceIn(0, durationMs) / durationMs.toFloat()
    val thumbPadding = SeekBarHeight.dp.toPx() / 2
    val progressBarEndX = (size.width - SeekBarHeight.dp.toPx())
    return progressBarEndX * playbackProgress + thumbPadding
}

/**
 * Same formula as progressToOffset, but with an explicit width and a Density receiver, so key
 * steps can start from the x where the thumb is drawn outside a DrawScope.
 */
internal fun Density.progressToPixel(
    positionMs: Long,
    durationMs: Long,
    viewWidth: Int,
): Float {
    val playbackProgress: Float = positionMs.coerceIn(0, durationMs) / durationMs.toFloat()
    val thumbPadding = SeekBarHeight.dp.toPx() / 2
    val progressBarEndX = (viewWidth - SeekBarHeight.dp.toPx())
    return progressBarEndX * playbackProgress + thumbPadding
}
