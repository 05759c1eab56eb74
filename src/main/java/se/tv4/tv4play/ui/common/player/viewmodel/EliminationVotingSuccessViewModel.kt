/*
 * Turns the poll service's state flow into LiveData that carries only elimination-vote success
 * events.
 */
package se.tv4.tv4play.ui.common.player.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterIsInstance
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.PollUiEvent

class EliminationVotingSuccessViewModel(
    internal val pollService: PollService,
) : ViewModel() {
    /**
     * Collection runs in viewModelScope's context, so it stops when the ViewModel is cleared.
     */
    val successEvents = pollService.observeState()
        .filterIsInstance<PollUiEvent.EliminationVoteSuccess>()
        .asLiveData(viewModelScope.coroutineContext)
}
