/*
 * Holds the player's episode-picker state. A program fetch publishes the series' upcoming episode
 * and season list. A season fetch publishes the first page of episodes, and further pages are
 * merged in on demand. Each stage keeps its own job: fetchProgramAsset cancels all three jobs and
 * clears the earlier state before it starts, and selectAndFetchSeason cancels the season and
 * paging jobs. Failures are logged, and only season failures reach errorFlow.
 */
package se.tv4.tv4play.ui.common.player.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import se.tv4.tv4play.api.clientgateway.CdpApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.series.Season
import se.tv4.tv4play.domain.model.content.series.SeasonWithEpisodes
import se.tv4.tv4play.domain.model.content.series.SeriesWithCdpContent
import se.tv4.tv4play.domain.model.content.series.UpcomingEpisode
import timber.log.Timber

@StabilityInferred(parameters = 1)
class PlayerEpisodesViewModel(
    private val cdpApi: CdpApi
) : ViewModel() {

    private val seriesInfo = MutableStateFlow<UpcomingEpisode?>(value = null)
    val seriesInfoFlow: StateFlow<UpcomingEpisode?> = seriesInfo

    private val episodes = MutableStateFlow<List<Season>>(value = emptyList())
    val episodesFlow: StateFlow<List<Season>> = episodes

    private val selectedSeasonId = MutableStateFlow<String?>(value = null)
    val selectedSeasonIdFlow: StateFlow<String?> = selectedSeasonId

    private val seasonEpisodes = MutableStateFlow<SeasonWithEpisodes?>(value = null)
    val seasonEpisodesFlow: StateFlow<SeasonWithEpisodes?> = seasonEpisodes

    private val error = MutableStateFlow<Exception?>(value = null)
    val errorFlow: StateFlow<Exception?> = error

    /**
     * Each job holds the latest coroutine of its stage, so a newer request can cancel a stale one
     * before it writes its result.
     */
    private var programJob: Job? = null
    private var seasonJob: Job? = null
    private var episodesJob: Job? = null

    fun fetchProgramAsset(programId: String?, seasonId: String?) {
        programJob?.cancel()
        seasonJob?.cancel()
        episodesJob?.cancel()
        selectedSeasonId.value = null
        seasonEpisodes.value = null
        seriesInfo.value = null
        // Both ids are needed; if either is null, nothing is fetched and the season list is
        // emptied.
        if (programId != null && seasonId != null) {
            programJob = viewModelScope.launch {
                try {
                    val program = cdpApi.fetchCdpProgram(programId, includePanels = false)
                    if (program is SeriesWithCdpContent) {
                        seriesInfo.value = program.upcomingEpisode

                        val allSeasons = program.allSeasons ?: emptyList()
                        // The season fetch starts before the list is published, using the caller's
                        // seasonId whether or not it is among allSeasons.
                        selectAndFetchSeason(seasonId)
                        episodes.value = allSeasons
                    } else {
                        // A program that is not a series still loads the requested season, but
                        // shows no season list.
                        selectAndFetchSeason(seasonId)
                        episodes.value = emptyList()
                    }
                } catch (e: RemoteApiException) {
                    Timber.e(e, "Failed to fetch program $programId")
                    episodes.value = emptyList()
                }
            }
        } else {
            episodes.value = emptyList()
        }
    }

    fun selectAndFetchSeason(seasonId: String) {
        selectedSeasonId.value = seasonId
        // The paging job is cancelled first, so a page from the old season cannot be merged after
        // the switch.
        episodesJob?.cancel()
        seasonJob?.cancel()
        seasonEpisodes.value = null
        seasonJob = viewModelScope.launch {
            supervisorScope {
                try {
                    seasonEpisodes.value = cdpApi.fetchSeason(seasonId, offset = 0)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.e(e, "Failed to fetch season $seasonId")
                    error.value = e
                }
            }
        }
    }

    /**
     * Loads the next page of the shown season's episodes; at most one such fetch runs at a time,
     * and none once the season reports no further page.
     */
    fun loadUpcomingSeasonEpisode() {
        if (episodesJob?.isActive == true) return
        val season = seasonEpisodes.value ?: return
        if (season.content.pagination.hasMore) {
            episodesJob = viewModelScope.launch { loadMoreEpisodes(season) }
        }
    }

    private suspend fun loadMoreEpisodes(season: SeasonWithEpisodes) {
        val seasonId = season.id
        try {
            val sortedSeason = cdpApi.fetchSeason(seasonId, offset = season.content.pagination.nextPageOffset ?: 0)
            // Combines the new page with the season snapshot taken when the load began.
            seasonEpisodes.value = sortedSeason.mergeWith(season)
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to load more episodes for season $seasonId")
        }
    }

}
