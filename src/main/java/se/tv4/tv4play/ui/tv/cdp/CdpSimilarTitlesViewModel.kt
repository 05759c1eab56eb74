/*
 * Fetches the recommendations for one program asset and publishes Loading, content or an error
 * state through LiveData. Each call cancels the previous fetch and posts Loading. It then requests
 * the program without panels and posts its ProgramAsset recommendations as content.
 */
package se.tv4.tv4play.ui.tv.cdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.CdpApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import timber.log.Timber

class CdpSimilarTitlesViewModel(private val cdpApi: CdpApi) : ViewModel() {

    private val state = MutableLiveState<State>(State.Loading)
    val stateLiveData: LiveData<State> = state.liveData

    private var fetchJob: Job? = null

    fun fetchSimilarMedia(programAssetId: String) {
        // Only the latest asset's request can publish; a cancelled earlier one cannot overwrite
        // it.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            try {
                // Reset for repeat calls, so the previous content is replaced by a loading state
                // while the new request runs.
                state.value = State.Loading
                // Recommendations of other types are dropped; an empty result still yields
                // ShowContent with an empty list.
                state.value = State.ShowContent(
                    similarMedia = cdpApi.fetchCdpProgram(assetId = programAssetId, includePanels = false)
                        .cdpContent.recommendations.filterIsInstance<ProgramAsset>().toMutableList() as ArrayList<ProgramAsset>
                )
            } catch (remoteApiException: RemoteApiException) {
                Timber.e(remoteApiException, "Failed to fetch similar media for asset $programAssetId")
                // Only RemoteApiException is mapped to this state; other exceptions are not caught
                // here.
                state.value = State.ErrorLoadingSimilarTitles
            }
        }
    }

    sealed class State {
        object Loading : State()
        object ErrorLoadingSimilarTitles : State()
        data class ShowContent(
            val similarMedia: ArrayList<ProgramAsset>
        ) : State()
    }
}
