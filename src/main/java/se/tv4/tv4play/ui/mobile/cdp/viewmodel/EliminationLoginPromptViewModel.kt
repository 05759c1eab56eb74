/*
 * Exposes to the UI only those poll service events that ask the user to log in to vote on an
 * elimination poll, filtering the service's state flow by type.
 */
package se.tv4.tv4play.ui.mobile.cdp.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.PollUiEvent

class EliminationLoginPromptViewModel(
    val service: PollService
) : ViewModel() {

    fun getLoginToVoteOnPollEvent(): Flow<PollUiEvent.LoginToVoteOnEliminationPoll> =
        service.observeState().filterIsInstance<PollUiEvent.LoginToVoteOnEliminationPoll>()
}
