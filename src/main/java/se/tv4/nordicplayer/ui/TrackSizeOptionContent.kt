/*
 * Renders one subtitle-size choice as a compact focusable text button. When both bold and italic
 * are true it adds a checkmark and tints the button with the given color. Left and right focus
 * moves to neighbours in the shared requester list, and down focus goes to nextRequester. A click
 * reports this option's size through onSelect.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.nordicplayer.util.applyIf

@Composable
internal fun TrackSizeOptionContent(
    label: String,
    italic: Boolean,
    bold: Boolean,
    color: Color,
    focusRequesters: List<FocusRequester>,
    focusRequester: FocusRequester,
    nextRequester: FocusRequester,
    enabled: Boolean,
    size: SubtitleSize,
    onSelect: (SubtitleSize) -> Unit,
    index: Int
) {
    // Here enabled only picks the sizing, wrapping the content width when true and filling the
    // available height when false. It is not forwarded to the button.
    FocusableTextButton(
        modifier = Modifier
            .defaultMinSize(minWidth = 1.dp)
            .applyIf(enabled) { wrapContentWidth() }
            .applyIf(!enabled) { fillMaxHeight() }
            .focusRequester(focusRequester)
            .focusProperties {
                // At the row edges getOrElse falls back to this button's own requester, so focus
                // stays put. For example, with four requesters index 0 looks up -1 and keeps focus
                // on itself.
                left = focusRequesters.getOrElse(index - 1) { focusRequester }
                // Likewise, index 3 of four looks up 4, which is out of range, so right from the
                // last option does not move.
                right = focusRequesters.getOrElse(index + 1) { focusRequester }
                // Down goes to the same nextRequester from every index, so focus leaves the row
                // from any option.
                down = nextRequester
            },
        contentPadding = PaddingValues(),
        shape = RoundedCornerShape(6),
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Checkmark in front of the selected size
                if (bold && italic) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_checkmark),
                        contentDescription = null
                    )
                }
                // The padding sits on the text because the button's contentPadding is empty.
                Text(
                    text = label,
                    modifier = Modifier.padding(8.dp),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        },
        color = if (bold && italic) color else Color.Unspecified,
        selected = false,
        onClick = { onSelect(size) },
    )
}
