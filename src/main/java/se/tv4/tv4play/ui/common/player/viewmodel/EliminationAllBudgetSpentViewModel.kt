/*
 * Exposes the poll service's state stream as LiveData, narrowed to events saying the vote budget
 * for a poll is spent.
 */
package se.tv4.tv4play.ui.common.player.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.filterIsInstance

import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.PollUiEvent

class EliminationAllBudgetSpentViewModel(
    internal val pollService: PollService
) : ViewModel() {

    /**
     * asLiveData collects the flow only while the LiveData has active observers, in a context
     * taken from viewModelScope.
     */
    val budgetSpentEvents = pollService.observeState().filterIsInstance<PollUiEvent.VoteBudgetSpentOnPoll>().asLiveData(
        context = viewModelScope.coroutineContext
    )
}
