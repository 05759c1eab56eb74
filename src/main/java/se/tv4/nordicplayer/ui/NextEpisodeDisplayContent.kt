/*
 * Lays out the next-episode panel at the bottom of the available space, over a vertical gradient,
 * with a header, the title and the buttons from NextEpisodeButtons. The nullable UiType receiver
 * picks one of two layouts. When it is null, the text column takes the remaining width and the
 * buttons sit beside it with autoPlay set. Otherwise, a narrow column also shows the description
 * and holds buttons aligned to the end. The outer column's measured height is kept in state and
 * fed back to size that narrow column.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.tv4.nordicplayer.R

@Composable
internal fun UiType?.NextEpisodeDisplayContent(
    countdownMs: Int?,
    nextEpisodeTitle: String,
    nextEpisodeDescription: String,
    playNextEpisode: () -> Unit,
    secondaryAction: (() -> Unit)?,
    modifier: Modifier,
) {
    // Pixel height from the last layout; it stays null until the first measure, so the non-null
    // layout starts with its fallback width.
    var contentMaxHeight by remember { mutableStateOf<Int?>(null) }
    // Writing state from onSizeChanged causes one more composition after the first layout, so the
    // sized column appears a frame later.
    Column(verticalArrangement = Arrangement.SpaceBetween, modifier = modifier.fillMaxSize().onSizeChanged { contentMaxHeight = it.height }) {
        // The weighted spacer takes all free height and pushes the row to the bottom.
        Spacer(modifier = Modifier.weight(1f, true))
        Row(modifier = Modifier
            .fillMaxWidth(1f)
            .background(
                Brush.verticalGradient(
                    0f to colorResource(id = R.color.nordicplayer_black_transparent),
                    1f to colorResource(
                        id = R.color.nordicplayer_black_semi_transparent
                    )
                )
            )
            .padding(horizontal = 0.dp, vertical = 0.dp)) {
            val localDensity = LocalDensity.current
            // Converts pixels to dp with the current density, for example 1080 px at density 2
            // gives 540 dp.
            val contentMaxHeightDp = contentMaxHeight?.let { with(localDensity) { it.toDp() } }
            // Without a UI type the column takes the remaining width; otherwise it matches the measured height
            val targetModifier = when {
                this@NextEpisodeDisplayContent == null -> Modifier.weight(1f, true)
                else -> contentMaxHeightDp?.let { Modifier.size(120.dp, it) } ?: Modifier.fillMaxWidth(1f)
            }


            // With a UI type and a known height, this column is 120 dp wide and as tall as the
            // whole panel, for example 120 by 540 dp in the case above.
            Column(modifier = targetModifier) {
                Text(
                    text = stringResource(R.string.nordicplayer_next_episode_header),
                    style = MaterialTheme.typography.labelMedium
                )
                Text(
                    text = nextEpisodeTitle,
                    modifier = Modifier.padding(top = 4.dp),
                    style = MaterialTheme.typography.titleMedium
                )
                // The description and the buttons appear inside the column only when there is a UI
                // type.
                if (this@NextEpisodeDisplayContent != null) {
                    Text(
                        text = nextEpisodeDescription,
                        modifier = Modifier.padding(top = 4.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Passes fillMaxWidth and Arrangement.End, so the buttons line up at the
                    // column's right edge below a 32 dp gap, and autoPlay keeps its default of
                    // false.
                    NextEpisodeButtons(
                        playNextEpisode,
                        countdownMs,
                        secondaryAction,
                        Modifier.fillMaxWidth().padding(top = 32.dp),
                        Arrangement.End,
                    )
                }
            }
            // Without a UI type, the buttons follow the weighted column in the same row, so they
            // sit at its right end with the default modifier and spacing.
            if (this@NextEpisodeDisplayContent == null)
                NextEpisodeButtons(
                    playNextEpisode,
                    countdownMs,
                    secondaryAction,
                    autoPlay = true
                )
        }
    }
}
