/*
 * Draws the player's seek bar with position labels and a live marker, in one of two arrangements.
 * TimeBarFromPlayer collects the player's flows for time, duration, timeline, ad and live state,
 * and merges in any scrub position. It hands the result to TimeBarLayout, a single row, or to
 * TimeBarScrubLayout, with the labels stacked under the bar; rememberUseScrubLayout picks which.
 * Scrub positions come back through onScrub, which stores them before forwarding them, so the
 * labels show the dragged position instead of playback time until a null arrives.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.util.formatTime

/**
 * Lays out the elapsed label, the seek bar, the remaining label and the live marker side by side
 * in one row, and shows each label only when its position is known and showPositions is set.
 */
@Composable
fun TimeBarLayout(
    player: Player,
    enabled: Boolean,
    isLive: Boolean,
    isSeekable: Boolean,
    startPosition: Long?,
    endPosition: Long?,
    showPositions: Boolean,
    onScrubbing: (Long?) -> Unit,
    onSeekWhenDisabled: () -> Unit,
    modifier: Modifier,
    contentModifier: Modifier
) {
    // An enabled bar gets 24 dp of outer padding instead of 8 dp, and its elapsed label gets a
    // further 16 dp start inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = if (enabled) 24.dp else 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (startPosition != null && showPositions && !isLive) {
            Text(
                formatTime(startPosition),
                modifier = Modifier
                    .widthIn(min = 50.dp)
                    .padding(start = if (enabled) 16.dp else 0.dp),
                style = MaterialTheme.typography.labelMedium
            )
        }
        // The seek bar takes weight 1, so it fills whatever width the labels around it leave.
        PlayerSeekBar(
            enabled,
            player,
            onScrubbing,
            onSeekWhenDisabled,
            contentModifier
                .weight(1f, fill = true)
                .padding(horizontal = 8.dp)
        )
        // The remaining time is end minus start. With end 600 and start 150, the label is "-" plus
        // formatTime(450). Requiring end greater than start keeps a zero or negative remaining
        // time off the screen.
        if (startPosition != null && endPosition != null && endPosition > startPosition && showPositions && !isLive) {
            Text(
                "-${formatTime(endPosition - startPosition)}",
                modifier = Modifier
                    .widthIn(min = 50.dp),
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.labelMedium
            )
        }
        // For live streams the current position, when allowed, goes just before the live marker
        // instead of at the row's start.
        if (isLive) {
            if (startPosition != null && showPositions) {
                Text(
                    formatTime(startPosition),
                    modifier = Modifier
                        .widthIn(min = 50.dp),
                    style = MaterialTheme.typography.labelMedium
                )
            }
            LiveIndicator(isSeekable)
        }
    }
}

/**
 * Puts the seek bar and the live marker in one row, with the position labels in a second row below
 * them.
 */
@Composable
fun TimeBarScrubLayout(
    player: Player,
    enabled: Boolean,
    isLive: Boolean,
    isSeekable: Boolean,
    startPosition: Long?,
    endPosition: Long?,
    showPositions: Boolean,
    onScrubbing: (Long?) -> Unit,
    onSeekWhenDisabled: () -> Unit,
    modifier: Modifier,
    contentModifier: Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Holds the live marker's measured width in pixels. Keying on isLive resets it to 0 each
        // time live state changes, until onGloballyPositioned reports the new size.
        val startTextWidth = remember(isLive) { mutableIntStateOf(0) }

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            PlayerSeekBar(
                enabled,
                player,
                onScrubbing,
                onSeekWhenDisabled,
                contentModifier.weight(1f, fill = true)
            )
            if (isLive) {
                LiveIndicator(
                    isSeekable,
                    Modifier.onGloballyPositioned { startTextWidth.intValue = it.size.width }
                )
            }
        }
        // Alpha 0 hides the labels but keeps the row's height, so the bar does not move when
        // positions appear or vanish. Live streams push the label to the end; otherwise elapsed
        // and remaining sit at opposite edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 8.dp)
                .alpha(if (startPosition != null && endPosition != null && showPositions) 1f else 0f),
            horizontalArrangement = if (isLive) Arrangement.End else Arrangement.SpaceBetween
        ) {
            // A single space stands in for a missing position, so the text still takes up one line
            // of height.
            Text(
                startPosition?.let { formatTime(it) } ?: " ",
                style = MaterialTheme.typography.labelMedium
            )
            if (startPosition != null &&
                endPosition != null &&
                endPosition > startPosition &&
                !isLive
            ) {
                Text(
                    "-${formatTime(endPosition - startPosition)}",
                    style = MaterialTheme.typography.labelMedium
                )
            }
            if (isLive) {
                // Shifts the label by the live indicator's width so it lines up with the end of the seek bar.
                Spacer(
                    Modifier.width(
                        LocalDensity.current.run {
                            // Converts pixels to dp with the current density; for example, 90 px
                            // at density 2 gives 45 dp.
                            startTextWidth.intValue.toDp()
                        }
                    )
                )
            }
        }
    }
}

@Composable
fun TimeBarFromPlayer(
    player: Player,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onScrubbing: (Long?) -> Unit,
    onSeekWhenDisabled: () -> Unit,
    contentModifier: Modifier = Modifier
) {
    val useScrubLayout = rememberUseScrubLayout()
    val timeline by player.timeline.collectAsStateWithLifecycle()
    val isTimelineAvailable = timeline.durationMs != null
    val position by player.currentTime.collectAsStateWithLifecycle()
    val duration by player.duration.collectAsStateWithLifecycle()
    val isPlayingAd by player.isPlayingAd()
    val isLive by player.isLive.collectAsStateWithLifecycle()
    // Reads canSeek from the stream state's current value; LiveIndicator dims its label when this
    // is true.
    val isSeekable = player.streamState.collectAsStateWithLifecycle().value.canSeek
    // Null while the user is not scrubbing, so the labels fall back to the player's current time.
    // It is remembered without keys, so it lasts across recompositions.
    val scrubPosition = remember { mutableStateOf<Long?>(null) }
    // Keeps the scrubbed position so the labels follow the seek bar while dragging.
    val onScrub: (Long?) -> Unit = {
        scrubPosition.value = it
        onScrubbing(it)
    }
    // Ads, live streams and a missing timeline all hide the position labels. A timeline with no
    // duration counts as unavailable.
    val showPositions = isTimelineAvailable && !isPlayingAd && !isLive
    // Both branches get the same arguments; only the arrangement of the bar and labels differs.
    if (useScrubLayout) {
        TimeBarScrubLayout(
            player = player,
            enabled = enabled,
            isLive = isLive,
            isSeekable = isSeekable,
            startPosition = scrubPosition.value ?: position,
            endPosition = duration,
            showPositions = showPositions,
            onScrubbing = onScrub,
            onSeekWhenDisabled = onSeekWhenDisabled,
            modifier = modifier,
            contentModifier = contentModifier
        )
    } else {
        TimeBarLayout(
            player = player,
            enabled = enabled,
            isLive = isLive,
            isSeekable = isSeekable,
            startPosition = scrubPosition.value ?: position,
            endPosition = duration,
            showPositions = showPositions,
            onScrubbing = onScrub,
            onSeekWhenDisabled = onSeekWhenDisabled,
            modifier = modifier,
            contentModifier = contentModifier
        )
    }
}

/**
 * The stacked label layout is used wherever the player is laid out in portrait.
 */
@Composable
internal fun rememberUseScrubLayout(): Boolean = isPortraitLayout()

/**
 * The live label shown at the end of the seek bar for live streams.
 */
@Composable
internal fun LiveIndicator(
    isSeekable: Boolean,
    modifier: Modifier = Modifier,
) {
    // A seekable live stream can be behind the live edge, so its label is dimmed.
    Text(
        text = stringResource(R.string.live).uppercase(),
        modifier = modifier
            .padding(start = 8.dp)
            .alpha(if (isSeekable) 0.7f else 1f),
        style = MaterialTheme.typography.labelMedium
    )
}
