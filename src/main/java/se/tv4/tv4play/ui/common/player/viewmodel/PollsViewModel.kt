/*
 * Exposes the poll service's poll-list events to the UI as LiveData and forwards poll selections
 * back to the service. Collection starts when the view model is created and stops when its scope
 * is cleared; events that are not poll lists are dropped.
 */
package se.tv4.tv4play.ui.common.player.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import se.tv4.tv4play.domain.model.content.poll.Poll
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState

@StabilityInferred(parameters = 1)
class PollsViewModel(internal val pollService: PollService) : ViewModel() {

    /**
     * Holds null until the service emits its first poll list.
     */
    private val pollState = MutableLiveState<PollUiEvent.Polls?>(null)

    val polls = pollState.liveData

    init {
        viewModelScope.launch {
            pollService.observeState()
                .filterIsInstance<PollUiEvent.Polls>()
                .collect { pollState.value = it }
        }
    }

    fun pollPressed(poll: Poll) {
        pollService.selectPoll(poll.id)
    }

}
