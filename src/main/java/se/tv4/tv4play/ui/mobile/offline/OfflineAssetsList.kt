/*
 * Draws the body of the downloads screen: a centred message when there is nothing to show,
 * otherwise a lazy list that picks a row composable for each OfflineItem subtype. Items are drawn
 * in the order given, with no sorting or grouping here. Click, action, info and remove callbacks
 * are only forwarded to the rows, so the caller decides what they do.
 */
package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import se.tv4.tv4play.R
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.offline.OfflineItem.OfflinePlayable
import se.tv4.tv4play.domain.model.content.offline.OfflineItem.OfflineProfile
import se.tv4.tv4play.domain.model.content.offline.OfflineItem.OfflineProgram
import se.tv4.tv4play.domain.model.content.offline.OfflineItem.OfflineSeason
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction

/**
 * fillMaxSize followed by wrapContentSize(Center) takes the whole area and then centres the text
 * inside it, while the 32dp padding keeps long text off the screen edges.
 */
@Composable
fun EmptyState() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.Center),
    ) {
        Text(
            text = stringResource(R.string.offline_no_loaded_content_message),
            modifier = Modifier.padding(32.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/**
 * Each row kind gets only the callbacks it uses: playables get click, action, info and remove;
 * programs get the program click; profiles and seasons get none.
 */
@Composable
fun OfflineAssetsList(
    modifier: Modifier = Modifier,
    downloadItems: List<OfflineItem>,
    onPlayableClicked: (OfflinePlayable) -> Unit,
    onPlayableActionClicked: ((OfflinePlayable, DownloadAction) -> Unit)?,
    onPlayableInfoClicked: ((OfflinePlayable) -> Unit)?,
    onProgramClicked: (OfflineProgram) -> Unit,
    onRemove: (OfflinePlayable) -> Unit,
) {
    // When there are no items, EmptyState replaces the list, and the modifier passed in goes
    // unused.
    if (downloadItems.isEmpty()) {
        EmptyState()
    } else {
        // The 8dp top padding adds to each row's own top padding, so a first profile, playable or
        // program row starts 16dp below the list edge, and a season row 14dp.
        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(start = 16.dp, end = 12.dp, top = 8.dp, bottom = 8.dp),
        ) {
            // Items are keyed by uniqueKey so animateItem can track moves and removals; two items with
            // the same id would make the LazyColumn throw.
            items(downloadItems, key = { it.uniqueKey }) { item ->
                when (item) {
                    is OfflineProfile -> {
                        offlineProfileItem(
                            item = item,
                            modifier = Modifier
                                .fillMaxWidth()
                                .animateItem()
                                .padding(top = 8.dp, bottom = 8.dp)
                        )
                    }

                    is OfflinePlayable -> {
                        // Playables use the swipeable row, with onRemove as its removal callback;
                        // the nullable action and info callbacks are passed on as they are.
                        offlinePlayableItemSwipeAble(
                            item = item,
                            modifier = Modifier
                                .fillMaxWidth()
                                .animateItem()
                                .padding(top = 8.dp, bottom = 8.dp),
                            onPlayableClicked = onPlayableClicked,
                            onPlayableInfoClicked = onPlayableInfoClicked,
                            onPlayableActionClicked = onPlayableActionClicked,
                            onRemoveDownload = onRemove
                        )
                    }

                    is OfflineProgram -> {
                        // The lambda only forwards its argument, so it acts the same as passing
                        // onProgramClicked directly.
                        offlineProgramItem(
                            item = item,
                            modifier = Modifier
                                .fillMaxWidth()
                                .animateItem()
                                .padding(
                                    top = 8.dp,
                                    bottom = 8.dp
                                ),
                            onProgramClicked = { offlineProgram -> onProgramClicked(offlineProgram) }
                        )
                    }

                    is OfflineSeason -> {
                        // Season rows get no animateItem and a tighter 6dp/4dp padding, so they
                        // have no placement animation.
                        offlineSeasonItem(
                            item = item,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = 6.dp,
                                    bottom = 4.dp
                                )
                        )
                    }
                }

                // Extra space after the last item
                if (item == downloadItems.last()) {
                    // The Spacer has zero size with 28dp padding on every side, so it takes 56dp
                    // below the final row; last() cannot throw because the empty case was handled
                    // above.
                    Spacer(modifier = Modifier.padding(28.dp))
                }
            }
        }
    }
}
