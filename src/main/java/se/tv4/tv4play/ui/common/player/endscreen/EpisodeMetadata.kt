/*
 * Lays out a row of episode metadata: a highlighted label, comma-separated tags and a pluralised
 * episode count. Each item appears only when its value is present, with 16dp between items.
 * EpisodeMetadataLabel provides the 12sp text style, in the label2 colour, that is shared by the
 * tags and the count.
 */
package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import se.tv4.tv4play.R

@Composable
fun EpisodeMetadata(
    modifier: Modifier,
    label: String?,
    tags: List<String>?,
    episodeCount: Int?
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null, empty or whitespace-only label is skipped entirely, so no empty rose-coloured
        // chip is drawn.
        if (!label.isNullOrBlank()) {
            Text(
                text = label,
                modifier = Modifier
                    .wrapContentSize()
                    .background(color = colorResource(id = R.color.tv4play_rose), shape = RoundedCornerShape(8.dp))
                    .padding(4.dp),
                style = MaterialTheme.typography.bodySmall
            )
        }
        // joinToString uses ", " as its default separator, so ["Drama", "Sweden"] is shown as
        // "Drama, Sweden".
        if (!tags.isNullOrEmpty()) {
            EpisodeMetadataLabel(
                text = tags.joinToString()
            )
        }
        // Zero is still shown. episodeCount both chooses the plural form and fills the format
        // argument, so 1 and 5 can use different wording.
        if (episodeCount != null) {
            EpisodeMetadataLabel(
                text = pluralStringResource(
                    R.plurals.video_details_episodes,
                    episodeCount,
                    episodeCount
                ),
            )
        }
    }
}

@Composable
fun EpisodeMetadataLabel(
    modifier: Modifier = Modifier,
    text: String,
) {
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            color = colorResource(id = R.color.tv4play_label2),
            fontSize = 12.sp,
        )
    )
}
