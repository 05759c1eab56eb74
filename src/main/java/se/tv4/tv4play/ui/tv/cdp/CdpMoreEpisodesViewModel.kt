/*
 * Loads one season's episodes and publishes the result as loading, content or error state through
 * LiveData, starting in ShowLoading. selectSeason cancels any earlier season request and fetches
 * the season from offset 0. It stores the result in season and posts it as content.
 * loadMoreEpisodes fetches the next page of a given season, merges it into that season and
 * publishes the merged season the same way. A RemoteApiException from either path is logged and
 * turns the state into ShowError.
 */
package se.tv4.tv4play.ui.tv.cdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.CdpApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.series.SeasonWithEpisodes
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import timber.log.Timber

class CdpMoreEpisodesViewModel(private val cdpApi: CdpApi) : ViewModel() {

    /**
     * Holds the running selectSeason coroutine so that a later selection can cancel it.
     */
    internal var seasonJob: Job? = null
    internal var moreEpisodesJob: Job? = null

    /**
     * The season last published as content, null until a fetch succeeds; each success replaces it.
     */
    internal var season: SeasonWithEpisodes? = null

    private val state = MutableLiveState<State>(State.ShowLoading)
    val stateLiveData: LiveData<State> = state.liveData

    fun selectSeason(seasonId: String) {
        // Cancelling first keeps a slower earlier request from overwriting the state of the newer
        // selection.
        seasonJob?.cancel()
        seasonJob = viewModelScope.launch {
            try {
                val newSeason = cdpApi.fetchSeason(seasonId, offset = 0)
                season = newSeason
                state.value = State.ShowContent(newSeason)
            } catch (e: RemoteApiException) {
                Timber.e(e, "Failed to fetch selected season $seasonId")
                state.value = State.ShowError
            }
        }.also {
            // The handler is called once the job ends, whether it completed, failed or was
            // cancelled.
            it.invokeOnCompletion(CdpMoreEpisodesJobClearer(this, CdpMoreEpisodesJobClearer.LoadingStrategy.LOAD_SEASON))
        }
    }

    /**
     * The caller provides the coroutine; a null nextPageOffset restarts from offset 0, and only
     * RemoteApiException is caught.
     */
    internal suspend fun loadMoreEpisodes(season: SeasonWithEpisodes) {
        try {
            // Fetch the next page from the season's current offset and merge it into the loaded season
            val newSeason = cdpApi.fetchSeason(season.id, offset = season.content.pagination.nextPageOffset ?: 0).mergeWith(season)
            this.season = newSeason
            state.value = State.ShowContent(newSeason)
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to fetch more episodes for season ${season.id}")
            state.value = State.ShowError
        }
    }

    sealed class State {
        object ShowLoading: State()

        object ShowError: State()

        /**
         * upcomingEpisode defaults to null, so callers with only a season can omit it.
         */
        data class ShowContent(val season: SeasonWithEpisodes?, val upcomingEpisode: Any? = null): State()
    }
}
