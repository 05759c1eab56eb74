/*
 * Exposes the poll service's state stream filtered to survey login prompts, so collectors receive
 * only those events and never other poll states.
 */
package se.tv4.tv4play.ui.mobile.cdp.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.PollUiEvent

class SurveyLoginPromptViewModel(internal val service: PollService) : ViewModel() {

    fun getLoginToVoteOnPollEvent(): Flow<PollUiEvent.LoginToVoteOnSurveyPoll> =
        service.observeState().filterIsInstance<PollUiEvent.LoginToVoteOnSurveyPoll>()
}
