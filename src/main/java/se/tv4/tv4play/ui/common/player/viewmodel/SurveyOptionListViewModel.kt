/*
 * Connects a PollService to the survey option UI. Selections and vote confirmations go to the
 * service, and only the survey-option selection events that the service emits come back as
 * LiveData.
 */
package se.tv4.tv4play.ui.common.player.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.PollUiEvent
import timber.log.Timber

class SurveyOptionListViewModel(
    private val pollService: PollService,
) : ViewModel() {

    /**
     * The flow is collected in the view model's scope only while the LiveData is observed, and all
     * other state types are dropped.
     */
    val selectOptionEvents = pollService
        .observeState()
        .filterIsInstance<PollUiEvent.SelectSurveyPollOption>()
        .asLiveData(viewModelScope.coroutineContext)

    fun selectOption(pollId: String, optionId: String) {
        pollService.selectOption(pollId, optionId)
    }

    fun confirmVoteToSurveyOption(pollId: String, optionId: String) {
        viewModelScope.launch {
            try {
                pollService.confirmVoteForSelectedSurveyPoll(
                    pollId = pollId,
                    optionId = optionId,
                )
            } catch (e: RemoteApiException) {
                Timber.e(e, "Failed to confirm vote on poll")
                pollService.loadPolls()
            }
        }
    }
}
