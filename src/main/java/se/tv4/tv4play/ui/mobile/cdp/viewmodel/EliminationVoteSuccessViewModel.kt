/*
 * Waits for the first elimination-vote success event from the poll service, exposes it as LiveData
 * state and then sends one voting-finished tracking event for it. The init coroutine runs in
 * viewModelScope, so clearing the view model cancels the wait.
 */
package se.tv4.tv4play.ui.mobile.cdp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import se.tv4.tv4play.api.storage.PollStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.services.poll.PollService
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.VotingEvent
import se.tv4.tv4play.services.vote.VoteTrackingState
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState

class EliminationVoteSuccessViewModel(
    internal val service: PollService,
    private val userStore: UserStore,
    private val pollStore: PollStore,
    private val trackingState: VoteTrackingState,
    private val trackingManager: TrackingManager,
) : ViewModel() {
    /**
     * Stays null until a success event arrives, and stays null for good if none does.
     */
    private val mutableState = MutableLiveState<PollUiEvent.EliminationVoteSuccess?>(null)
    val state = mutableState.liveData

    init {
        viewModelScope.launch {
            // firstOrNull suspends until the first matching event and then stops collecting, so
            // later success events are neither shown nor tracked; null means the flow ended
            // without one.
            val voteSuccess =
                service
                    .observeState()
                    .filterIsInstance<PollUiEvent.EliminationVoteSuccess>()
                    .firstOrNull()
            mutableState.value = voteSuccess

            voteSuccess?.let {
                trackVoteSuccess(voteSuccess)
            }
        }
    }

    private suspend fun trackVoteSuccess(voteSuccess: PollUiEvent.EliminationVoteSuccess) {
        val userId = userStore.user.userId.id
        val pollPreferenceEntity = pollStore.getPollPreference(userId)
        // A missing poll preference is tracked as votingAutoOpen false.
        val openAutomatically = pollPreferenceEntity?.shouldOpenAutomatically ?: false

        // The asset id comes from the vote held in trackingState, while the vote amount and poll
        // id come from the event.
        trackingManager.trackEvent(
            VotingEvent.VotingFinishedEvent(
                assetId = trackingState.getVote(),
                votingAmount = voteSuccess.addNumberOfVotes,
                votingId = voteSuccess.poll.id,
                votingAutoOpen = openAutomatically,
            ),
        )
    }
}
