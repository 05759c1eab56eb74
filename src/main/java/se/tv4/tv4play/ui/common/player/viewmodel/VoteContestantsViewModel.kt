/*
 * Lets the UI pick an elimination contestant in a poll and observe only the elimination-option
 * selection events from PollService, as LiveData bound to the view model's scope.
 */
package se.tv4.tv4play.ui.common.player.viewmodel

import androidx.lifecycle.ViewModel
import se.tv4.tv4play.domain.model.content.poll.ActiveContestant
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterIsInstance
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.PollUiEvent

class VoteContestantsViewModel(
    internal val pollService: PollService,
) : ViewModel() {

    val selectOptionEvents = pollService
        .observeState()
        .filterIsInstance<PollUiEvent.SelectEliminationContestantOption>()
        .asLiveData(viewModelScope.coroutineContext)

    fun selectOption(pollId: String, contestant: ActiveContestant) {
        // Only the contestant's option id reaches the service.
        pollService.selectOption(pollId, contestant.optionId)
    }
}
