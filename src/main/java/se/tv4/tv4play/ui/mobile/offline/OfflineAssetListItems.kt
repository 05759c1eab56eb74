package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.offline.OfflineItem.OfflinePlayable
import se.tv4.tv4play.domain.model.content.offline.OfflineItem.OfflineProfile
import se.tv4.tv4play.domain.model.content.offline.OfflineItem.OfflineProgram
import se.tv4.tv4play.domain.model.content.offline.OfflineItem.OfflineSeason
import se.tv4.tv4play.domain.model.content.offline.toOfflineState
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction

// The rows OfflineAssetsList draws, one per kind of offline item.

@Composable
fun offlineProfileItem(
    item: OfflineProfile,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OfflineProfileAvatar(Modifier.size(32.dp), item)
        Text(
            text = item.name,
            color = Color.White,
            fontSize = dpResource(R.dimen.offline_extra_title_text_size),
        )
    }
}

@Composable
fun offlinePlayableItemSwipeAble(
    item: OfflinePlayable,
    modifier: Modifier,
    onPlayableClicked: (OfflinePlayable) -> Unit,
    onPlayableInfoClicked: ((OfflinePlayable) -> Unit)?,
    onPlayableActionClicked: ((OfflinePlayable, DownloadAction) -> Unit)?,
    onRemoveDownload: (OfflinePlayable) -> Unit,
) {
    // Only an end-to-start swipe deletes; the change is never confirmed, so the row does not
    // settle in the dismissed state and is left for the list to drop once the removal is done.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) onRemoveDownload(item)
            false
        },
    )
    SwipeToDismissBox(
        state = dismissState,
        modifier = modifier,
        enableDismissFromStartToEnd = false,
        backgroundContent = { SwipeToDeleteBackground(Modifier, dismissState) },
    ) {
        Row(
            modifier = Modifier.clickable { onPlayableClicked(item) },
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val progress = if (item.durationMs > 0) item.progressMs.toFloat() / item.durationMs else null
            OfflineThumbnail(item.imageUrl, progress)
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = item.title,
                    color = Color.White,
                    fontSize = dpResource(R.dimen.offline_title_text_size),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // Days left to watch, counted from now to the item's playableTo.
                val daysLeft = ChronoUnit.DAYS.between(LocalDateTime.now(), item.playableTo)
                OfflineStatus(item.percentDownload, daysLeft, item.toOfflineState(), Modifier)
            }
            OfflinePlayableView(
                Modifier.size(40.dp),
                item,
            ) { action -> onPlayableActionClicked?.invoke(item, action) }
            OfflineHeaderIcon(Modifier.size(40.dp), OfflinePlayableCallback(onPlayableInfoClicked, item, 0))
        }
    }
}

@Composable
fun offlineProgramItem(
    item: OfflineProgram,
    modifier: Modifier,
    onProgramClicked: (OfflineProgram) -> Unit,
) {
    Row(
        modifier = modifier.clickable(onClick = OfflineProgramClickAction(onProgramClicked, item, 0)),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OfflineThumbnail(item.image)
        Text(
            text = item.title,
            modifier = Modifier.weight(1f),
            color = Color.White,
            fontSize = dpResource(R.dimen.offline_title_text_size),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun offlineSeasonItem(
    item: OfflineSeason,
    modifier: Modifier,
) {
    Text(
        text = item.title,
        modifier = modifier,
        color = Color.White,
        fontSize = dpResource(R.dimen.offline_title_text_size),
    )
}
