/*
 * Renders the in-player episode picker: a scrollable row of season tabs above an episode list
 * hosted in an Android View. EpisodeSelector creates two FocusRequesters and passes both to
 * SeasonTabs and SeasonEpisodes so that D-pad focus can move between the tab row and the episode
 * view. Tabs read seasons and the selected season id from PlayerEpisodesViewModel, and clicking a
 * tab asks it to select and fetch that season. SeasonEpisodes combines the season's episode panel
 * with series info into adapter items. Picking an episode closes the selector before reporting the
 * episode.
 */
package se.tv4.tv4play.ui.mobile.player

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import se.tv4.nordicplayer.ui.FocusableTabButton
import se.tv4.nordicplayer.ui.isPortraitLayout
import se.tv4.nordicplayer.util.whenTrue
import se.tv4.tv4play.domain.model.content.panel.EpisodesPanel
import se.tv4.tv4play.domain.model.content.panel.EpisodesPanelContent
import se.tv4.tv4play.domain.model.content.series.Episode
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.ui.common.player.ui.LoadingSpinner
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerEpisodesViewModel
import se.tv4.tv4play.ui.tv.page.adapters.EpisodesPanelAdapter

@Composable
fun EpisodeSelector(
    expanded: Boolean,
    playerEpisodesViewModel: PlayerEpisodesViewModel,
    trackingPageName: String,
    trackingManager: TrackingManager,
    onEpisodeSelected: (Episode) -> Unit,
    onClose: () -> Unit,
) {
    // Expanded mode always uses the non-portrait layout, whatever the screen orientation.
    val isPortrait = !expanded && isPortraitLayout()
    val selectorModifier = Modifier
        .whenTrue(isPortrait) { fillMaxWidth() }
        .whenTrue(!isPortrait) { fillMaxHeight() }
    // Only expanded mode gets this extra 32dp inside the overlay, on top of the portrait padding
    // below.
    val paddingTop = if (expanded) 32.dp else 0.dp
    Column(
        verticalArrangement = if (isPortrait) Arrangement.Top else Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
        modifier = selectorModifier
    ) {
        // Modifier order matters here: the first top padding sits outside the overlay background
        // and leaves a transparent 32dp gap in portrait, while the second padding is applied
        // inside the background.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = if (isPortrait) 32.dp else 0.dp)
                .defaultOverlayBackground(Color.Black, 0.4f, 0.4f)
                .padding(top = paddingTop, bottom = if (!isPortrait) 16.dp else 32.dp)
        ) {
            // No close button is shown in expanded mode, so onClose is then reached only through
            // an episode click.
            if (!expanded) {
                Button(
                    onClick = onClose,
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    content = episodesButtonContent,
                )
            }
            // Both requesters are created here so the tab row and the episode view can target each
            // other: tabs send focus down to the episodes, and the episode view receives the
            // seasons requester.
            val seasonTabsFocusRequester = remember { FocusRequester() }
            val episodesFocusRequester = remember { FocusRequester() }
            // Keyed on both callbacks, so the same lambda instance is reused until one of them
            // changes.
            val onEpisodeClick = remember(onClose, onEpisodeSelected) {
                { episode: Episode ->
                    onClose()
                    // onClose runs first, so the selector is dismissed before the episode is
                    // handed on.
                    onEpisodeSelected(episode)
                }
            }
            SeasonTabs(
                seasonsFocusRequester = seasonTabsFocusRequester,
                episodesFocusRequester = episodesFocusRequester,
                playerEpisodesViewModel = playerEpisodesViewModel,
                isPortrait = isPortrait,
            )
            SeasonEpisodes(
                seasonsFocusRequester = seasonTabsFocusRequester,
                episodesFocusRequester = episodesFocusRequester,
                playerEpisodesViewModel = playerEpisodesViewModel,
                trackingPageName = trackingPageName,
                trackingManager = trackingManager,
                onEpisodeClick = onEpisodeClick,
            )
        }
    }
}

@Composable
fun SeasonEpisodes(
    seasonsFocusRequester: FocusRequester,
    episodesFocusRequester: FocusRequester,
    playerEpisodesViewModel: PlayerEpisodesViewModel,
    trackingPageName: String,
    trackingManager: TrackingManager,
    onEpisodeClick: (Episode) -> Unit,
) {
    // With no remember keys, the adapter and the lambdas it captures are built once for as long as
    // this composable stays in composition.
    val episodesPanelAdapter = remember {
        EpisodesPanelAdapter(
            panelId = "",
            panelMetaData = PanelMetaData(trackingPageName, null, null, -1),
            onEpisodeClicked = onEpisodeClick,
            onEpisodeLongClicked = {},
            onLoadMore = { playerEpisodesViewModel.loadUpcomingSeasonEpisode() },
            trackingManager = trackingManager,
            showDetails = false,
        )
    }

    // Controls both the centred spinner and the list's alpha, so the episode view stays composed
    // but is invisible while nothing is loaded.
    var isLoaded by remember { mutableStateOf(false) }

    // Keyed on Unit, the collection starts once, and collectLatest drops work on an older emission
    // when a newer one arrives.
    LaunchedEffect(Unit) {
        combine(
            playerEpisodesViewModel.seasonEpisodesFlow,
            playerEpisodesViewModel.seriesInfoFlow
        ) { episodesPanel, upcomingEpisode ->
            buildList<EpisodesPanelAdapter.EpisodePanelItem> {
                val content = episodesPanel?.content
                val items = content?.episodes
                // If the panel, its content or its episode list is null, no episode or load-more
                // items are added.
                if (episodesPanel != null && content != null && items != null) {
                    items.mapTo(this) { episode ->
                        EpisodesPanelAdapter.EpisodePanelItem.EpisodeItem(episode)
                    }
                    val pagination = content.pagination
                    if (pagination.hasMore) {
                        // The load-more item wraps a new panel that reuses the current title, the
                        // episodes already loaded and the current pagination.
                        add(
                            EpisodesPanelAdapter.EpisodePanelItem.LoadMoreItem(
                                EpisodesPanel(
                                    id = "",
                                    title = episodesPanel.title,
                                    content = EpisodesPanelContent(
                                        items = items,
                                        pagination = pagination
                                    ),
                                )
                            ),
                        )
                    }
                }
                // When episodesPanel is null, the seasonId is compared against null rather than
                // against a panel id.
                if (upcomingEpisode != null && upcomingEpisode.seasonId == episodesPanel?.id) {
                    add(0, EpisodesPanelAdapter.EpisodePanelItem.UpcomingEpisodeItem(upcomingEpisode))
                }
            }
        }.collectLatest {
            // An empty result is not submitted, so the adapter keeps its old rows, but isLoaded
            // becomes false, which hides them and shows the spinner.
            if (it.isNotEmpty()) {
                episodesPanelAdapter.submitList(it)
            }
            isLoaded = it.isNotEmpty()
        }
    }

    Box(
        modifier = Modifier
    ) {
        if (!isLoaded) {
            LoadingSpinner(false, modifier = Modifier.align(Alignment.Center))
        }
        // The factory runs once when the view is created, so the adapter and seasons requester
        // passed to it are fixed from then on.
        AndroidView(
            factory = {
                PlayerPanelLambda(0, episodesPanelAdapter, seasonsFocusRequester)(it) as View
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 170.dp)
                .focusRequester(episodesFocusRequester)
                .padding(top = 8.dp)
                .alpha(if (!isLoaded) 0f else 1f)
        )
    }
}

@Composable
fun SeasonTabs(
    seasonsFocusRequester: FocusRequester,
    episodesFocusRequester: FocusRequester,
    playerEpisodesViewModel: PlayerEpisodesViewModel,
    isPortrait: Boolean,
) {
    // The LazyRow below is still composed when seasons is empty, so the spinner simply appears
    // next to an empty row.
    val seasons = playerEpisodesViewModel.episodesFlow.collectAsStateWithLifecycle().value
    val selectedSeasonId = playerEpisodesViewModel.selectedSeasonIdFlow.collectAsStateWithLifecycle().value
    if (seasons.isEmpty()) {
        LoadingSpinner(false, modifier = Modifier.whenTrue(isPortrait) { fillMaxWidth() }
            .whenTrue(!isPortrait) { fillMaxHeight() })
    }
    val firstSeason = seasons.firstOrNull()
    val lastSeason = seasons.lastOrNull()
    val state = rememberLazyListState()
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        state = state,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Keying by season id keeps each tab's remembered FocusRequester attached to the same
        // season when the list changes.
        items(seasons, key = { it.id }) { season ->
            val isSelected = season.id == selectedSeasonId
            // Only the selected tab uses the shared requester, which lets the episode view and the
            // effect below move focus back to the selected season.
            val focusRequester = if (isSelected) {
                seasonsFocusRequester
            } else {
                remember { FocusRequester() }
            }
            FocusableTabButton(
                modifier = Modifier
                    .padding(end = 6.dp)
                    .focusRequester(focusRequester)
                    .focusProperties {
                        // Left on the first tab and right on the last tab point back to the tab
                        // itself, so focus stays in the row at its ends. With a single season,
                        // both point to itself. Up also stays on the tab, and down goes to the
                        // episode view.
                        left = if (season == firstSeason) focusRequester else FocusRequester.Default
                        right = if (season == lastSeason) focusRequester else FocusRequester.Default
                        up = focusRequester
                        down = episodesFocusRequester
                    },
                enabled = true,
                selected = isSelected,
                onClick = {
                    playerEpisodesViewModel.selectAndFetchSeason(season.id)
                },
            ) {
                Text(
                    text = season.title,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
            // The effect enters composition whenever a tab becomes selected, so each new selection
            // requests focus for that tab once.
            if (isSelected) {
                LaunchedEffect(Unit) {
                    seasonsFocusRequester.requestFocus()
                }
            }
        }
    }
    if (selectedSeasonId != null) {
        // 50dp converted to whole pixels, for example 100px at a density of 2.0, passed to the
        // scroll call as its offset.
        val offset = LocalDensity.current.run { 50.dp.toPx().roundToInt() }
        // Keyed on Unit, this runs once, when a selected id first exists, using the seasons list
        // from that composition. An index of -1, meaning the id is not in the list, skips the
        // scroll.
        LaunchedEffect(Unit) {
            val selectedTabIndex = seasons.indexOfFirst { it.id == selectedSeasonId }
            if (selectedTabIndex >= 0) {
                state.animateScrollToItem(selectedTabIndex, offset)
            }
        }
    }
}
