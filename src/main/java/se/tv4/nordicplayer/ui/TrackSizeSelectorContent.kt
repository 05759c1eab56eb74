/*
 * Lays out a titled row with one TrackSizeOptionContent per SubtitleSize value, in declaration
 * order. The caller's firstRequester is the first entry of a shared requester list, so outside
 * code can focus the first option, and every option uses the list for left and right moves. The
 * option matching selectedSize is flagged through italic and is only marked if bold is also true.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.state.SubtitleSize

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.TrackSizeSelectorContent(
    modifierWrapper: ModifierWrapper,
    title: String,
    firstRequester: FocusRequester,
    selectedSize: SubtitleSize,
    showSpacers: Boolean,
    onSelect: (SubtitleSize) -> Unit,
    nextRequester: FocusRequester,
    bold: Boolean
) {
    Column(
        modifier = modifierWrapper(Modifier).padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.labelLarge
        )

        Row (
            modifier = modifierWrapper(Modifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The list is remembered per firstRequester, so the other requesters survive
            // recomposition, and a new firstRequester rebuilds the whole list. Its length matches
            // the number of SubtitleSize values, so requesters[index] is always in range.
            val requesters = remember(firstRequester) {
                SubtitleSize.values().mapIndexed { index, _ ->
                    if (index == 0) {
                        firstRequester
                    } else {
                        FocusRequester()
                    }
                }
            }
            // Every option receives this color, but an option uses it only when it is marked.
            val selectedContentColor = colorResource(id = R.color.unfocused_button_text_color)
            SubtitleSize.values().forEachIndexed { index, size ->
                val label = stringResource(id = when (size) {
                    SubtitleSize.XLarge -> R.string.nordic_playlist_item_size_x_large
                    SubtitleSize.Large -> R.string.nordic_playlist_item_size_large
                    SubtitleSize.Medium -> R.string.nordic_playlist_item_size_medium
                    SubtitleSize.Small -> R.string.nordic_playlist_item_size_small
                })

                // With spacers, a weight(1f) spacer precedes every option but the first. The four
                // sizes therefore spread across the row with three equal gaps.
                if (showSpacers && index> 0) {
                    Spacer(modifier = Modifier.weight(1f))
                }

                // Only the option equal to selectedSize gets italic set to true.
                val italic = selectedSize == size

                // Disabling minimum interactive size enforcement keeps each option as small as its
                // content instead of padding it to the touch-target minimum.
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    TrackSizeOptionContent(
                        label = label,
                        italic = italic,
                        bold = bold,
                        color = selectedContentColor,
                        focusRequesters = requesters,
                        focusRequester = requesters[index],
                        nextRequester = nextRequester,
                        enabled = showSpacers,
                        size = size,
                        onSelect = onSelect,
                        index = index
                    )
                }
            }
        }
    }
}
